/*
 * Shows story items in a RecyclerView, each as a thumbnail card whose controls depend on whether a
 * saved copy already exists under Utils.RootDirectoryInsta. Saved files are named story_<id>.mp4
 * when getMedia_type() is 2 and story_<id>.png otherwise, and every existence check, open, share
 * and delete rebuilds that same path. downloadFile shows a non-cancelable progress dialog and an
 * ongoing notification, then passes the adapter itself and the notification builder to the start
 * and progress listener objects before starting the request. Deleting asks for confirmation,
 * removes the file, asks the media scanner to rescan its path and rebinds the list.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.listeners.insta.EmptyMediaScanListener;
import app.listeners.insta.StoriesProgressStartListener;
import app.listeners.insta.StoriesProgressListener;
import app.listeners.insta.StoryDownloadClickListener;
import app.listeners.insta.DialogDismissListener;
import app.listeners.insta.EmptyPauseListener;

import java.io.File;
import java.util.ArrayList;

public class StoriesListAdapter extends RecyclerView.Adapter<StoriesListAdapter.ViewHolder> {
    /**
     * Serves both as the notification id and as the PendingIntent request code, so each download
     * posts to, and replaces, the same single notification.
     */
    private final int DOWNLOAD_NOTIFICATION_ID = 150;
    private final Context context;
    private final ArrayList<ItemModel> storyItemModelList;
    /**
     * Reassigned to views inside the newest progress dialog on every downloadFile call; public, so
     * code outside this class can reach them.
     */
    public TextView txtpercentage;
    public ProgressBar pb;
    /**
     * Set back to false by both the completion and the error callback; nothing in this class sets
     * it to true.
     */
    public boolean isDownloading;
    /**
     * A field, not a local: the callbacks read it when they fire, so they dismiss whichever dialog
     * is current at that moment.
     */
    private Dialog customDialog;
    /**
     * Last title and text written to the download notification; the callbacks overwrite both
     * before rebuilding it.
     */
    private String contentTitle;
    private String statusText;

    public StoriesListAdapter(Context context, ArrayList<ItemModel> storyItemModelList) {
        this.context = context;
        this.storyItemModelList = storyItemModelList;
    }

    /**
     * Downloads url into folder/fileName while showing progress in a dialog and in a notification;
     * on success the row hides tv_download_update and shows llshareinsta, on failure the row views
     * are left as they were. context must be an Activity, since it is cast to one before the
     * dialog is shown, or a ClassCastException is thrown.
     */
    @SuppressLint("SetTextI18n")
    public void downloadFile(String url, String folder, String fileName, TextView tv_download_update, LinearLayout llshareinsta) {
        customDialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
        txtpercentage = dialogView.findViewById(R.id.txtpercentage);
        pb = dialogView.findViewById(R.id.pb);
        customDialog.setCancelable(false);
        customDialog.setContentView(dialogView);
        // Skips show() when the activity is finishing; the dialog object still exists, and both
        // callbacks check isShowing before dismissing it.
        if (!customDialog.isShowing() && !((Activity) context).isFinishing()) {
            customDialog.show();
        }
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        contentTitle = "Start downloading";
        // The intent has no component or action; with the fixed request code, FLAG_UPDATE_CURRENT
        // makes every download reuse one pending intent.
        Intent notificationIntent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, DOWNLOAD_NOTIFICATION_ID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = createNotificationBuilder();
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setTicker("Start downloading from the server");
        // ongoing while downloading, not cancelled on tap
        notificationBuilder.setOngoing(true);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
        notificationBuilder.setContentTitle(contentTitle);
        // Indeterminate bar (max 100, progress 0, indeterminate true) until progress events
        // arrive; the builder is handed to the progress listener below for that.
        notificationBuilder.setProgress(100, 0, true);
        notificationManagerCompat.notify(DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build());

        // The start, pause and progress listeners are all assigned before start(...) is handed the
        // completion callback.
        DownloadRequest downloadRequest = PRDownloader.download(url, folder, fileName).build();
        downloadRequest.setOnStartOrResumeListener(new StoriesProgressStartListener(this));
        downloadRequest.setOnPauseListener(EmptyPauseListener.instance);
        downloadRequest.setOnProgressListener(new StoriesProgressListener(this, notificationBuilder));
        // The callback captures this call's notificationBuilder, notificationManagerCompat and the
        // two row views, so each download finishes with its own builder even though all of them
        // share one notification id.
        downloadRequest.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                Toast.makeText(context, "Download Complete", Toast.LENGTH_SHORT).show();
                contentTitle = "Downloaded";
                statusText = "Done";
                notificationBuilder.setContentTitle(contentTitle);
                notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                // No longer ongoing and auto-cancel on, so the finished notification can be swiped
                // away or clears on tap.
                notificationBuilder.setOngoing(false);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setContentText(statusText);
                // A max of 0 with indeterminate false removes the progress bar from the
                // notification.
                notificationBuilder.setProgress(0, 0, false);
                notificationManagerCompat.notify(DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build());
                isDownloading = false;
                // The isShowing check covers a dialog that was never shown because the activity
                // was finishing.
                if (customDialog != null && customDialog.isShowing()) {
                    customDialog.dismiss();
                }
                // Matches what onBindViewHolder shows once the saved file exists, without waiting
                // for a rebind.
                llshareinsta.setVisibility(View.VISIBLE);
                tv_download_update.setVisibility(View.GONE);
            }

            @Override
            public void onError(com.downloader.Error error) {
                // Unlike the success path, the row views are not touched, so the download label
                // stays visible and can be tapped again.
                if (customDialog != null && customDialog.isShowing()) {
                    customDialog.dismiss();
                }
                statusText = "Failed";
                Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show();
                contentTitle = "Download Failed";
                notificationBuilder.setContentTitle(contentTitle);
                notificationBuilder.setSmallIcon(android.R.drawable.stat_notify_error);
                notificationBuilder.setOngoing(false);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setContentText(statusText);
                notificationBuilder.setProgress(0, 0, false);
                notificationManagerCompat.notify(DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build());
                isDownloading = false;
            }
        });
    }

    /**
     * Returns a builder on the downloader_channel id; on Android O and later it first registers
     * that channel, and re-registering an existing id only updates it, so calling this per
     * download does not add channels. Before O the channel id is ignored by NotificationCompat.
     */
    private NotificationCompat.Builder createNotificationBuilder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.app_name);
            final String DOWNLOADER_CHANNEL = "downloader_channel";
            NotificationChannel channel = new NotificationChannel(DOWNLOADER_CHANNEL, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        // This literal must equal DOWNLOADER_CHANNEL above, or on O and later notifications go to
        // a channel that was never registered and are not shown.
        return new NotificationCompat.Builder(context, "downloader_channel");
    }

    /**
     * Rescans one path with no MIME hint so the media store drops a deleted file or indexes a new
     * one; completion goes to the shared listener instance.
     */
    public void callBroadCast(String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, EmptyMediaScanListener.instance);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return storyItemModelList == null ? 0 : storyItemModelList.size();
    }

    /**
     * Binds one row: play badge for media type 2, thumbnail from the first image candidate, and
     * the download label versus the share/delete group by whether the saved file exists. The click
     * lambdas capture position and itemModel as they are at bind time.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ItemModel itemModel = storyItemModelList.get(position);
        holder.cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // A null image_versions2 or an empty candidate list throws here; the catch lets binding
        // continue with the play badge already set and the thumbnail left unloaded.
        try {
            if (itemModel.getMedia_type() == 2) {
                holder.iv_play.setVisibility(View.VISIBLE);
            } else {
                holder.iv_play.setVisibility(View.GONE);
            }
            Glide.with(context)
                    .load(itemModel.getImage_versions2().getCandidates().get(0).getUrl())
                    .into(holder.pcw);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (itemModel.getMedia_type() == 2) {
            // Plain concatenation works because RootDirectoryInsta ends in a slash; the image
            // branch uses the two-argument File constructor, which yields the same path.
            if (!new File(Utils.RootDirectoryInsta + "story_" + itemModel.getId() + ".mp4").exists()) {
                holder.tv_download.setVisibility(View.VISIBLE);
                holder.llshare.setVisibility(View.GONE);
            } else {
                holder.llshare.setVisibility(View.VISIBLE);
                holder.tv_download.setVisibility(View.GONE);
            }
        } else {
            if (!new File(Utils.RootDirectoryInsta, "story_" + itemModel.getId() + ".png").exists()) {
                holder.tv_download.setVisibility(View.VISIBLE);
                holder.llshare.setVisibility(View.GONE);
            } else {
                holder.llshare.setVisibility(View.VISIBLE);
                holder.tv_download.setVisibility(View.GONE);
            }
        }
        // Opens ShowInstaCreationActivity with VIDEO set to the saved file's path when it exists,
        // otherwise to the remote URL plus name and imgvid extras; images use the same VIDEO key.
        // Example: id 123, type 1, not saved gives VIDEO as the first candidate URL, name 123,
        // imgvid 1.
        holder.itemView.setOnClickListener(view -> {
            String rootDir;
            String url;
            Intent intent;
            if (itemModel.getMedia_type() == 2) {
                // Uri.parse of a bare file path gives a URI with no scheme, only a path.
                if (new File((rootDir = Utils.RootDirectoryInsta) + "story_" + itemModel.getId() + ".mp4").exists()) {
                    intent = new Intent(context, ShowInstaCreationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("VIDEO", Uri.parse(rootDir + "story_" + itemModel.getId() + ".mp4"));
                } else {
                    intent = new Intent(context, ShowInstaCreationActivity.class);
                    // An empty video_versions list makes get(0) throw here, inside the click
                    // handler, where nothing catches it.
                    url = itemModel.getVideo_versions().get(0).getUrl();
                    intent.putExtra("VIDEO", Uri.parse(url));
                    intent.putExtra("name", itemModel.getId());
                    intent.putExtra("imgvid", itemModel.getMedia_type());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                }
            } else {
                if (new File((rootDir = Utils.RootDirectoryInsta) + "story_" + itemModel.getId() + ".png").exists()) {
                    intent = new Intent(context, ShowInstaCreationActivity.class);
                    intent.putExtra("VIDEO", Uri.parse(rootDir + "story_" + itemModel.getId() + ".png"));
                } else {
                    intent = new Intent(context, ShowInstaCreationActivity.class);
                    url = itemModel.getImage_versions2().getCandidates().get(0).getUrl();
                    intent.putExtra("VIDEO", Uri.parse(url));
                    intent.putExtra("name", itemModel.getId());
                    intent.putExtra("imgvid", itemModel.getMedia_type());
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }
            context.startActivity(intent);
        });
        // Shares the saved file through the FileProvider authority <package>.fileprovider; the
        // type comes from the list entry at the captured position, the file name from the captured
        // itemModel. The share group is only visible when that file exists.
        holder.shareinsta.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            Uri fileUri;
            if (storyItemModelList.get(position).getMedia_type() == 2) {
                intent.setType("video/mp4");
                fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(Utils.RootDirectoryInsta + "story_" + itemModel.getId() + ".mp4"));
            } else {
                intent.setType("image/*");
                fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(Utils.RootDirectoryInsta + "story_" + itemModel.getId() + ".png"));
            }
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            context.startActivity(Intent.createChooser(intent, "Share Video!"));
        });
        holder.deleteinsta.setOnClickListener(view -> showDeleteDialog(position, itemModel, holder, view));
        // Download taps go to a separate listener object given the adapter, the item and the
        // holder.
        holder.tv_download.setOnClickListener(new StoryDownloadClickListener(this, itemModel, holder));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout whatever viewType is.
        View view = LayoutInflater.from(context).inflate(R.layout.items_whatsapp_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * position is the one captured at bind time and is read again when the user confirms.
     */
    public void showDeleteDialog(int position, ItemModel itemModel, ViewHolder viewHolder, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // message, buttons and cancelable flag are set on the builder
        builder.setMessage(R.string.collage_lib_delete_message);
        // On Yes: picks .mp4 or .png by the media type at position, deletes the file if present
        // and rescans its path, then rebinds all rows and also resets this holder directly so it
        // shows the download label at once.
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            File file;
            if (storyItemModelList.get(position).getMedia_type() == 2) {
                file = new File(Utils.RootDirectoryInsta + "story_" + itemModel.getId() + ".mp4");
            } else {
                file = new File(Utils.RootDirectoryInsta + "story_" + itemModel.getId() + ".png");
            }
            if (file.exists()) {
                file.delete();
                callBroadCast(String.valueOf(file));
            }
            notifyDataSetChanged();
            viewHolder.tv_download.setVisibility(View.VISIBLE);
            viewHolder.llshare.setVisibility(View.GONE);
            Toast.makeText(context, context.getResources().getString(R.string.photo_delete), Toast.LENGTH_SHORT).show();
        };
        builder.setPositiveButton(R.string.yes, listener);
        builder.setNegativeButton(R.string.no, DialogDismissListener.instance);
        // Back press and outside taps do not close the dialog; only Yes or No does.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_download;
        public final ImageView pcw;
        public final ImageView iv_play;
        public final LinearLayout llshare;
        public final ImageView shareinsta;
        public final ImageView deleteinsta;
        public final CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tv_download = itemView.findViewById(R.id.tv_download);
            this.pcw = itemView.findViewById(R.id.pcw);
            this.iv_play = itemView.findViewById(R.id.iv_play);
            this.llshare = itemView.findViewById(R.id.llshare);
            this.shareinsta = itemView.findViewById(R.id.shareinsta);
            this.deleteinsta = itemView.findViewById(R.id.deleteinsta);
            this.cardView = itemView.findViewById(R.id.card_insta_download);
        }
    }

}
