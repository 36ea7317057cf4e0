/*
 * Fills each grid cell with a card's thumbnail, offers a download when the card's file is not
 * cached, and turns a tap into a frame choice. getDirectory builds the cache folder from the
 * item's image value. onBindViewHolder checks for the file there, startDownload writes it there
 * through PRDownloader, and the click handler reads it. Taps pass the path and decoded bitmap on
 * through static FrameUtils fields, then either finish the hosting activity with RESULT_OK or open
 * CardEditActivity. A single isDownloading flag covers all rows, so only one download runs at a
 * time.
 */
package com.veldara.photo.oncake.birthday.photoeditor.card;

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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.Datum;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.activity.MyApp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import photo.listeners.card.DownloadProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

public class CardFrameAdapter extends RecyclerView.Adapter<CardFrameAdapter.MyVholder> {
    /**
     * The constructor keeps the given list itself. CardFragment appends to it, and getItemCount
     * reads its current size.
     */
    public final ArrayList<Datum> mlistiem;
    public final Activity mcontext;
    private final LayoutInflater mInflater;
    /**
     * This flag belongs to the adapter, not to a row. It is set when a download starts and cleared
     * in both download callbacks.
     */
    boolean isDownloading = false;
    /**
     * Holds the image value of the row last downloaded or tapped.
     */
    private String imageurl;


    public CardFrameAdapter(Activity context, ArrayList<Datum> data) {
        this.mcontext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mlistiem = data;
    }

