/*
 * Adapts a list of file paths to a grid, one cell per path, with each item id equal to its
 * position. A cell is inflated from creation_item only when no recycled view is offered. Glide
 * loads the path into the cell's creation_thumb image on every call.
 */
package com.veldara.photo.oncake.birthday.photoeditor.creation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import java.util.ArrayList;

/**
 * Grid of thumbnails of saved files, one per path (a GIF plays in its cell).
 */
public class CardAdpater extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> filePaths;

    public CardAdpater(Context context, ArrayList<String> filePaths) {
        this.context = context;
        this.filePaths = filePaths;
    }

    @Override
    public int getCount() {
        return filePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return filePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.creation_item, parent, false);
        }
        // Starting a new Glide load on the same ImageView cancels any earlier load still running
        // for it, so a recycled cell does not end up showing a previous picture.
        Glide.with(context).load(filePaths.get(position)).into((ImageView) convertView.findViewById(R.id.creation_thumb));
        return convertView;
    }
}
