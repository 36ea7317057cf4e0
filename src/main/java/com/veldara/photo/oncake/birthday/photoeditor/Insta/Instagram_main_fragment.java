/*
 * Takes a pasted post link, asks the server for that post's JSON with the stored login cookies,
 * and saves each photo or video it lists into the app's save folder while a notification shows
 * progress; the last finished file is then shown as a preview. The download button checks the
 * text, GetInstagramData checks the host, and callDownload strips the query, adds "?__a=1", shows
 * a blocking dialog and passes instaObserver to CommonClassForAPI. instaObserver reads the reply
 * as a ResponseModel and starts one DownloadFileAsync per file that is not already saved. When the
 * stored login flag is set, storyObserver also fills a row of users, and tapping one loads that
 * user's items through storyDetailObserver. The download tasks share customDialog, name,
 * contentTitle, statusText and the static et_text, and init must run before initViews because
 * initViews uses the views that init finds.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.listeners.insta.ClipboardPasteRunnable;
import app.listeners.insta.InstaLoginClickListener;
import app.listeners.insta.NotificationRunnable;
import app.listeners.insta.OpenFullImageListener;
import app.listeners.insta.OpenSliderListener;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.List;

public class Instagram_main_fragment extends Fragment implements UserListInterface{

    /**
     * Static, so every instance shares the view found by the most recent init; each download
     * result clears it, even on a fragment that is no longer added.
     */
    @SuppressLint("StaticFieldLeak")
    public static EditText et_text;
    public ImageView imginsta;
    public LinearLayout RLLoginInstagram;
    public RecyclerView RVUserList, RVStories;
    public TextView loginornot;
    public TextView tv_paste, login_btn1, imInfo, tvViewStories;
    public ProgressBar pr_loading_bar;
    /**
     * File name of the last finished download, written by doInBackground on the worker thread and
     * read by onPostExecute for the preview.
     */
    public String name;
    public UserListAdapter userListAdapter;
    public StoriesListAdapter storiesListAdapter;
    public CommonClassForAPI commonClassForAPI;
    /**
     * A new dialog is built on each callDownload; it is closed by instaObserver when a file
     * already exists or the lookup fails, or else by DownloadFileAsync.onPostExecute.
     */
    private Dialog customDialog;
    /**
     * Set in initViews; PasteText reads it, so PasteText must not run before initViews.
     */
    private ClipboardManager clipBoard;

    private void GetInstagramData() {
        try {
            URL aURL;
            aURL = new URL(et_text.getText().toString());
            if (aURL.getHost().equals("www.instagram.com")) {
                callDownload(et_text.getText().toString());
            } else {
                Instagram_main_fragment.setToast(getActivity(), getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Instagram_main_fragment.setToast(getActivity(), getResources().getString(R.string.enter_valid_url));
        }
    }

    /**
     * The field is set to textSet before any check, so the later "instagram.com" checks only
     * decide whether the field is set a second time; text without it stays in the field. A null
     * textSet, which the paste button passes when the clipboard is empty, clears the field and
     * then ends in the catch when equals is called on it.
     */
    private void PasteText(String textSet) {
        try {
            et_text.setText(textSet);
            // An empty string falls back to the first clipboard item, and it is copied only if it
            // contains "instagram.com".
            if (textSet.equals("")) {
                if (!clipBoard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData clip = clipBoard.getPrimaryClip();

                    ClipData.Item item = clip.getItemAt(0);
                    if (item.getText().toString().contains("instagram.com")) {
                        String pastedText = item.getText().toString();
                        et_text.setText(pastedText);
                    }
                    return;
                }
                ClipData.Item item = clipBoard.getPrimaryClip().getItemAt(0);

                if (!item.getText().toString().contains("instagram.com")) {
                    return;
                }
                et_text.setText(item.getText().toString());

            } else {
                if (!textSet.contains("instagram.com")) {
                    return;
                }
                et_text.setText(textSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callDownload(String url) {
        String newUrl = getUrlWithoutParameters(url);
        String cur_url = newUrl + "?__a=1";
        try {
            if (new Utils(getActivity()).isNetworkAvailable()) {
                if (commonClassForAPI != null) {
                    customDialog = new Dialog(getActivity());
                    View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.progress_dialog, null);
                    customDialog.setCancelable(false);
                    customDialog.setContentView(dialogView);
                    // A dialog is shown only on an activity that is not finishing, since a window
                    // cannot be added to one that is going away.
                    if (!customDialog.isShowing() && !requireActivity().isFinishing()) {
                        customDialog.show();
                    }
                    // The cookie header is built from the stored "user_id" and "session_id" prefs.
                    // The reply arrives in instaObserver, the one observer field used for every
                    // post lookup.
                    commonClassForAPI.callResult(instaObserver, cur_url, "ds_user_id=" + SharePrefs.getInstance(getActivity()).getString("user_id") + "; sessionid=" + SharePrefs.getInstance(getActivity()).getString("session_id"));
                }
            } else {
                Instagram_main_fragment.setToast(getActivity(), getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the spinner before the request; storyObserver hides it again on a result, an error or
     * completion.
     */
    private void callStoriesApi() {
        try {
            if (new Utils(getActivity()).isNetworkAvailable()) {
                if (commonClassForAPI != null) {
                    pr_loading_bar.setVisibility(View.VISIBLE);
                    commonClassForAPI.getStories(storyObserver, "ds_user_id=" + SharePrefs.getInstance(getActivity()).getString("user_id") + "; sessionid=" +
                            SharePrefs.getInstance(getActivity()).getString("session_id"));
                }
            } else {
                Instagram_main_fragment.setToast(getActivity(), requireActivity().getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * userId is the tapped user's pk from userListClick; storyDetailObserver gets the reply and
     * hides the spinner.
     */
    private void callStoriesDetailApi(String userId) {
        try {
            if (new Utils(getActivity()).isNetworkAvailable()) {
                if (commonClassForAPI != null) {
                    pr_loading_bar.setVisibility(View.VISIBLE);
                    commonClassForAPI.getFullDetailFeed(storyDetailObserver, userId,
                            "ds_user_id=" + SharePrefs.getInstance(getActivity()).getString("user_id") + "; sessionid=" +
                                    SharePrefs.getInstance(getActivity()).getString("session_id"));
                }
            } else {
                Instagram_main_fragment.setToast(getActivity(), requireActivity().getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads one file. params[0] is the source URL, params[1] the folder and params[2] the file
     * name. The output path is params[1] + params[2] with no separator added, so the folder string
     * must carry its own trailing separator to match the File(folder, name) check in
     * instaObserver. Every task uses DOWNLOAD_NOTIFICATION_ID, so tasks started together for a
     * multi-item post all update one notification.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadFileAsync extends AsyncTask<String, Integer, String> {

        public final NotificationManagerCompat notificationManagerCompat;
        // Progress notification builder
        public final NotificationCompat.Builder notificationBuilder;

        /**
         * Needs an attached fragment: requireActivity throws IllegalStateException otherwise, and
         * createNotificationBuilder also registers the channel.
         */
        public DownloadFileAsync() {
            notificationManagerCompat = NotificationManagerCompat.from(requireActivity());
            notificationBuilder = createNotificationBuilder();
        }

        /**
         * The content intent wraps an empty Intent, so the notification has a click target.
         * FLAG_UPDATE_CURRENT reuses one PendingIntent under request code 150 for every task.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            contentTitle = "Start downloading";
            Intent intent = new Intent();
            PendingIntent contentIntent = PendingIntent.getActivity(getActivity(), DOWNLOAD_NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(contentIntent);
            notificationBuilder.setTicker("Start downloading from the server");
            //Set FLAG_ONGOING_EVENT flag
            //Initially not cancelable
            notificationBuilder.setOngoing(true);
            notificationBuilder.setAutoCancel(false);
            //set icon to notification
            notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
            notificationBuilder.setContentTitle(contentTitle);
            //show a progress bar while it's downloading
            notificationBuilder.setProgress(100, 0, true);
            //Issues the notification
            notificationManagerCompat.notify(DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build());
        }

        /**
         * Returns null on success and an error text otherwise. Progress is a whole percent, for
         * example 50000 of 200000 bytes gives 25. total is a long so total * 100 cannot overflow
         * an int on large files. A content length of -1 (unknown) or 0 skips progress.
         */
        @Override
        public String doInBackground(String... params) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // Any reply other than 200 returns before the output file is opened, so no empty
                // file is left behind.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                // false opens the file for overwrite, so a stale file of the same name is replaced
                // rather than appended to.
                output = new FileOutputStream(params[1] + params[2], false);
                byte[] data = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // A cancelled task returns null, but AsyncTask then calls onCancelled instead
                    // of onPostExecute, so this is not reported as a finished download.
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // A partly written file is removed, so a later try does not take it for a download.
                if (output != null) new File(params[1] + params[2]).delete();
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (connection != null)
                    connection.disconnect();
            }
            // Reached only when the whole body was written; every failure path returns first and
            // leaves name unchanged.
            name = params[2];
            return null;
        }

        /**
         * Values from publishProgress are dropped here, so the notification keeps the
         * indeterminate bar set in onPreExecute.
         */
        @Override
        public void onProgressUpdate(Integer... progress) {
        }

        /**
         * Runs on the main thread. It closes the dialog, reports the result and turns the
         * notification into a finished, dismissable one.
         */
        @Override
        public void onPostExecute(String result) {
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }
            // result is null only for a finished download; an error text means it failed. A
            // fragment the user has left gets no toast or preview; the notification still updates.
            if (isAdded())
                Toast.makeText(getActivity(), result == null ? "Download Complete" : "Download Failed", Toast.LENGTH_SHORT).show();
            // Cleared whether or not the fragment is added, because et_text is static.
            et_text.setText("");

            contentTitle = result == null ? "Downloaded" : "Download Failed";
            statusText = result == null ? "Done" : "Failed";
            notificationBuilder.setContentTitle(contentTitle);
            //statusIcon will not be a progress icon anymore, indicate the user the file is downloaded, so set icon to check
            notificationBuilder.setSmallIcon(result == null ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_notify_error); //The status icon

            //Cancelable and dismisses on click :
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentText(statusText);

            // NotificationRunnable runs one second later on this main thread, after the builder
            // changes below are all in place.
            new Handler().postDelayed(new NotificationRunnable(this), 1000);

            // Zero max with indeterminate false removes the progress bar from the builder.
            notificationBuilder.setProgress(0, 0, false);
            // Uses the name from doInBackground, which is set only when the download finished.
            if (result == null && isAdded()) {
                getFromSaveFile(name);
            }
        }
    }



    /**
     * Builds the path from external storage plus "Download/<app name>/StatusSaver/Insta_Saver/"
     * and name, apart from Utils.RootDirectoryInsta. Both must name the same folder for the
     * preview to find the file. The path is also kept in the static Utils.imgpath.
     */
    public void getFromSaveFile(String name) {
        File f = new File(Environment.getExternalStorageDirectory(), "Download/" + getResources().getString(R.string.app_name) + "/StatusSaver/Insta_Saver/" + name);
        Glide.with(this).asDrawable().load(f).into(imginsta);
        Utils.imgpath = String.valueOf(f);
    }

    /**
     * Request code 100 with RESULT_OK is the only handled result. The login flag is read again
     * from prefs, so the label and story loading follow whatever the returning screen stored.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                String stringExtra = intent.getStringExtra("key");
                if (SharePrefs.getInstance(getActivity()).getBoolean("IsInstaLogin")) {
                    loginornot.setText("Logout From Instagram");
                    layoutCondition();
                    callStoriesApi();
                } else {
                    loginornot.setText("Login to view story");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the post reply with Gson. A multi-item post (sidecar) is walked child by child, and a
     * single post is handled as one item. Videos use video_url, and images use the last entry of
     * display_resources. A file that already exists is skipped with a toast and the loop goes on,
     * so in a mixed post the first existing child can close the dialog while other children are
     * still downloading.
     */
    private final DisposableObserver<JsonObject> instaObserver = new DisposableObserver<JsonObject>() {

        @Override
        public void onNext(JsonObject response) {
            try {
                Type type = new TypeToken<ResponseModel>() {
                }.getType();
                ResponseModel responseModel = new Gson().fromJson(response.toString(), type);
                // A reply without graphql or shortcode_media throws a NullPointerException here,
                // which the catch passes to onError.
                EdgeSidecarToChildren sidecar = responseModel.getGraphql().getShortcode_media().getEdge_sidecar_to_children();


                if (sidecar != null) {
                    List<Edge> edges = sidecar.getEdges();
                    for (int j = 0; j < edges.size(); j++) {
                        if (edges.get(j).getNode().isIs_video()) {
                            String url = (edges.get(j).getNode().getVideo_url());

                            File file = new File(Utils.RootDirectoryInsta, getVideoFilenameFromURL(url));
                            if (!file.exists()) {
                                new DownloadFileAsync().execute(url, Utils.RootDirectoryInsta, getVideoFilenameFromURL(url));
                            } else {
                                if (customDialog != null && customDialog.isShowing()) {
                                    customDialog.dismiss();
                                }
                                et_text.setText("");
                                Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            String url = (edges.get(j).getNode().getDisplay_resources().get(edges.get(j).getNode().
                                    getDisplay_resources().size() - 1).getSrc());
                            // Overwritten for each image child, so after the loop Utils.path holds
                            // the name of the last image.
                            Utils.path = getImageFilenameFromURL(url);
                            File file = new File(Utils.RootDirectoryInsta, getImageFilenameFromURL(url));
                            if (!file.exists()) {
                                new DownloadFileAsync().execute(url, Utils.RootDirectoryInsta, getImageFilenameFromURL(url));
                            } else {
                                if (customDialog != null && customDialog.isShowing()) {
                                    customDialog.dismiss();
                                }
                                et_text.setText("");
                                Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    // No sidecar means a single item, chosen by its own is_video flag.
                    if (responseModel.getGraphql().getShortcode_media().isIs_video()) {
                        String url = (responseModel.getGraphql().getShortcode_media().getVideo_url());
                        File file = new File(Utils.RootDirectoryInsta, getVideoFilenameFromURL(url));
                        if (!file.exists()) {
                            new DownloadFileAsync().execute(url, Utils.RootDirectoryInsta, getVideoFilenameFromURL(url));
                        } else {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                            et_text.setText("");
                            Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String url = (responseModel.getGraphql().getShortcode_media().getDisplay_resources().get(
                                responseModel.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc());
                        Utils.path = getImageFilenameFromURL(url);
                        File file = new File(Utils.RootDirectoryInsta, getImageFilenameFromURL(url));
                        if (!file.exists()) {
                            new DownloadFileAsync().execute(url, Utils.RootDirectoryInsta, getImageFilenameFromURL(url));
                        } else {
                            if (customDialog != null && customDialog.isShowing()) {
                                customDialog.dismiss();
                            }
                            et_text.setText("");
                            Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (Exception e) {
                // A response without the expected media fields fails like the call itself.
                onError(e);
            }
        }

        // Every failure, whether from the network call or from parsing in onNext, shows the same
        // "Account is Private !" toast and clears the field.
        @Override
        public void onError(Throwable t) {
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }

            et_text.setText("");
            Toast.makeText(getActivity(), "Account is Private !", Toast.LENGTH_SHORT).show();
            t.printStackTrace();
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public Instagram_main_fragment() {
    }

    public String getImageFilenameFromURL(String url) {
        try {
            return new File(new URL(url).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".png";
        }
    }

    /**
     * Same derivation as the image version; only the fallback extension, ".mp4", differs.
     */
    public String getVideoFilenameFromURL(String url) {
        try {
            return new File(new URL(url).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }

    /**
     * On API 26 and up, registers "downloader_channel" at low importance before building.
     * Registering an id that already exists does not create a second channel. Below API 26 the
     * channel id is ignored.
     */
    private NotificationCompat.Builder createNotificationBuilder() {
        // Create the NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel("downloader_channel", name, NotificationManager.IMPORTANCE_LOW);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        return new NotificationCompat.Builder(requireActivity(), "downloader_channel");
    }

    /**
     * Short toast centered on screen; used for every validation and connectivity message in this
     * class.
     */
    public static void setToast(Context mContext, String msg) {
        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Written by whichever DownloadFileAsync ran last, since all tasks share these fields.
     */
    public String statusText, contentTitle;
    /**
     * Used both as the PendingIntent request code and as the notification id, so every download
     * shows up in one notification slot.
     */
    private final int DOWNLOAD_NOTIFICATION_ID = 150;

    /**
     * Rebuilds the URI from scheme, authority, path and fragment with a null query, so only the
     * query is dropped. On a parse failure it shows the invalid-URL toast and returns "".
     */
    private String getUrlWithoutParameters(String url) {
        try {
            URI uri = new URI(url);
            return new URI(
                    uri.getScheme(),
                    uri.getAuthority(),
                    uri.getPath(),
                    null,
                    uri.getFragment()
            ).toString();
        } catch (Exception e) {
            e.printStackTrace();
            Instagram_main_fragment.setToast(getActivity(), getResources().getString(R.string.enter_valid_url));
        }
        return "";
    }

    /**
     * Finds every view and gets the API helper; initViews and the observers rely on these fields
     * being set.
     */
    private void init(View view) {
        imInfo = view.findViewById(R.id.imInfo);
        login_btn1 = view.findViewById(R.id.login_btn1);
        et_text = view.findViewById(R.id.et_text);
        tv_paste = view.findViewById(R.id.tv_paste);
        RVUserList = view.findViewById(R.id.RVUserList);
        RLLoginInstagram = view.findViewById(R.id.RLLoginInstagram);
        RVStories = view.findViewById(R.id.RVStories);
        tvViewStories = view.findViewById(R.id.tvViewStories);
        pr_loading_bar = view.findViewById(R.id.pr_loading_bar);
        imginsta = view.findViewById(R.id.imginsta);
        loginornot = view.findViewById(R.id.loginornot);
        imginsta.setOnClickListener(new OpenFullImageListener(this));

        commonClassForAPI = CommonClassForAPI.getInstance(getActivity());

    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        clipBoard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        imInfo.setOnClickListener(new OpenSliderListener(Instagram_main_fragment.this));

        // The folder is created again on each tap. The text must first pass Patterns.WEB_URL, and
        // only then does GetInstagramData check the host.
        login_btn1.setOnClickListener(view -> {
            Utils.createFileFolder();

            String getAll = et_text.getText().toString();
            if (getAll.equals("")) {
                Instagram_main_fragment.setToast(getActivity(), getResources().getString(R.string.enter_url));
            } else {
                if (Patterns.WEB_URL.matcher(getAll).matches()) {
                    GetInstagramData();
                } else {
                    Instagram_main_fragment.setToast(getActivity(), getResources().getString(R.string.enter_valid_url));
                }
            }
        });

        // pasteData stays null when there is no primary clip, and PasteText treats null through
        // its catch.
        tv_paste.setOnClickListener(view -> {
            String pasteData = null;

            ClipboardManager clipManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);

            if (clipManager.hasPrimaryClip()) {


                ClipData clip = clipManager.getPrimaryClip();
                ClipDescription clipDescription = clip.getDescription();

                if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
                //text data is available in clipboard
                {
                    ClipData.Item item = clip.getItemAt(0);
                    String url = item.getText().toString();
                }

                // coerceToText turns any clip item, such as a URI or intent, into text, so a
                // non-text clip still gives a string.
                ClipData.Item item = clip.getItemAt(0);
                pasteData = item.coerceToText(getActivity()).toString();
            }
            PasteText(pasteData);
        });

        // A one-span grid turned horizontal lays the users out in a single scrolling row.
        GridLayoutManager userListLayoutManager = new GridLayoutManager(getActivity(), 1);
        RVUserList.setLayoutManager(userListLayoutManager);
        RVUserList.setNestedScrollingEnabled(false);
        userListLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        // A logged-in user gets the stories loaded as soon as the view is built.
        if (SharePrefs.getInstance(getActivity()).getBoolean("IsInstaLogin")) {
            loginornot.setText("Logout From Instagram");
            layoutCondition();
            callStoriesApi();
        } else {
            loginornot.setText("Login to view story");
        }
        RLLoginInstagram.setOnClickListener(new InstaLoginClickListener(this));


        // Three columns scrolling vertically for the chosen user's items.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        RVStories.setLayoutManager(layoutManager);
        RVStories.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

    }

    /**
     * Order matters: init binds the views, the folder is created, then initViews wires the
     * listeners and may start the stories call.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.activity_insta, viewGroup, false);
        requireActivity().getWindow().setBackgroundDrawable(null);
        init(view);
        Utils.createFileFolder();
        initViews();
        return view;
    }

    /**
     * Sets the stories header text; it is called only when the login flag is set.
     */
    public void layoutCondition() {
        tvViewStories.setText(requireActivity().getResources().getString(R.string.stories));

    }

    /**
     * Disposing instaObserver stops a pending post lookup from delivering to this fragment after
     * it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        instaObserver.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ClipboardPasteRunnable runs 200 ms after each resume.
        new Handler().postDelayed(new ClipboardPasteRunnable(this), 200);
    }

    /**
     * Loads the tapped user's items, using the user's pk turned into a string as the id.
     */
    @Override
    public void userListClick(int pos, TrayModel modelUserList) {
        callStoriesDetailApi(String.valueOf(modelUserList.getUser().getPk()));
    }

    /**
     * Each reply builds a new UserListAdapter from the tray, with this fragment as the click
     * target, so a reload replaces the whole list.
     */
    private final DisposableObserver<StoryModel> storyObserver = new DisposableObserver<StoryModel>() {
        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void onNext(StoryModel response) {
            // The list is shown and the spinner hidden before building the adapter, so a parse
            // failure in the try still leaves the spinner hidden.
            RVUserList.setVisibility(View.VISIBLE);
            pr_loading_bar.setVisibility(View.GONE);
            try {
                userListAdapter = new UserListAdapter(getActivity(), response.getTray(), Instagram_main_fragment.this);
                RVUserList.setAdapter(userListAdapter);
                userListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable th) {
            pr_loading_bar.setVisibility(View.GONE);
            th.printStackTrace();
        }

        @Override
        public void onComplete() {
            pr_loading_bar.setVisibility(View.GONE);
        }

    };


    /**
     * Each reply replaces the items grid with a new StoriesListAdapter built from reel_feed items;
     * a missing reel_feed ends in the catch with the grid left empty.
     */
    private final DisposableObserver<FullDetailModel> storyDetailObserver = new DisposableObserver<FullDetailModel>() {

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void onNext(FullDetailModel response) {
            RVStories.setVisibility(View.VISIBLE);
            pr_loading_bar.setVisibility(View.GONE);
            try {

                storiesListAdapter = new StoriesListAdapter(getActivity(), response.getReel_feed().getItems());
                RVStories.setAdapter(storiesListAdapter);
                storiesListAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable th) {
            pr_loading_bar.setVisibility(View.GONE);
            th.printStackTrace();
        }

        @Override
        public void onComplete() {
            pr_loading_bar.setVisibility(View.GONE);
        }

    };

}
