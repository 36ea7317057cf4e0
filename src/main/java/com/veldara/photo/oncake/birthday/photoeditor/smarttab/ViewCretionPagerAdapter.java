/*
 * Supplies the ViewPager's pages from a category list. Each position gets a BirthdayFragment made
 * from that category's id, and takes the category name as the tab title that
 * TabLayout.setupWithViewPager reads.
 */
package com.veldara.photo.oncake.birthday.photoeditor.smarttab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.DataModel;

import java.util.ArrayList;

public class ViewCretionPagerAdapter extends FragmentPagerAdapter {
    public final int tabCount;

    public final ArrayList<DataModel.CatModel> cat_list;


    public ViewCretionPagerAdapter(FragmentManager fragmentManager, int tabCount, ArrayList<DataModel.CatModel> cat_list) {
        super(fragmentManager);
        this.tabCount = tabCount;
        this.cat_list = cat_list;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so every position indexes cat_list.
        return cat_list.size();
    }

    @Override
    public Fragment getItem(int position) {
        return BirthdayFragment.getInstance(cat_list.get(position).getId());
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return cat_list.get(position).getCategoryName();
    }
}
