/*
 * Binds saved status files to grid cards and loads each image or video frame by path with Glide.
 * Each holder attaches the open, share and delete click listeners to its card and passes itself,
 * carrying this adaptor, to them. deleteFile removes both the file and its row. Sharing and the ad
 * counter are handed to an internal WhatsAppPictureAdaptor built over the same list.
 */
package com.veldara.photo.oncake.birthday.photoeditor.valrivex.Adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Models.ModelStatus;

import app.valrivex.adapter.DeleteStatusClickListener;
import app.valrivex.adapter.OpenStatusClickListener;
import app.valrivex.adapter.ShareStatusClickListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of saved statuses: a tap opens the viewer, the buttons share or delete the file. Saves,
 * shares and deletes count towards the same ad counter as WhatsAppPictureAdaptor.
 */
public class WhatsAppSavedStatusesAdaptor extends RecyclerView.Adapter<WhatsAppSavedStatusesAdaptor.MyViewHolder> {

    public final Context context;
    public final ArrayList<ModelStatus> arrayList;
    /** The picture tab's adaptor, for its share and its ad counter. */
    private final WhatsAppPictureAdaptor pictureAdaptor;

    public WhatsAppSavedStatusesAdaptor(Context context, ArrayList<ModelStatus> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        // Built over the same list object. It is used here only for shareVia and sharePerAds.
        pictureAdaptor = new WhatsAppPictureAdaptor(context, arrayList);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final WhatsAppSavedStatusesAdaptor adaptor;
        public final ImageView imageView;

        public MyViewHolder(View view, WhatsAppSavedStatusesAdaptor adaptor) {
            super(view);
            // The click listeners receive only the holder, so the holder carries its adaptor for
            // them.
            this.adaptor = adaptor;
            imageView = view.findViewById(R.id.imageView);
            view.setOnClickListener(new OpenStatusClickListener(this));
            view.findViewById(R.id.img_btn_share).setOnClickListener(new ShareStatusClickListener(this));
            view.findViewById(R.id.img_btn_delete).setOnClickListener(new DeleteStatusClickListener(this));
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wpcard_item_whatsapp_saved, parent, false);
        return new MyViewHolder(itemView, this);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position indexes the shared list directly, so the list must only change through
        // notify calls such as the one in deleteFile.
        Glide.with(context).load(arrayList.get(position).getFull_path()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void deleteFile(String path, int position) {
        // The file's delete result is not checked; the row is removed either way.
        new File(path).delete();
        arrayList.remove(position);
        // Notifies after the list removal, so later rows shift by one and keep their animations in
        // step; position must be the row's current position.
        notifyItemRemoved(position);
    }

    // Shares and counts as the picture tab does.
    public void shareVia(String type, String path) {
        pictureAdaptor.shareVia(type, path);
    }

    public void sharePerAds() {
        pictureAdaptor.sharePerAds();
    }
}
