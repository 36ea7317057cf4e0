/*
 * Feeds a fixed four-page intro slider. Positions 0 to 2 each set one background drawable, and the
 * last page also shows gotItButton and gives its clicks to SliderBackListener, which receives this
 * adapter. The context and activity are kept as public fields; binding itself reads neither.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.listeners.insta.SliderBackListener;

import com.smarteist.autoimageslider.SliderViewAdapter;

public class Insta_SliderAdapter extends SliderViewAdapter<Insta_SliderAdapter.SliderAdapterVH>  {
    public final Context context;
    public final Activity activity;

    public Insta_SliderAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Fixed at 4 pages, matching cases 0, 1, 2 and default below. Raising it without adding
        // cases makes every extra page a copy of the last one.
        return 4;
    }


    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {

        // Cases 0 to 2 set only the background and leave gotItButton's visibility as the layout or
        // an earlier bind left it.
        switch (position) {
            case 0: {
                viewHolder.imageViewBackground.setBackgroundResource(R.drawable.demo2);
                break;
            }
            case 1: {
                viewHolder.imageViewBackground.setBackgroundResource(R.drawable.demo3);
                break;
            }
            case 2: {
                viewHolder.imageViewBackground.setBackgroundResource(R.drawable.demo4);
                break;
            }
            // The last page alone shows gotItButton and wires it to SliderBackListener;
            // default also catches any position above 3.
            default:{
                viewHolder.imageViewBackground.setBackgroundResource(R.drawable.demo5);
                viewHolder.gotItButton.setVisibility(View.VISIBLE);
                viewHolder.gotItButton.setOnClickListener(new SliderBackListener(this));
                break;
            }
        }
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflates with a null parent, so the layout params declared on the XML root are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(view);
    }

    public static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        public final ImageView imageViewBackground;
        public final ImageView gotItButton;

        /**
         * Holds the background image and the button view. The button is typed as an ImageView.
         */
        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            gotItButton = itemView.findViewById(R.id.tv_auto_image_slider);
        }

    }
}
