/*
 * Supplies one All_Sticker_Fragment per category tab to a ViewPager, with the page count fixed at
 * construction and both the fragment and the tab title taken from categoryNames at the page's
 * position. As a FragmentStatePagerAdapter, it lets pages that leave view be destroyed with their
 * state saved, so getItem may run again for the same position.
 */
package com.veldara.photo.oncake.birthday.photoeditor.sticker_module.adapter_sticker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.fragment.All_Sticker_Fragment;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {


   public final int numoftabs;
   public final ArrayList<String> categoryNames;

   /**
    * numoftabs must not exceed categoryNames.size(), because getItem and getPageTitle both index
    * categoryNames by page position.
    */
   public ViewPagerAdapter(FragmentManager fm, int numoftabs, ArrayList<String> categoryNames) {
      super(fm);
      this.numoftabs = numoftabs;
      this.categoryNames = categoryNames;
   }

   @Override
   public int getCount() {
      return numoftabs;
   }

   @Override
   public Fragment getItem(int position) {
      return All_Sticker_Fragment.getInstance(position, categoryNames.get(position));
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return categoryNames.get(position);
   }
}
