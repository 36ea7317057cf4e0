/*
 * Main screen with two tabs in a ViewPager: an Instagram_main_fragment page and an
 * InstaCreationFragment page that lists saved files. onCreate sets the layout, then init wires the
 * views, builds the pager adapter and links the tab bar to it. setupTabIcons runs only after that,
 * since tabs exist only once setupWithViewPager has run. Back press clears the text field held
 * statically by Instagram_main_fragment before finishing, and onResume shows txt_sponser on a
 * single platform level.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.listeners.insta.MainBackListener;
import app.listeners.insta.OpenInstagramListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Main_instagram_Activity extends AppCompatActivity {
    public TabLayout tablayinsta;
    public ViewPager instavp;
    public TextView txt_sponser;


    /**
     * Icons by tab index: 0 for the main page and 1 for the downloads page, in the order
     * setupViewPager adds the fragments.
     */
    private final int[] tabIcons = {
            R.drawable.buttom_home,
            R.drawable.buttom_download

    };

    private void setupTabIcons() {
              // getTabAt returns null for an index with no tab. requireNonNull turns that into an
              // immediate NullPointerException rather than a silent skip.
              Objects.requireNonNull(tablayinsta.getTabAt(0)).setIcon(tabIcons[0]);
               Objects.requireNonNull(tablayinsta.getTabAt(1)).setIcon(tabIcons[1]);

    }

    private void setupViewPager(ViewPager viewPager) {
        final ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Instagram_main_fragment(), getResources().getString(R.string.insta_main));
        adapter.addFragment(new InstaCreationFragment(), getResources().getString(R.string.insta_download));
        viewPager.setAdapter(adapter);
        // With two pages the limit is 2 - 1 = 1, which keeps the other page alive when it is off
        // screen. A single page falls back to the minimum of 1.
        viewPager.setOffscreenPageLimit((adapter.getCount() > 1 ? adapter.getCount() - 1 : 1));
    }

    public void init() {
        tablayinsta = findViewById(R.id.tablayinsta);
        instavp = findViewById(R.id.instavp);
        txt_sponser =findViewById(R.id.text_sponser);
        setupViewPager(instavp);
        // Must follow setAdapter, because the tabs and their titles are created from the adapter's
        // pages.
        tablayinsta.setupWithViewPager(instavp);
        findViewById(R.id.imBack).setOnClickListener(new MainBackListener(this));
        findViewById(R.id.LLOpenInstagram).setOnClickListener(new OpenInstagramListener(this));
    }

    @Override
    public void onBackPressed() {
        // et_text is a static field, so this requires that Instagram_main_fragment's view was
        // created. Otherwise this call throws before finish runs.
        Instagram_main_fragment.et_text.setText("");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_insta_activity);
        getWindow().setBackgroundDrawable(null);
        init();
        setupTabIcons();

    }
    @Override
    public void onResume() {
        super.onResume();
        // An equality test, so only API level R (Android 11) shows txt_sponser. Both lower and
        // higher levels hide it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            txt_sponser.setVisibility(View.VISIBLE);
        } else {
            txt_sponser.setVisibility(View.GONE);
        }
    }
    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i of
     * each describes the same page.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public ViewPagerAdapter(FragmentManager manager) {
            // In this mode only the current page is allowed to reach the resumed state. As a
            // result, InstaCreationFragment's onResume runs when its page becomes current.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance at that index. An index past the added fragments throws
            // IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}
