/*
 * Binds file paths to grid cells. Each cell loads its path with Glide and shows a play icon when
 * the path contains ".mp4". Its selection overlay is dark when the path is in multiselectlist and
 * transparent otherwise. The path list and the selection list are the caller's own objects, so
 * edits to them appear on the next rebind. Each cell's click goes to DownloadedStatusClickListener
 * with this adapter and the bound position.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.listeners.insta.DownloadedStatusClickListener;

import java.util.ArrayList;

public class InstaDownloadedStatusAdapter extends RecyclerView.Adapter<InstaDownloadedStatusAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<String> fileArrayList;
    public final Boolean saved;
    public final String SaveFilePath = Utils.RootDirectoryWhatsappShow + "/";
    public final ArrayList<String> multiselectlist;


    public InstaDownloadedStatusAdapter(FragmentActivity activity, ArrayList<String> fileArrayList, Boolean saved, ArrayList<String> multiselectlist) {
        this.context = activity;
        this.fileArrayList = fileArrayList;
        this.saved = saved;
        this.multiselectlist = multiselectlist;


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no cells instead of throwing.
        if (fileArrayList == null)
            return (0);
        return fileArrayList.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        holder.cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Any path containing ".mp4" gets the play icon. The else branch is needed because a
        // recycled holder keeps the visibility from its last cell.
        if (fileArrayList.get(position).contains(".mp4")) {
            holder.iv_play.setVisibility(View.VISIBLE);
        } else {
            holder.iv_play.setVisibility(View.GONE);
        }
        Glide.with(context).load(fileArrayList.get(position)).into(holder.pcw);


        try {
            // Both branches set a color, so a recycled holder never keeps an earlier cell's
            // highlight. "#00FFFFFF" has alpha 00 and is fully transparent. If the check throws,
            // for example on a null multiselectlist, the stack trace is printed and the old color
            // stays.
            if (multiselectlist.contains(fileArrayList.get(position))) {
                holder.select.setBackgroundColor(Color.parseColor("#030913"));
            } else {
                holder.select.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The position is captured at bind time, so the listener keeps that index until the cell
        // is bound again.
        holder.itemView.setOnClickListener(new DownloadedStatusClickListener(this, position));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.items_status_view, parent, false));
    }


    /**
     * Looks up the four views once per inflated cell. Each id must exist in items_status_view,
     * otherwise findViewById returns null and binding fails.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView pcw;
        public final ImageView iv_play;
        public final ImageView select;
        public final CardView cardView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_play = itemView.findViewById(R.id.iv_play);
            pcw = itemView.findViewById(R.id.pcw);
            select = itemView.findViewById(R.id.showimg);
            cardView = itemView.findViewById(R.id.card_creation_insta);
        }
    }
}
