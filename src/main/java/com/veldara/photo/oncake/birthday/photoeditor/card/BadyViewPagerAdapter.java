/*
 * Backs a fragment pager with one CardFragment page per category in cat_list, and titles each tab
 * with that category's name. The page count comes from the list size, and each page is built from
 * its category id.
 */
package com.veldara.photo.oncake.birthday.photoeditor.card;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.DataModel;

import java.util.ArrayList;

public class BadyViewPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<DataModel.CatModel> cat_list;
    public final int tabCount;

    public BadyViewPagerAdapter(FragmentManager fm, int tabCount, ArrayList<DataModel.CatModel> cat_list) {
        super(fm);
        this.tabCount = tabCount;
        this.cat_list = cat_list;
    }

    @Override
    public int getCount() {
        return cat_list.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Position indexes cat_list directly, so it must be below getCount.
        return CardFragment.getInstance(cat_list.get(position).getId());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return cat_list.get(position).getCategoryName();
    }
}
