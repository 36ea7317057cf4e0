/*
 * Runs the image picker screen: a photo grid plus a folder bar whose popup switches the grid
 * between folders. onCreate builds the grid adapter and the folder-list adapter over one shared
 * directories list. onCreateView wires the views and starts MediaStoreHelper.getPhotoDirs with a
 * PhotosResultListener; showDirectories refills that shared list and refreshes both adapters and
 * the popup height. openCamera writes a capture into the app's external Pictures folder, and
 * onActivityResult scans the file and puts it first in the combined folder. Camera and storage
 * permissions are requested one at a time, and onRequestPermissionsResult opens the camera once
 * both checks pass.
 */
package com.veldara.photo.oncake.birthday.photoeditor.gallery.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.ImagePicker;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.ImagePickerActivity;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.adapter.GalleryGridAdapter;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.entity.Photo;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.entity.PhotoDirectory;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.utils.MediaStoreHelper;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.utils.PermissionsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photo.listeners.picker.fragment.FinishClickListener;
import photo.listeners.picker.fragment.FolderSelectListener;
import photo.listeners.picker.fragment.FolderToggleClickListener;
import photo.listeners.picker.fragment.OpenCameraClickListener;
import photo.listeners.picker.fragment.PhotosResultListener;
import photo.listeners.picker.fragment.PopupDismissListener;

public class ImagePickerFragment extends Fragment {

    /**
     * onActivityResult matches this code to recognise the capture result.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * The folder popup shows at most this many rows before it scrolls.
     */
    public static int COUNT_MAX = 4;

    public GalleryGridAdapter photoGridAdapter;
    /**
     * Both adapters hold this same list object, so it must be changed in place. Assigning a new
     * list would not reach them.
     */
    public final List<PhotoDirectory> directories = new ArrayList<>();
    public ListPopupWindow listPopupWindow;
    private ArrayAdapter<PhotoDirectory> listAdapter;
    /**
     * Set by openCamera just before the capture starts. onActivityResult reads it to find the new
     * file.
     */
    private File cameraFile;

    public static ImagePickerFragment newInstance(Bundle options) {
        ImagePickerFragment fragment = new ImagePickerFragment();
        fragment.setArguments(options);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falling back to an empty Bundle makes getBoolean return its default, so the camera tile
        // shows when no options were passed.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // When the host is ImagePickerActivity, grid selections go straight into the activity's
        // selectedImageList. Otherwise they stay in a list local to this fragment.
        List<String> selected = getActivity() instanceof ImagePickerActivity ? ((ImagePickerActivity) getActivity()).selectedImageList : new ArrayList<>();
        photoGridAdapter = new GalleryGridAdapter(requireContext(), directories, selected);
        photoGridAdapter.setShowCamera(args.getBoolean(ImagePicker.EXTRA_SHOW_CAMERA, true));
        photoGridAdapter.onCameraClickListener = new OpenCameraClickListener(this);
        // Uses the same directories list as the grid adapter, so one notify after refilling
        // updates the popup rows.
        listAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, directories);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_picker, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_photos);
        // Uses DEFAULT_COLUMN_NUMBER when there are no arguments or the key is absent.
        int column = getArguments() == null ? ImagePicker.DEFAULT_COLUMN_NUMBER : getArguments().getInt(ImagePicker.EXTRA_GRID_COLUMN, ImagePicker.DEFAULT_COLUMN_NUMBER);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), column));
        recyclerView.setAdapter(photoGridAdapter);

        View folderBar = view.findViewById(R.id.folder_lay);
        TextView folderName = view.findViewById(R.id.folder_name);
        ImageView arrow = view.findViewById(R.id.folder_arrow);
        // The popup is full width and anchored under the folder bar. Its height is set later by
        // adjustHeight once the folder count is known.
        listPopupWindow = new ListPopupWindow(requireActivity());
        listPopupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        listPopupWindow.setAnchorView(folderBar);
        listPopupWindow.setAdapter(listAdapter);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new FolderSelectListener(this, folderName));
        listPopupWindow.setOnDismissListener(new PopupDismissListener(arrow));
        folderBar.setOnClickListener(new FolderToggleClickListener(this, arrow));
        view.findViewById(R.id.btn_close).setOnClickListener(new FinishClickListener(this));

        // As shown, getPhotoDirs queries on this thread and calls the listener before it returns.
        // Anything the listener uses, such as listPopupWindow in adjustHeight, must therefore
        // already exist at this point.
        MediaStoreHelper.getPhotoDirs(requireActivity(), getArguments(), new PhotosResultListener(this));
        return view;
    }

    /**
     * Fills the folders found by MediaStoreHelper and redraws the grid and the folder list.
     */
    public static void showDirectories(ImagePickerFragment fragment, List directories) {
        // Cleared and refilled in place so the references held by both adapters stay valid.
        fragment.directories.clear();
        fragment.directories.addAll(directories);
        fragment.photoGridAdapter.notifyDataSetChanged();
        fragment.listAdapter.notifyDataSetChanged();
        // The popup height depends on the folder count, so it is recomputed whenever the folders
        // change.
        fragment.adjustHeight();
    }

    public void adjustHeight() {
        int count = Math.min(listAdapter.getCount(), COUNT_MAX);
        // Each row is 56dp converted to pixels, showing at most COUNT_MAX rows and at least one.
        // For example, at density 2.0, 7 folders give min(7,4)=4 rows of 112px, so 448px; 0
        // folders still give 112px.
        listPopupWindow.setHeight(Math.max(1, count) * (int) (56 * getResources().getDisplayMetrics().density));
    }

    /**
     * Takes a photo into the app's Pictures folder; onActivityResult puts it first in the grid.
     */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(requireActivity().getPackageManager()) == null) {
            // Returns without doing anything when no app can handle the capture intent.
            return;
        }
        // The timestamp keeps each capture's file name distinct. getExternalFilesDir points to
        // app-specific storage.
        cameraFile = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared as the package name plus ".provider";
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the image through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cameraFile check ignores a result that arrives when this instance never set a target
        // file.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK && cameraFile != null) {
            String path = cameraFile.getAbsolutePath();
            // Scanning registers the file with MediaStore so later queries include it. The call
            // does not wait for the scan to finish.
            MediaScannerConnection.scanFile(requireContext(), new String[]{path}, null, null);
            if (directories.isEmpty()) {
                // When no folders have loaded yet, this creates the combined folder so that index
                // 0 exists for the insert below.
                directories.add(new PhotoDirectory("ALL", "All Images"));
            }
            // Prepends the shot to the combined folder only, which keeps the newest-first order.
            // The id is the path's hash, not a MediaStore row id.
            directories.get(MediaStoreHelper.INDEX_ALL_PHOTOS).getPhotos().add(0, new Photo(path.hashCode(), path));
            photoGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each request carries a single permission, so only the first result is checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The permissions are asked one at a time; this asks for the next or opens the camera.
            if (PermissionsUtils.checkCameraPermission(this) && PermissionsUtils.checkWriteStoragePermission(this)) {
                // Reached only when both checks return true, meaning both permissions are already
                // granted.
                openCamera();
            }
        }
    }
}
