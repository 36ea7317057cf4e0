/*
 * Binds saved-file paths to grid cells: each cell shows a thumbnail, a play badge for audio or
 * video, and share and delete buttons. The paths come from a list the host owns and passes in. The
 * click listeners receive this adapter together with the bound position, so they can reach its
 * public context, strings and instaClick fields.
 */
package com.veldara.photo.oncake.birthday.photoeditor.FBDownloder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.ui.listeners.DeleteClickListener;
import app.ui.listeners.EmptyScanCompletedListener;
import app.ui.listeners.OpenInstaItemClickListener;
import app.ui.listeners.ShareVideoClickListener;

import java.util.ArrayList;

public class Insta_Download_Adapter_new extends RecyclerView.Adapter<Insta_Download_Adapter_new.myh> {
    public final Context context;
    public View view;
    public final ArrayList<String> strings;
    public final InstaClick instaClick;

    public Insta_Download_Adapter_new(Context context, ArrayList<String> arrayList, InstaClick instaClick) {
        this.context = context;
        strings = arrayList;
        this.instaClick = instaClick;
    }

    public static class myh extends RecyclerView.ViewHolder {
        public final ImageView imginsta, delete, share, play;
        public final CardView cardView;

        public myh(View view) {
            super(view);
            imginsta = view.findViewById(R.id.imginsta);
            delete = view.findViewById(R.id.delete);
            share = view.findViewById(R.id.share);
            play = view.findViewById(R.id.play);
            cardView = view.findViewById(R.id.car_fb_down);
        }
    }

    /**
     * Asks the media scanner to rescan this one path so media listings reflect a file that was
     * added or removed; the completion callback is EmptyScanCompletedListener.instance.
     */
    public void callBroadCast(String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, EmptyScanCompletedListener.instance);
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onBindViewHolder(myh viewHolder, @SuppressLint("RecyclerView") int position) {
        viewHolder.cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Type is decided by substring, not by extension: "song.mp3" gets the headphone drawable,
        // while any other path, including "clip.mp4", is loaded by Glide from the file itself.
        if (strings.get(position).contains(".mp3")) {
            Glide.with(context).load(R.drawable.headphone).into(viewHolder.imginsta);
        } else {
            Glide.with(context).load(strings.get(position)).into(viewHolder.imginsta);
        }
        // The play badge appears for both .mp4 and .mp3 paths; for "photo.jpg" it is hidden, which
        // also resets a recycled cell that last showed a video.
        if (strings.get(position).contains(".mp4") || strings.get(position).contains(".mp3")) {
            viewHolder.play.setVisibility(View.VISIBLE);
        } else {
            viewHolder.play.setVisibility(View.GONE);
        }
        // These listeners capture position when the row is bound, so they stay accurate only if
        // rows are rebound after the list changes.
        viewHolder.itemView.setOnClickListener(new OpenInstaItemClickListener(this, position));
        viewHolder.share.setOnClickListener(new ShareVideoClickListener(this, position));
        viewHolder.delete.setOnClickListener(new DeleteClickListener(this, position));
    }

    @Override
    public myh onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // view keeps only the most recently inflated cell.
        view = LayoutInflater.from(context).inflate(R.layout.insta_download_item, viewGroup, false);
        return new myh(view);
    }
}
