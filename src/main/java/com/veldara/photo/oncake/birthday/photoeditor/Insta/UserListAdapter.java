/*
 * Binds a list of TrayModel entries to rows inflated from items_user_list, showing each user's
 * full name and loading the profile picture with Glide. A tap passes the row's current position
 * and its tray to UserListInterface. The list is kept by reference, not copied, so changes to it
 * appear only after the adapter is notified.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import java.util.ArrayList;

/**
 * The stories tray: one row per user with the profile picture and the full name; a tap hands the
 * row's tray to the listener.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<TrayModel> trayModelArrayList;
    private final UserListInterface userListInterface;

    public UserListAdapter(Context context, ArrayList<TrayModel> trayModelArrayList, UserListInterface userListInterface) {
        this.context = context;
        this.trayModelArrayList = trayModelArrayList;
        this.userListInterface = userListInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.items_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TrayModel trayModel = trayModelArrayList.get(position);
        holder.real_name.setText(trayModel.getUser().getFull_name());
        Glide.with(context).load(trayModel.getUser().getProfile_pic_url()).into(holder.story_icon);
        // getAdapterPosition is read when the tap happens, so it follows later moves of the row
        // and is NO_POSITION (-1) while the row is being removed. trayModel, in contrast, is the
        // entry captured at bind time.
        holder.itemView.setOnClickListener(view -> userListInterface.userListClick(holder.getAdapterPosition(), trayModel));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter works before any data is set.
        return trayModelArrayList == null ? 0 : trayModelArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView story_icon;
        public final TextView real_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            story_icon = itemView.findViewById(R.id.story_icon);
            real_name = itemView.findViewById(R.id.real_name);
        }
    }
}
