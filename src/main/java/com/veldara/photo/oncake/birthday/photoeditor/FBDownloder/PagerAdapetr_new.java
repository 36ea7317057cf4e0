/*
 * Pages through the same path list as the grid, inflating one preview page per path when the
 * ViewPager asks for it. instantiateItem adds the page to the container and returns the View
 * itself as the page key. isViewFromObject matches that key by identity, and destroyItem removes
 * it. A tap on a page hands this adapter and its position to OpenMediaClickListener.
 */
package com.veldara.photo.oncake.birthday.photoeditor.FBDownloder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.ui.listeners.OpenMediaClickListener;

import java.util.ArrayList;

public class PagerAdapetr_new extends PagerAdapter {
    public final ArrayList<String> allImages;
    public final Context context;
    public final FragmentManager manager;

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View view = ((LayoutInflater) viewGroup.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.picture_browser_pager, viewGroup, false);
        ImageView imageView = view.findViewById(R.id.img);
        RelativeLayout rrmain = view.findViewById(R.id.rrmain);
        ImageView playButton = view.findViewById(R.id.playbtn);
        // The page must be added to the container here; ViewPager only tracks the returned key and
        // does not add the view itself.
        viewGroup.addView(view);
        // Checks "mp4" without the dot, unlike the ".mp3" test here and the grid adapter's checks,
        // so any path containing those letters gets the play button.
        if (allImages.get(position).contains("mp4") || allImages.get(position).contains(".mp3")) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
        // Audio has no frame to decode, so the headphone drawable is shown instead; every other
        // path is loaded from the file and scaled with fitCenter to fit the page.
        if (allImages.get(position).contains(".mp3")) {
            RequestOptions options = new RequestOptions().fitCenter();
            Glide.with(context).load(R.drawable.headphone).apply(options).into(imageView);
        } else {
            RequestOptions options = new RequestOptions().fitCenter();
            Glide.with(context).load(allImages.get(position)).apply(options).into(imageView);
        }
        rrmain.setOnClickListener(new OpenMediaClickListener(this, position));
        return view;
    }

    public PagerAdapetr_new(ArrayList<String> arrayList, Context context, FragmentManager fragmentManager) {
        allImages = arrayList;
        this.context = context;
        manager = fragmentManager;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        return allImages.size();
    }

    /**
     * The keys are Views, and indexOf compares them with Strings, so this always returns
     * POSITION_NONE. Every data change therefore rebuilds all pages.
     */
    @Override
    public int getItemPosition(Object object) {
        int indexOf = allImages.indexOf(object);
        if (indexOf == -1) {
            return POSITION_NONE;
        }
        return indexOf;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
