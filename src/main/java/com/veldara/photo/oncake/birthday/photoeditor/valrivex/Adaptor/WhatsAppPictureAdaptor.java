/*
 * Shows status media files in a RecyclerView grid, loading each thumbnail with Glide and letting
 * the user save, share or open it. Saving copies the file into a fixed folder on external storage,
 * and the download button's icon shows whether a file of the same name is already in that folder.
 * Both the save and share handlers then call sharePerAds, which updates a counter kept in shared
 * preferences. It also briefly registers a WAStatusActivity observer so that observer receives the
 * new count through the Subject methods.
 */
package com.veldara.photo.oncake.birthday.photoeditor.valrivex.Adaptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Models.ModelStatus;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Observer;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Subject;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Utills.Config;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.ViewerActivity.ImageViewerActivity;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.WAStatusActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WhatsAppPictureAdaptor extends RecyclerView.Adapter<WhatsAppPictureAdaptor.MyViewHolder> implements Subject {

    private final Context context;
    private final ArrayList<ModelStatus> arrayList;
    /**
     * Threshold for the share counter: once the stored value is greater than 6, the next
     * sharePerAds call stores 0 instead of incrementing.
     */
    public final int count = 6;
    /**
     * Holds the count string last passed to observers; it stays empty until the first sharePerAds
     * call.
     */
    public String listenerValue = "";
    /**
     * A fresh instance made here rather than one passed in; it sits in the observer list only
     * while a sharePerAds call runs.
     */
    public final WAStatusActivity statusActivity = new WAStatusActivity();
    public final List<Observer> observers;

    public WhatsAppPictureAdaptor(Context context, ArrayList<ModelStatus> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        observers = new ArrayList<>();

    }





    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final CardView mCardView;
        public final ImageView imageView;
        public final ImageButton img_btn_share;
        public final ImageButton img_btn_download;

        public MyViewHolder(View view) {
            super(view);
            mCardView = view.findViewById(R.id.card_view_order_cancel);
            imageView = view.findViewById(R.id.imageView);
            img_btn_share = view.findViewById(R.id.img_btn_share);
            img_btn_download = view.findViewById(R.id.img_btn_download);
        }


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wpcard_item_whatsapp_pictures, parent, false);
        return new MyViewHolder(itemView);
    }


    /**
     * Creates any missing parent folders and the destination file, then copies the source bytes
     * from position 0. requireNonNull throws if dst has no parent. The toast and icon change
     * happen only after the transfer returns, so a failure skips both.
     */
    public void copyFile(File src, File dst, WhatsAppPictureAdaptor.MyViewHolder holder) throws IOException {
        if (!Objects.requireNonNull(dst.getParentFile()).exists()) {
            dst.getParentFile().mkdirs();
        }
        if (!dst.exists()) {
            dst.createNewFile();
        }
        // Try-with-resources closes both channels even when the transfer throws, and opening the
        // output stream truncates an existing dst, so saving again overwrites it.
        try (FileChannel inChannel = new FileInputStream(src).getChannel();
             FileChannel outChannel = new FileOutputStream(dst).getChannel()) {
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            Toast.makeText(context, "Picture Saved", Toast.LENGTH_SHORT).show();
            if (dst.exists()) {
                holder.img_btn_download.setImageResource(R.drawable.ic_done_new);
            } else {
                holder.img_btn_download.setImageResource(R.drawable.ic_save);
            }
        }
    }


    /**
     * Builds the target as dstDir plus the source name, e.g. "/s/a.jpg" with "/d/" gives
     * "/d/a.jpg". A directory is recreated under dstDir by recursing into each child with that new
     * path. Any exception is caught and printed, so a failed save leaves the icon as it was and
     * shows no toast.
     */
    public void copyFileOrDirectory(String srcDir, String dstDir, WhatsAppPictureAdaptor.MyViewHolder holder) {

        try {

            File src = new File(srcDir);
            File dst = new File(dstDir, src.getName());
            if (src.isDirectory()) {
                String[] files = src.list();
                for (String file : files) {
                    String childPath = (new File(src, file)).getPath();
                    String dstPath = dst.getPath();
                    copyFileOrDirectory(childPath, dstPath, holder);
                }
            } else {
                copyFile(src, dst, holder);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        holder.mCardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ModelStatus modelStatus = arrayList.get(position);
        Glide.with(context).load(modelStatus.getFull_path()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10))).into(holder.imageView);
        File file = new File(modelStatus.getFull_path());
        // Only the file name is used, so any two sources with the same name map to one saved file
        // and both show as saved.
        File savedFile = new File(Environment.getExternalStorageDirectory() + "/WhatsAppStatusesDir/Media/WhatsApp/", file.getName());
        if (savedFile.exists()) {
            holder.img_btn_download.setImageResource(R.drawable.ic_done_new);
        } else {
            holder.img_btn_download.setImageResource(R.drawable.ic_save);
        }

        // Copies into the same folder checked above; copyFile then switches this holder's icon to
        // the done state.
        holder.img_btn_download.setOnClickListener(view -> {
            copyFileOrDirectory(arrayList.get(position).getFull_path(), Environment.getExternalStorageDirectory() + "/WhatsAppStatusesDir/Media/WhatsApp/", holder);
            sharePerAds();
        });


        holder.img_btn_share.setOnClickListener(view -> {
            ModelStatus status = arrayList.get(position);

            // Only lower-case ".jpg" and ".mp4" endings open a share sheet; other files share
            // nothing but still update the counter.
            if (status.getFull_path().endsWith(".jpg")) {
                shareVia("image/jpg", status.getFull_path());
            } else if (status.getFull_path().endsWith(".mp4")) {
                shareVia("video/mp4", status.getFull_path());
            }
            sharePerAds();
        });


        // Opens the viewer with the file path, the type as a string and an "atype" of "1".
        holder.itemView.setOnClickListener(view -> {
            ModelStatus status = arrayList.get(position);
            Intent intent = new Intent(context, ImageViewerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("image", status.getFull_path());
            intent.putExtra("type", "" + status.getType());
            intent.putExtra("atype", "1");
            context.startActivity(intent);
        });

    }

    public void shareVia(String type, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        File newFile = new File(path);
        // FileProvider needs a provider declared with the authority package name plus ".provider"
        // that covers this path, otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", newFile);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void register(Observer observer) {
        // Skipping duplicates keeps an observer from being notified twice per notifyObservers
        // call.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unregister(Observer observer) {
        observers.remove(observer);
    }

    @Override
    public void notifyObservers() {
        for (Observer observer : observers) {

            observer.update(listenerValue, context);
        }
    }



    // Counts save/share actions, resetting the stored counter once it exceeds the limit, and notifies the activity.
    public void sharePerAds() {

        String statePre = Config.getALLState(context);
        int shareCount = 1;

        if (statePre.length() > 0) {

            shareCount = Integer.parseInt(Config.getALLState(context));
            if (shareCount > count) {
                allSharedPreference(0);

            } else {

                shareCount++;
                allSharedPreference(shareCount);

            }

        } else {

            allSharedPreference(shareCount);
        }
        listenerValue = String.valueOf(shareCount);

        // Register, notify, unregister in this order, so statusActivity receives only this one
        // update and does not stay in the list.
        register(statusActivity);

        notifyObservers();

        unregister(statusActivity);

    }
    /**
     * Stores the value as a string under "ALL" in the "PREFRENCE" file; apply saves it in the
     * background, so a read right after may not see it on disk yet.
     */
    public void allSharedPreference(int value) {
        SharedPreferences pref = context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("ALL", String.valueOf(value));
        editor.apply();
    }



}
