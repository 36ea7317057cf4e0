/*
 * Reads the maximum count from the intent, wires the back and done buttons, and places an
 * ImagePickerFragment in the container under the tag "tag", reusing one the fragment manager has
 * restored. It then gives the fragment's grid adapter a MaxSelectionListener bound to that count.
 * selectedImageList and SelectedImageAdapter are public fields, reachable through the activity.
 */
package com.veldara.photo.oncake.birthday.photoeditor.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.fragment.ImagePickerFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photo.listeners.picker.MaxSelectionListener;
import photo.listeners.picker.RemoveImageClickListener;
import photo.listeners.picker.SelectDoneClickListener;
import photo.listeners.picker.grid.BackPressClickListener;

/**
 * Photo grid by folder on top, the chosen photos in a strip below; Done returns the first one.
 */
public class ImagePickerActivity extends AppCompatActivity {

    public final ArrayList<String> selectedImageList = new ArrayList<>();
    public SelectedImageAdapter selectedImageAdapter;
    public RecyclerView recyclerView;
    private ImagePickerFragment pickerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        // Without the extra, up to 9 photos may be chosen.
        int maxCount = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_COUNT, ImagePicker.DEFAULT_MAX_COUNT);
        recyclerView = findViewById(R.id.rv_selected);
        findViewById(R.id.btn_back).setOnClickListener(new BackPressClickListener(this));
        findViewById(R.id.btn_done).setOnClickListener(new SelectDoneClickListener(this));

        // Looking the fragment up by tag first avoids adding a second one after recreation, when
        // the manager has already restored the first.
        pickerFragment = (ImagePickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (pickerFragment == null) {
            // All the intent extras become the fragment's options, so every builder option reaches
            // it. Missing extras become an empty Bundle.
            Bundle options = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            pickerFragment = ImagePickerFragment.newInstance(options);
            // commitNow runs the transaction before it returns, instead of later as commit would.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, pickerFragment, "tag").commitNow();
        }
        // The listener is set whether the fragment is new or restored, so the limit still holds
        // after recreation.
        pickerFragment.photoGridAdapter.onItemCheckListener = new MaxSelectionListener(this, maxCount);
    }

    /**
     * Shows each chosen path as a center-cropped thumbnail with a remove button. The list is kept
     * by reference, not copied.
     */
    public static class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.ViewHolder> {
        public final Context context;
        public final List<String> selectedImageList;

        public SelectedImageAdapter(Context context, List<String> selectedImageList) {
            this.context = context;
            this.selectedImageList = selectedImageList;
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final ImageView image;
            public final View remove;

            public ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_selected);
                remove = itemView.findViewById(R.id.iv_remove);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_selected_image, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The path is wrapped in a File so Glide reads it from local storage.
            Glide.with(context).load(new File(selectedImageList.get(position))).centerCrop().into(holder.image);
            // RemoveImageClickListener receives this adapter and the index captured at bind time.
            holder.remove.setOnClickListener(new RemoveImageClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return selectedImageList.size();
        }
    }
}
