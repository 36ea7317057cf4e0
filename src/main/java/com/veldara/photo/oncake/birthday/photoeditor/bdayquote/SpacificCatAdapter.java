/*
 * Lists the quotes of one category, one row each with the message text and copy and share buttons.
 * Each bind gives the buttons a QuoteCopyClickListener and a QuoteShareClickListener that hold
 * this adapter and the row position. The adapter keeps the caller's list by reference. All rows
 * use the one view type 0 and the same row layout.
 */
package com.veldara.photo.oncake.birthday.photoeditor.bdayquote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.R;

import java.util.ArrayList;

import photo.listeners.quote.QuoteCopyClickListener;
import photo.listeners.quote.QuoteShareClickListener;

public class SpacificCatAdapter extends RecyclerView.Adapter<SpacificCatAdapter.VideoHolder> {

    private final LayoutInflater mInflater;
    public final Context context;
    public final ArrayList<Quotemodel.Datum> mlistiem;

    public SpacificCatAdapter(Context context, ArrayList<Quotemodel.Datum> mlistiem) {
        this.context = context;
        this.mlistiem = mlistiem;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mInflater.inflate(R.layout.spacific_cat_row, parent, false);
            return new VideoHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spacific_cat_row, parent, false);
            return new VideoHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, so every row goes through the same inflate and bind path.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (getItemViewType(position) == 0) {
            // Binds by the position passed in, so the list must not shrink without notifying the
            // adapter, or this get can throw.
            holder.tv_cat_qoute.setText(mlistiem.get(position).getMessage());

            holder.cat_share.setOnClickListener(new QuoteShareClickListener(this, position));
            holder.cat_copy.setOnClickListener(new QuoteCopyClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return mlistiem != null ? mlistiem.size() : 0;
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final TextView tv_cat_qoute;
        public final ImageView cat_copy;
        public final ImageView cat_share;

        public VideoHolder(@NonNull View itemView) {

            super(itemView);

            // Views are looked up once per holder and reused when RecyclerView recycles the row.
            tv_cat_qoute = itemView.findViewById(R.id.tv_cat_qoute);
            cat_copy = itemView.findViewById(R.id.cat_copy);
            cat_share = itemView.findViewById(R.id.cat_share);
        }
    }
}
