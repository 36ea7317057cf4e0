/*
 * Loads the device's JPEG and PNG images, plus GIFs when EXTRA_SHOW_GIF is set, from MediaStore on
 * the calling thread and groups them into PhotoDirectory objects. A single pass over a cursor
 * sorted newest first adds each photo to its bucket folder and to a combined folder, so every list
 * keeps that order. The combined folder is placed at INDEX_ALL_PHOTOS, followed by the buckets in
 * the order their newest photo appeared. The whole list is passed to the callback before the
 * method returns.
 */
package com.veldara.photo.oncake.birthday.photoeditor.gallery.utils;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.veldara.photo.oncake.birthday.photoeditor.gallery.ImagePicker;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.entity.Photo;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.entity.PhotoDirectory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaStoreHelper {

    /**
     * The fragment and adapter rely on the combined folder sitting at this index.
     */
    public static final int INDEX_ALL_PHOTOS = 0;

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }

    /**
     * Reads the device's images from MediaStore, newest first, grouped by folder. The first
     * directory ("All Images") holds every photo.
     */
    public static void getPhotoDirs(FragmentActivity activity, Bundle args, PhotosResultCallback resultCallback) {
        boolean showGif = args != null && args.getBoolean(ImagePicker.EXTRA_SHOW_GIF, false);
        String mime = MediaStore.Images.Media.MIME_TYPE + "=?";
        // Builds one placeholder per MIME type, and the count must match selectionArgs. For
        // example, with showGif false this gives "mime_type=? or mime_type=?" for jpeg and png;
        // with showGif true a third clause is added for gif.
        String selection = mime + " or " + mime + (showGif ? " or " + mime : "");
        String[] selectionArgs = showGif ? new String[]{"image/jpeg", "image/png", "image/gif"} : new String[]{"image/jpeg", "image/png"};
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        PhotoDirectory all = new PhotoDirectory("ALL", "All Images");
        // LinkedHashMap keeps first-seen order. Because rows come newest first, the bucket holding
        // the newest photo comes first.
        Map<String, PhotoDirectory> folders = new LinkedHashMap<>();
        Cursor data = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves only an empty combined folder.
        if (data != null) {
            while (data.moveToNext()) {
                // getColumnIndexOrThrow throws if a column is missing from the projection above.
                int id = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String bucketId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                String name = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                PhotoDirectory folder = folders.get(bucketId);
                if (folder == null) {
                    folder = new PhotoDirectory(bucketId, name);
                    folders.put(bucketId, folder);
                }
                // The same Photo object goes into both its bucket and the combined folder.
                Photo photo = new Photo(id, path);
                folder.getPhotos().add(photo);
                all.getPhotos().add(photo);
            }
            data.close();
        }
        List<PhotoDirectory> directories = new ArrayList<>();
        // Adding at index 0 of an empty list makes the combined folder the first element.
        directories.add(INDEX_ALL_PHOTOS, all);
        directories.addAll(folders.values());
        // Called even when nothing matched, in which case the list holds just the empty combined
        // folder.
        resultCallback.onResultCallback(directories);
    }
}
