/*
 * Shows one sticker category as a page. On creation it reads the category name from its arguments.
 * If that category's folder already exists under the app's files directory, it lists the files
 * there into a three-column grid; otherwise it shows the category thumbnail and a download button
 * whose click goes to StickerDownloadClickListener. DownloadFileAsync fetches the category zip
 * from the URL held by DataHelper and saves it next to that folder, then unzip extracts it and
 * getdata fills the grid. The fields path and ziprealpath are set in the background step and read
 * in onPostExecute, which links the two.
 */
package com.veldara.photo.oncake.birthday.photoeditor.sticker_module.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;
import com.veldara.photo.oncake.birthday.photoeditor.card.CardEditActivity;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.DataHelper;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.adapter_sticker.Offline_Adapter;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.adapter_sticker.Sticker_interfce;

import app.sticker.fragment.StickerDownloadClickListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;

public class All_Sticker_Fragment extends Fragment {


   public Sticker_interfce sticker_interfce;
   public RelativeLayout rlDownload;
   public TextView tvPercentage;
   public TextView btnad;
   public RecyclerView mrecyclerView;
   /**
    * Final and reused: getdata clears and refills this same list, and every Offline_Adapter it
    * builds keeps a reference to it.
    */
   public final ArrayList<String> stickerPaths = new ArrayList<>();
   private TextView rvvis;
   public View view;
   public ImageView bigthumb;
   public ProgressBar progressBar;
   public String catName;

   private String path;
   private String ziprealpath;