    @Override
    public int getItemViewType(int position) {

        // Every position has type 0, so onCreateViewHolder and onBindViewHolder both take their
        // type-0 branch.
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyVholder holder, final int position) {
        int viewType = getItemViewType(position);

        holder.cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        if (viewType == 0) {

            // The file name is the last path component of the image value; for example, a value
            // ending in "/a/b.png" gives "b.png". The full value also names the folder through
            // getDirectory.
            String filename = FilenameUtils.getName(mlistiem.get(position).getImage());
            final String item_id = mlistiem.get(position).getImage();
            final String filePath = getDirectory("Card", item_id) + File.separator + filename;
            // Whether the file exists on disk decides the cell's state. If it is present, the
            // download overlay is hidden and the loading view shows until the thumbnail arrives.
            // If it is absent, the download icon shows, with progress and percentage hidden.
            if (new File(filePath).exists()) {
                holder.rlDownload.setVisibility(View.GONE);
                holder.rvloading.setVisibility(View.VISIBLE);

                Glide.with(mcontext).load(mlistiem.get(position).getThumb())
                        .placeholder(R.drawable.placeholder_01)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holder.progressBar.setVisibility(View.GONE);
                                holder.rvloading.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(holder.imgThumbnail);
            } else {
                holder.rlDownload.setVisibility(View.VISIBLE);
                holder.imgDownload.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.tvPercentage.setVisibility(View.GONE);
            }

            // This load runs for every row, downloaded or not. Its listener hides the progress bar
            // and loading view once the thumbnail is ready, and returning false lets Glide still
            // put the image into the target.
            Glide.with(mcontext).load(mlistiem.get(position).getThumb())
                    .placeholder(R.drawable.placeholder)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.rvloading.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.imgThumbnail);

            // The download tap passes the bound position and file names, which ties the finished
            // download to this row.
            holder.rlDownload.setOnClickListener(view -> startDownload(position, holder, item_id, filename, view));
            // The handler runs whether or not the file exists. BitmapFactory.decodeFile gives null
            // for a missing file, and FrameUtils.frammBitmap then holds that null.
            holder.itemView.setOnClickListener(view -> {
                // the mode is read before it gets reset below
                int clickchake = FrameUtils.clickchake;
                // Modes 2 and 4 both publish the file path and decoded bitmap, then finish the
                // hosting activity with RESULT_OK. Only mode 2 also resets FrameUtils.cnt.
                if (clickchake == 2) {
                    FrameUtils.clickchake = 0;
                    FrameUtils.OnlineFrameString = filePath;
                    imageurl = mlistiem.get(position).getImage();
                    FrameUtils.frammBitmap = BitmapFactory.decodeFile(filePath);
                    FrameUtils.cnt = 0;
                    mcontext.setResult(Activity.RESULT_OK);
                    mcontext.finish();
                } else {
                    // Every branch leaves the mode at 0, so the next tap opens the editor unless
                    // the mode is set again elsewhere.
                    FrameUtils.clickchake = 0;
                    if (clickchake == 4) {
                        FrameUtils.OnlineFrameString = filePath;
                        imageurl = mlistiem.get(position).getImage();
                        FrameUtils.frammBitmap = BitmapFactory.decodeFile(filePath);
                        mcontext.setResult(Activity.RESULT_OK);
                        mcontext.finish();
                    } else {
                        // Any other mode loads the bitmap through getBitmap and opens
                        // CardEditActivity without a transition animation, and this activity stays
                        // open.
                        Intent intent = new Intent(mcontext, CardEditActivity.class);
                        try {

                            FrameUtils.frammBitmap = getBitmap(filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        mcontext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * A tap while another download runs only shows a toast. The finished download shows its own
     * row's image, in the holder only while that holder still shows the row.
     */
    public void startDownload(int position, final MyVholder holder, final String item_id, String filename, View view) {
        if (isDownloading)
            Toast.makeText(mcontext, mcontext.getResources().getString(R.string.anotherdownload), Toast.LENGTH_SHORT).show();
        else {
            imageurl = mlistiem.get(position).getImage();
            isDownloading = true;
            // Progress runs from 0 to 100 and is reset for each new download.
            // DownloadProgressListener is given the holder.
            holder.progressBar.setMax(100);
            holder.progressBar.setProgress(0);
            holder.imgDownload.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.tvPercentage.setVisibility(View.VISIBLE);
            // The file goes into the same folder and file name that onBindViewHolder checks, so a
            // rebind after completion finds it.
            DownloadRequestBuilder requestBuilder = PRDownloader.download(imageurl,
                    getDirectory("Card", item_id), filename);
            DownloadRequest downloadRequest = requestBuilder.build();
            downloadRequest.setOnProgressListener(new DownloadProgressListener(holder));
            downloadRequest.start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    // The flag is cleared on both completion and error, so the next tap can start
                    // a download. A holder recycled for another row is left to that row; rebinding
                    // this row shows it downloaded.
                    isDownloading = false;
                    // The binding position differs when the holder was recycled or the row moved.
                    // notifyItemChanged then rebinds whichever holder now shows that position.
                    if (holder.getBindingAdapterPosition() != position) {
                        notifyItemChanged(position);
                        return;
                    }
                    holder.progressBar.setVisibility(View.GONE);
                    holder.imgDownload.setVisibility(View.GONE);
                    holder.rlDownload.setVisibility(View.GONE);
                    holder.tvPercentage.setVisibility(View.GONE);
                    holder.rvloading.setVisibility(View.VISIBLE);
                    // Loads the full image, not the thumbnail, into the row.
                    Glide.with(mcontext).load(mlistiem.get(position).getImage())
                            .placeholder(R.drawable.placeholder_01)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.progressBar.setVisibility(View.GONE);
                                    holder.rvloading.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(holder.imgThumbnail);
                }

                @Override
                public void onError(Error error) {
                    isDownloading = false;
                    // Uses the same recycled-holder check as on completion. A holder that still
                    // matches gets the download icon back so the user can retry.
                    if (holder.getBindingAdapterPosition() != position) {
                        notifyItemChanged(position);
                    } else {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.rvloading.setVisibility(View.GONE);
                        holder.rlDownload.setVisibility(View.VISIBLE);
                        holder.imgDownload.setVisibility(View.VISIBLE);
                        holder.tvPercentage.setVisibility(View.GONE);
                    }
                    // The retry toast shows in both cases.
                    Toast.makeText(mcontext, mcontext.getResources().getString(R.string.retry_to_download), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Builds filesDir/root_directory/folder/name; for example, folder "Card" and name "x" give the
     * files directory + "/" + root_directory + "/Card/x". mkdir creates only the last folder, and
     * the path is returned whether or not mkdir succeeded.
     */
    public static String getDirectory(String folder, String name) {
        StringBuilder directory = new StringBuilder();
        directory.append(MyApp.getContext().getFilesDir().getAbsolutePath())
                .append(File.separator)
                .append(MyApp.getContext().getResources().getString(R.string.root_directory))
                .append(File.separator)
                .append(folder)
                .append(File.separator).append(name);
        File dir = new File(directory.toString());
        if (!dir.exists()) {
            dir.mkdir();
        }
        return directory.toString();
    }

    /**
     * Decodes the file at full size as ARGB_8888. A missing file, a read error or undecodable data
     * gives null, and try-with-resources closes the stream.
     */
    public Bitmap getBitmap(String filename) {
        Bitmap bitmap = null;
        try {
            File file = new File(filename);
            BitmapFactory.Options options;
            options = new BitmapFactory.Options();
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
    public MyVholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate frame_item. Only type 0 occurs, because getItemViewType returns 0.
        if (viewType == 0) {

            View view = mInflater.inflate(R.layout.frame_item, parent, false);
            return new MyVholder(view);
        } else {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.frame_item, parent, false);
            return new MyVholder(v);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mlistiem != null ? mlistiem.size() : 0;
    }

    /**
     * Looks up the cell's views once per inflated item view, so each bind reuses them.
     */
    public static class MyVholder extends RecyclerView.ViewHolder {
        public final ImageView imgThumbnail;
        public final ImageView imgDownload;
        public final TextView tvPercentage;
        public final ProgressBar progressBar;
        public final RelativeLayout rlDownload;
        public final RelativeLayout rvloading;
        public final CardView cardView;

        public MyVholder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progressBar);
            imgThumbnail = itemView.findViewById(R.id.imgThumbnail);
            rlDownload = itemView.findViewById(R.id.rlDownload);
            imgDownload = itemView.findViewById(R.id.imgDownload);
            tvPercentage = itemView.findViewById(R.id.tvPercentage);
            rvloading = itemView.findViewById(R.id.rvloading);
            cardView = itemView.findViewById(R.id.card_lay);
        }
    }
}
