/*
 * Shows one grid cell per Datum with its thumbnail, and downloads the full image into a per-item
 * folder under the app's files directory when the cell's download button is tapped. On each bind,
 * whether that file exists decides if the row shows its download button. startDownload calls
 * notifyItemChanged when it finishes, so the row is bound again and finds the file. Tapping a cell
 * decodes the file into the shared FrameUtils.frammBitmap and then, depending on
 * FrameUtils.frommain, either opens CakeEditActivity or returns RESULT_OK to the calling activity
 * and finishes. Only one download runs at a time across the whole adapter, guarded by
 * isDownloading.
 */
package com.veldara.photo.oncake.birthday.photoeditor.smarttab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.Datum;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;
import com.veldara.photo.oncake.birthday.photoeditor.activity.MyApp;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import app.ui.progress.ProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.MyVholder> {
    public final Activity mcontext;
    private final LayoutInflater mInflater;
    public final ArrayList<Datum> mlistiem;
    /**
     * Image string of the item last tapped or last passed to startDownload; it is the URL handed
     * to PRDownloader.
     */
    private String imageurl;
    /**
     * Kept for the whole adapter, not per row: it is set when a download starts and cleared in
     * both download callbacks, so a tap on any other row in between gets the toast instead.
     */
    boolean isDownloading = false;

    public FrameAdapter(Activity mcontext, ArrayList<Datum> images) {

        this.mcontext = mcontext;
        this.mInflater = LayoutInflater.from(mcontext);
        this.mlistiem = images;
    }

    public static class MyVholder extends RecyclerView.ViewHolder {
        public final ImageView imgThumbnail;
        public final ProgressBar progressBar;
        public final RelativeLayout rlDownload;
        public final ImageView imgDownload;
        public final TextView tvPercentage;
        public final RelativeLayout rvloading;
        public final CardView cardView;

        public MyVholder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
            imgThumbnail = view.findViewById(R.id.imgThumbnail);
            rlDownload = view.findViewById(R.id.rlDownload);
            imgDownload = view.findViewById(R.id.imgDownload);
            tvPercentage = view.findViewById(R.id.tvPercentage);
            rvloading = view.findViewById(R.id.rvloading);
            cardView = view.findViewById(R.id.card_lay);
        }
    }

    /**
     * Returns filesDir/<root_directory string>/name/folderName. For an image string "x.png" and
     * name "Cake" the result is <filesDir>/<root>/Cake/x.png, and the download is later saved
     * inside it as x.png. The path is returned whether or not the folder could be made.
     */
    public static String getDirectory(String name, String folderName) {

        StringBuilder sb = new StringBuilder();
        sb.append(MyApp.getContext().getFilesDir().getAbsolutePath());
        sb.append(File.separator);
        sb.append(MyApp.getContext().getResources().getString(R.string.root_directory));
        sb.append(File.separator);
        sb.append(name);
        sb.append(File.separator);
        sb.append(folderName);

        File file = new File(sb.toString());
        if (!file.exists()) {
            // mkdir makes only the last folder, so it succeeds only when every parent above it
            // already exists.
            file.mkdir();
        }
        return sb.toString();
    }

    /**
     * Decodes the whole file at full size as ARGB_8888. Any exception, such as a missing file, is
     * printed and yields null, and BitmapFactory also gives null for data it cannot decode, so
     * callers get null in both cases.
     */
    public Bitmap getBitmap(String path) {
        Bitmap bitmap = null;
        try {
            File file = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (FileInputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mlistiem != null ? mlistiem.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyVholder holder, int position) {
        int itemViewType = getItemViewType(position);

        holder.cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (itemViewType == 0) {
            // name is the last path segment of the image string and folderName is the whole
            // string. They must match what startDownload passes to PRDownloader, because
            // downloadPath is how a finished download is recognised.
            String name = FilenameUtils.getName(mlistiem.get(position).getImage());
            String folderName = mlistiem.get(position).getImage();
            String downloadPath = getDirectory("Cake", folderName) + File.separator + name;
            File outputFile = new File(downloadPath);

            // An existing file means the frame was downloaded before: the button is hidden and the
            // loading overlay stays up until the thumbnail arrives.
            if (outputFile.exists()) {
                holder.rlDownload.setVisibility(View.GONE);
                holder.rvloading.setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> requestBuilder = Glide.with(mcontext)
                        .load(mlistiem.get(position).getThumb())
                        .placeholder(R.drawable.placeholder_01);
                // Returning false from both callbacks leaves Glide to put the image or placeholder
                // into the view itself; the listener only hides the spinner and overlay.
                requestBuilder.listener(new RequestListener<Drawable>() {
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
                }).placeholder(R.drawable.placeholder_01).into(holder.imgThumbnail);
            } else {
                // Not downloaded yet: show the download icon and hide progress views that a reused
                // holder may still show from another row.
                holder.rlDownload.setVisibility(View.VISIBLE);
                holder.imgDownload.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.tvPercentage.setVisibility(View.GONE);

            }

            // The thumbnail is loaded here for every row, so rows without a file also get their
            // spinner and overlay hidden once the image is ready.
            RequestBuilder<Drawable> requestBuilder = Glide.with(mcontext)
                    .load(mlistiem.get(position).getThumb())
                    .placeholder(R.drawable.placeholder_01);
            requestBuilder.listener(new RequestListener<Drawable>() {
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

            // position, folderName and name are captured at bind time, and the holder is passed so
            // the download can drive this row's progress views.
            holder.rlDownload.setOnClickListener(v -> startDownload(position, holder, folderName, name, v));
            holder.itemView.setOnClickListener(view -> {

                // frommain chooses between opening the editor and handing the frame back to the
                // activity that started this screen.
                if (FrameUtils.frommain) {
                    Intent intent = new Intent(mcontext, CakeEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                    try {
                        // If the frame has not been downloaded, getBitmap returns null and that
                        // null is what gets stored.
                        FrameUtils.frammBitmap = getBitmap(downloadPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mcontext.startActivity(intent);
                } else {
                    // The caller reads the chosen frame from FrameUtils, as both a file path and a
                    // decoded bitmap.
                    FrameUtils.OnlineFrameString = downloadPath;
                    imageurl = mlistiem.get(position).getImage();
                    try {
                        FrameUtils.frammBitmap = BitmapFactory.decodeFile(downloadPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // cnt 0 tells this result from a back press. frommain is set
                    // back to true, so the next selection opens the editor again.
                    FrameUtils.cnt = 0;
                    mcontext.setResult(Activity.RESULT_OK);
                    mcontext.finish();
                    FrameUtils.frommain = true;
                }
            });
        }
    }

    /**
     * Downloads the item's image into the same folder and file name that onBindViewHolder checks.
     * The progress bar is reset to a 0 to 100 range before a ProgressListener is given the holder.
     */
    public void startDownload(int position, MyVholder holder, String folderName, String name, View v) {
        imageurl = mlistiem.get(position).getImage();
        // While a download runs anywhere in the list, this tap only shows a toast and leaves the
        // row as it was.
        if (isDownloading) {
            Toast.makeText(mcontext, mcontext.getResources().getString(R.string.anotherdownload), Toast.LENGTH_SHORT).show();
            return;
        }
        isDownloading = true;
        holder.progressBar.setMax(100);
        holder.progressBar.setProgress(0);
        holder.imgDownload.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.tvPercentage.setVisibility(View.VISIBLE);
        DownloadRequestBuilder downloadSpec = PRDownloader.download(imageurl, getDirectory("Cake", folderName), name);
        DownloadRequest downloadRequest = downloadSpec.build();

        downloadRequest.setOnProgressListener(new ProgressListener(holder));

        downloadRequest.start(new OnDownloadListener() {
            @Override
            public void onError(Error error) {
                // The flag is cleared and the row shows its download button again.
                isDownloading = false;
                holder.imgDownload.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.tvPercentage.setVisibility(View.GONE);
            }

            @Override
            public void onDownloadComplete() {
                isDownloading = false;
                // The holder is only touched while it still shows this row; scrolling may have
                // given it to another one.
                if (holder.getAdapterPosition() == position) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.tvPercentage.setVisibility(View.GONE);
                    holder.imgDownload.setVisibility(View.GONE);
                    holder.rlDownload.setVisibility(View.GONE);
                }
                // Rebinding the row makes onBindViewHolder find the saved file and show the row as
                // downloaded, even when the holder above no longer belonged to it.
                notifyItemChanged(position);

            }
        });
    }

    @Override
    public MyVholder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Both branches inflate frame_item without attaching it, because RecyclerView adds the
        // view to its parent itself.
        if (viewType == 0) {
            return new MyVholder(mInflater.inflate(R.layout.frame_item, viewGroup, false));
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frame_item, viewGroup, false);
            return new MyVholder(view);
        }
    }

}
