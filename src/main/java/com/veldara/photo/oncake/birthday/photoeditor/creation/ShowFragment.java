package com.veldara.photo.oncake.birthday.photoeditor.creation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * One saved image (or GIF) full screen; the path is kept in the arguments so a recreated page
 * shows the same file.
 */
public class ShowFragment extends Fragment {

    public ShowFragment() {
    }

    public ShowFragment(String path) {
        Bundle args = new Bundle();
        args.putString("path", path);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(requireContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this).load(requireArguments().getString("path")).into(image);
        return image;
    }
}
