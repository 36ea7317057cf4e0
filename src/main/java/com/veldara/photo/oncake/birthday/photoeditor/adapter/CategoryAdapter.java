/*
 * Shows a list of categories as rows, each with a name and an icon that Glide loads from a string.
 * Clicks on a row go to a CategoryClickListener built from this adapter and the row's position.
 * The three parallel lists are kept by reference and read by index, so entry i of names, icons and
 * ids must describe the same category.
 */
package com.veldara.photo.oncake.birthday.photoeditor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import java.util.ArrayList;

import photo.listeners.category.CategoryClickListener;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    public final Activity activity;
    public final ArrayList<String> cat_name;
    public final ArrayList<String> cat_icon;
    public final ArrayList<Integer> cat_id;

    /**
     * Stores the caller's lists as given, so changes the caller makes show on the next bind once
     * the adapter is notified.
     */
    public CategoryAdapter(Activity activity, ArrayList<String> cat_name, ArrayList<String> cat_icon, ArrayList<Integer> cat_id) {
        this.activity = activity;
        this.cat_name = cat_name;
        this.cat_icon = cat_icon;
        this.cat_id = cat_id;
        this.mInflater = LayoutInflater.from(activity);

    }

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.cat_item, parent, false);

        return new CategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The row count comes from the icon list, so the name list must be at least as long or
        // this get throws IndexOutOfBoundsException.
        holder.cat_txt.setText(cat_name.get(position));
        Glide.with(activity).load(cat_icon.get(position)).into(holder.cat_icon);

        // A new listener is made on every bind and holds the position as it was at bind time.
        holder.cat_rel.setOnClickListener(new CategoryClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return cat_icon.size();
    }

    public static class ViewHolder extends
            RecyclerView.ViewHolder {
        public final ImageView cat_icon;
        public final TextView cat_txt;
        public final LinearLayout cat_rel;

        public ViewHolder(View convertView) {
            super(convertView);

            cat_icon = convertView.findViewById(R.id.img_icon);

            cat_txt = convertView.findViewById(R.id.cat_txt);
            cat_rel = convertView.findViewById(R.id.cat_rel);

        }
    }
}
