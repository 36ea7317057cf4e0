/*
 * Keeps fragments and titles in two parallel lists that only addFragment fills, and always
 * together, so index i in each list belongs to the same page.
 */
package com.veldara.photo.oncake.birthday.photoeditor.creation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of CreationTabActivity in the order they are added, each with its tab title.
 */
public class page extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public page(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment exactly as it was added. FragmentPagerAdapter calls getItem only
        // when the fragment manager holds no fragment for that position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
