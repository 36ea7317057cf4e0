package com.veldara.photo.oncake.birthday.photoeditor.valrivex.Adaptor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Models.ModelStatus;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Observer;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Subject;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.Utills.Config;
import com.veldara.photo.oncake.birthday.photoeditor.valrivex.WAStatusActivity;

import app.valrivex.adapter.DeleteStatusClickListener;
import app.valrivex.adapter.OpenStatusClickListener;
import app.valrivex.adapter.ShareStatusClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of saved statuses: a tap opens the viewer, the buttons share or delete the file. Saves,
 * shares and deletes count towards the same ad counter as WhatsAppPictureAdaptor.
 */
public class WhatsAppSavedStatusesAdaptor extends RecyclerView.Adapter<WhatsAppSavedStatusesAdaptor.MyViewHolder> implements Subject {

    public final Context acontext;
    public final ArrayList<ModelStatus> arrayList;
    public final int count = 6;
    public String listenerValue = "";
    public final WAStatusActivity WAStatusActivity = new WAStatusActivity();
    public final List<Observer> observers = new ArrayList<>();

    public WhatsAppSavedStatusesAdaptor(Context acontext, ArrayList<ModelStatus> arrayList) {
        this.acontext = acontext;
        this.arrayList = arrayList;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final WhatsAppSavedStatusesAdaptor adaptor;
        public final ImageView imageView;

        public MyViewHolder(View view, WhatsAppSavedStatusesAdaptor adaptor) {
            super(view);
            this.adaptor = adaptor;
            imageView = view.findViewById(R.id.imageView);
            view.setOnClickListener(new OpenStatusClickListener(this));
            ((ImageButton) view.findViewById(R.id.img_btn_share)).setOnClickListener(new ShareStatusClickListener(this));
            ((ImageButton) view.findViewById(R.id.img_btn_delete)).setOnClickListener(new DeleteStatusClickListener(this));
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wpcard_item_whatsapp_saved, parent, false);
        return new MyViewHolder(itemView, this);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Glide.with(acontext).load(arrayList.get(position).getFull_path()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void deleteFile(String path, int position) {
        new File(path).delete();
        arrayList.remove(position);
        notifyItemRemoved(position);
    }

    public void shareVia(String type, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        Uri uri = FileProvider.getUriForFile(acontext, acontext.getPackageName() + ".provider", new File(path));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        acontext.startActivity(Intent.createChooser(intent, "Share via"));
    }

    @Override
    public void register(Observer observer) {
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
            observer.update(listenerValue, acontext);
        }
    }

    // Same counter as WhatsAppPictureAdaptor.sharePerAds: stored +1, back to 0 once above count.
    public void sharePerAds() {
        String statePre = Config.getALLState(acontext);
        int getShare = 1;
        if (statePre.length() > 0) {
            getShare = Integer.parseInt(statePre);
            if (getShare > count) {
                allSharedPreference(0);
            } else {
                getShare++;
                allSharedPreference(getShare);
            }
        } else {
            allSharedPreference(getShare);
        }
        listenerValue = String.valueOf(getShare);
        register(WAStatusActivity);
        notifyObservers();
        unregister(WAStatusActivity);
    }

    public void allSharedPreference(int value) {
        SharedPreferences pref = acontext.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE);
        pref.edit().putString("ALL", String.valueOf(value)).apply();
    }
}
