/*
 * Maps each fetched category to a tab page titled with the category name, whose fragment is a
 * QuoteFragment made for that category's id.
 */
package com.veldara.photo.oncake.birthday.photoeditor.bdayquote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.DataModel;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class QuoteViewPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<DataModel.CatModel> cat_list;
    public final int tabCount;


    public QuoteViewPagerAdapter(FragmentManager fm, int tabCount, ArrayList<DataModel.CatModel> cat_list) {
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
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // each page's fragment is made once per fragment manager.
        return QuoteFragment.getInstance(cat_list.get(position).getId());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return cat_list.get(position).getCategoryName();
    }
}