   public DataHelper dataHelper;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      view = inflater.inflate(R.layout.sticker_fragment, container, false);
      // Removes the background of the whole activity window, not just this fragment's, each time a
      // page view is created.
      requireActivity().getWindow().setBackgroundDrawable(null);
      // Views must be found before initAction, which uses them straight away.
      FindByIds();
      initAction();
      return view;
   }

   private void FindByIds() {
      mrecyclerView = view.findViewById(R.id.Frame_Grid);
      rvvis = view.findViewById(R.id.rvvis);
      btnad = view.findViewById(R.id.btnad);
      bigthumb = view.findViewById(R.id.bigthumb);
      progressBar = view.findViewById(R.id.progressBar);
      tvPercentage = view.findViewById(R.id.tvPercentage);
      rlDownload = view.findViewById(R.id.rlDownload);
   }

   /**
    * Called by ViewPagerAdapter. The category name and position travel in the arguments Bundle, so
    * they survive the fragment being recreated.
    */
   public static Fragment getInstance(int position, String categoryName) {
      Fragment fragment = null;
      try {
         fragment = new All_Sticker_Fragment();
         Bundle bundle = new Bundle();
         bundle.putString("categoryName", categoryName);
         bundle.putInt("positionIs", position);
         fragment.setArguments(bundle);
      } catch (NullPointerException e) {
         e.printStackTrace();
      }
      return fragment;
   }

   private void initAction() {
      Bundle bundle = getArguments();
      // Requires creation through getInstance; a fragment made without arguments gets a null
      // bundle here.
      catName = bundle.getString("categoryName");
      dataHelper = new DataHelper(getActivity());

      progressBar.setMax(100);
      progressBar.setProgress(0);

      // The static compair_str decides which editor receives sticker picks. For any other value
      // the field is left as it was, which is null on first creation.
      if (FrameUtils.compair_str.equals("CardFrag")) {
         sticker_interfce = CardEditActivity.cardactivity;
      } else if (FrameUtils.compair_str.equals("CakeFrag")) {
         sticker_interfce = CakeEditActivity.cakeactivity;
      }
      // The category is treated as downloaded when its extracted folder exists, named after the
      // first DataHelper row for catName; get(0) expects at least one such row.
      File file = new File(requireActivity().getFilesDir().getAbsolutePath(), "Sticker Module/" + dataHelper.getAllNotes(catName).get(0).getCategory_name());
      if (file.exists()) {
         getdata(dataHelper.getAllNotes(catName).get(0).getCategory_name());
         btnad.setVisibility(View.GONE);
         bigthumb.setVisibility(View.GONE);

      } else {
         bigthumb.setVisibility(View.VISIBLE);
         // The category's small thumbnail is shown as a preview until the set is downloaded.
         Glide.with(this).load(dataHelper.getAllNotes(catName).get(0).getCategory_small_thumb()).into(bigthumb);
      }

      btnad.setOnClickListener(new StickerDownloadClickListener(this));
   }


   /**
    * doInBackground runs off the main thread, while onPreExecute, onProgressUpdate and
    * onPostExecute run on the main thread and touch this fragment's views. The String result is
    * null on success or the exception text on failure.
    */
   @SuppressLint("StaticFieldLeak")
   public class DownloadFileAsync extends AsyncTask<String, Integer, String> {

      @Override
      public String doInBackground(String... aurl) {
         try {

            // The URL comes from DataHelper for catName, not from the task's parameters.
            URL url = new URL(dataHelper.getAllNotes(catName).get(0).getCategory_zip_url());
            // Firebase Performance wraps the connection so the request is recorded as a network
            // trace.
            HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setRequestMethod("GET");
            // No request body is sent; on Android a true here would turn the GET into a POST.
            urlConnection.setDoOutput(false);
            urlConnection.connect();
            // The length comes from the response header and is -1 when unknown or beyond int
            // range.
            int lenghtOfFile = urlConnection.getContentLength();
            String folderPath = requireActivity().getFilesDir().getAbsolutePath() + "/Sticker Module/";
            File file = new File(folderPath);
            if (!file.exists()) {
               // The result of mkdirs is not checked; if the folder is still missing, the
               // FileOutputStream below throws and the download is reported as failed.
               file.mkdirs();
            }
            File outputFile = new File(file, dataHelper.getAllNotes(catName).get(0).getCategory_name() + ".zip");
            // Kept in fields so onPostExecute can find the zip and the extraction folder;
            // ziprealpath is the same folder that initAction and getdata look for.
            path = requireActivity().getFilesDir().getAbsolutePath() + "/Sticker Module/" + dataHelper.getAllNotes(catName).get(0).getCategory_name() + ".zip";
            ziprealpath = requireActivity().getFilesDir().getAbsolutePath() + "/Sticker Module/" + dataHelper.getAllNotes(catName).get(0).getCategory_name() + "/";

            // Both streams are closed even when the copy throws; the partly written zip stays on
            // disk in that case.
            try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                 InputStream inputStream = urlConnection.getInputStream()) {

               byte[] buffer = new byte[1024];
               int bufferLength;

               long total = 0;

               while ((bufferLength = inputStream.read(buffer)) != -1) {
                  total += bufferLength;
                  // Percent of the reported length. For example, 524288 bytes read of 2097152
                  // gives 25. With no length reported (-1 or 0) no percentage is shown.
                  if (lenghtOfFile > 0) {
                     // total is a long, so total * 100 cannot overflow before the division.
                     publishProgress((int) (total * 100 / lenghtOfFile));
                  }
                  fileOutputStream.write(buffer, 0, bufferLength);
               }
               fileOutputStream.flush();
            }

         } catch (final Exception e) {
            // A failed download (no network, an error reply) is reported to onPostExecute.
            return e.toString();
         }
         // null means the download finished.
         return null;
      }

      @Override
      public void onPostExecute(String result) {

         if (result != null) {
            // Nothing is unpacked; the download button comes back so the user can try again.
            rlDownload.setVisibility(View.GONE);
            btnad.setVisibility(View.VISIBLE);
            bigthumb.setVisibility(View.VISIBLE);
            Toast.makeText(view.getContext(), "Download Failed", Toast.LENGTH_SHORT).show();
            return;
         }
         try {

            // Extraction is skipped when the category folder already exists.
            File unCompressedPath = new File(ziprealpath);
            if (!unCompressedPath.exists()) {
               unzip(path, ziprealpath);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         // The progress panel is hidden whatever the outcome of the unpacking.
         rlDownload.setVisibility(View.GONE);
         try {
            // Runs even when extraction failed; the folder is then missing, isDirectory is false
            // and the grid gets no adapter.
            getdata(dataHelper.getAllNotes(catName).get(0).getCategory_name());
         } catch (NullPointerException e) {
            e.getMessage();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      @Override
      public void onPreExecute() {
         super.onPreExecute();
         // Swaps the button and thumbnail for the progress panel before the background work
         // starts.
         btnad.setVisibility(View.GONE);
         rlDownload.setVisibility(View.VISIBLE);
         bigthumb.setVisibility(View.GONE);
      }

      @SuppressLint("SetTextI18n")
      @Override
      public void onProgressUpdate(Integer... progress) {
         // Values run from 0 to 100 as computed in doInBackground, matching the setMax(100) in
         // initAction.
         progressBar.setProgress(progress[0]);
         tvPercentage.setText(progress[0].toString() + "%");
      }


   }

   /**
    * Rebuilds the grid from the files in the category folder. stickerPaths is cleared first so
    * repeated calls don't duplicate entries. listFiles gives no guaranteed order. If the path is not a
    * directory, the list is still cleared but no adapter is set.
    */
   public void getdata(String catName) {
      stickerPaths.clear();
      File file = new File(requireActivity().getFilesDir().getAbsolutePath(), "Sticker Module/" + catName);
      if (file.isDirectory()) {
         File[] files = file.listFiles();
         for (File value : files) {
            stickerPaths.add(value.getAbsolutePath());
         }
         // rvvis is only ever made visible here, never hidden, even after a later call that finds
         // files.
         if (stickerPaths.size() == 0) {
            rvvis.setVisibility(View.VISIBLE);
         }
         // A new adapter and layout manager are set on each call.
         Offline_Adapter adapter = new Offline_Adapter(getActivity(), sticker_interfce, stickerPaths);
         // Three columns.
         GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
         mrecyclerView.setAdapter(adapter);
         mrecyclerView.setLayoutManager(gridLayoutManager);
      }
   }

   /**
    * Extracts each entry with its first path segment removed. Entries whose canonical path falls
    * outside destDirectory are skipped. Any IOException ends extraction and removes destDirectory,
    * so a broken set is not taken for an unpacked one.
    */
   public static void unzip(String zipFilePath, String destDirectory) {
      int BUFFER_SIZE = 8192;
      ZipInputStream zipIn = null;
      try {
         zipIn = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFilePath)));
         // The canonical form resolves ".." segments and symbolic links, so the containment check
         // below compares real locations.
         String destCanonical = new File(destDirectory).getCanonicalPath();
         ZipEntry entry;
         while ((entry = zipIn.getNextEntry()) != null) {
            final String name = entry.getName();
            // Drop the archive's top-level folder from the entry path.
            String relativePath = name.substring(name.indexOf("/") + 1);
            // For example, "Birthday/cake1.png" becomes "cake1.png". A name with no slash gives
            // indexOf -1 and stays whole. "Birthday/" becomes empty and maps to destDirectory
            // itself.
            File outputFile = new File(destDirectory, relativePath);
            String outputCanonical = outputFile.getCanonicalPath();
            // Equality lets the top-level folder entry through. Anything else must lie below
            // destCanonical plus a separator, so a sibling such as "dest2" is not taken as inside
            // "dest".
            if (!outputCanonical.equals(destCanonical)
                    && !outputCanonical.startsWith(destCanonical + File.separator)) {
               continue;
            }
            // Directory entries create themselves; file entries need their parent folder.
            File dir = entry.isDirectory() ? outputFile : outputFile.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
               // This counts as an IOException, so it is caught below and ends extraction.
               throw new FileNotFoundException("Invalid path: " + dir.getAbsolutePath());
            }
            if (!entry.isDirectory()) {
               try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                  int count;
                  byte[] buffer = new byte[BUFFER_SIZE];
                  // zipIn.read returns -1 at the end of the current entry, not of the whole
                  // archive, so this loop copies exactly one entry.
                  while ((count = zipIn.read(buffer)) != -1) {
                     fos.write(buffer, 0, count);
                  }
               }
            }
         }
      } catch (IOException ioe) {
         // Extraction stops on read or write errors, and the partial folder goes with it.
         FileUtils.deleteQuietly(new File(destDirectory));
      } finally {
         // The stream is closed on success and after an error; a failure to close is ignored.
         if (zipIn != null) {
            try {
               zipIn.close();
            } catch (IOException ignored) {
            }
         }
      }
   }
}
