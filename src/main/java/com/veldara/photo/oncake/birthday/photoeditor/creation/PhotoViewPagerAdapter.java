/*
 * Pages through a list of file paths, one ShowFragment per path, created on demand by position.
 * The list is kept by reference, so getCount follows any change the caller makes to it.
 */
package com.veldara.photo.oncake.birthday.photoeditor.creation;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PhotoViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> listPath;

    public PhotoViewPagerAdapter(FragmentManager fm, Context context, List<String> listPath) {
        super(fm);
        this.listPath = listPath;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        super.destroyItem(viewGroup, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // With three paths, position 2 builds a fragment for the third path.
        return new ShowFragment(listPath.get(position));
    }

    @Override
    public int getCount() {
        return listPath.size();
    }

    // Forces pages to be recreated whenever the data set changes.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
