/*
 * Binds each Datum in the list from GIFActivity to a frame_item card and loads its image URL with
 * Glide over a placeholder. The constructor keeps the caller's list object, so items the activity
 * appends appear after notifyDataSetChanged. Every position has view type 0. Binding hides the
 * download panel and hides the progress views once the image is ready. A tap hands the adapter and
 * the bound position to GifItemClickListener.
 */
package com.veldara.photo.oncake.birthday.photoeditor.GIF;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.Datum;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import app.listeners.gif.GifItemClickListener;

import java.util.ArrayList;

public class GIFAdapter extends RecyclerView.Adapter<GIFAdapter.MyVholder> {

    public final Activity mcontext;
    public final ArrayList<Datum> mlistiem;
    private final LayoutInflater mInflater;

    public GIFAdapter(Activity context, ArrayList<Datum> list) {
        mcontext = context;
        mInflater = LayoutInflater.from(mcontext);
        mlistiem = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mlistiem != null ? mlistiem.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so the first branch in onCreateViewHolder and the branch in
        // onBindViewHolder are always taken.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyVholder holder, @SuppressLint("RecyclerView") final int position) {
        final int viewType = getItemViewType(position);

        // The card draws in a software layer on every bind.
        holder.cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        if (viewType == 0) {
            holder.rlDownload.setVisibility(View.GONE);
            Glide.with(mcontext).load(mlistiem.get(position).getImage())
                    .placeholder(R.drawable.placeholder).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.rvloading.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.imgThumbnail);
            // The listener keeps the position from bind time; it is refreshed when the item is
            // rebound.
            holder.itemView.setOnClickListener(new GifItemClickListener(GIFAdapter.this, position));
        }
    }

    @NonNull
    @Override
    public MyVholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new MyVholder(mInflater.inflate(R.layout.frame_item, parent, false));
        }
        // Inflates the same frame_item layout, via the parent's context.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_item, parent, false);
        return new MyVholder(root);
    }

    /**
     * Caches the frame_item views so binding avoids repeated lookups; the card comes from the
     * card_lay id.
     */
    public static class MyVholder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;
        public final ImageView imgThumbnail;
        public final RelativeLayout rlDownload;
        public final RelativeLayout rvloading;
        public final CardView cardView;

        public MyVholder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            imgThumbnail = itemView.findViewById(R.id.imgThumbnail);
            rlDownload = itemView.findViewById(R.id.rlDownload);
            rvloading = itemView.findViewById(R.id.rvloading);
            cardView = itemView.findViewById(R.id.card_lay);

        }
    }
}
