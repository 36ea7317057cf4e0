/*
 * Starts the sticker download on a tap only when a network connection is present; otherwise it
 * shows a short toast instead.
 */
package app.sticker.fragment;

import android.view.View;
import android.widget.Toast;

import com.veldara.photo.oncake.birthday.photoeditor.Utils.ChackInternet;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.fragment.All_Sticker_Fragment;

public final class StickerDownloadClickListener implements View.OnClickListener {
    public final All_Sticker_Fragment fragment;

    @Override
    public final void onClick(View view) {
        if (ChackInternet.isNetworkConnected(fragment.getActivity())) {
            // A new task is built on each click, because one AsyncTask instance may execute only
            // once; the empty array passes no parameters.
            fragment.new DownloadFileAsync().execute(new String[0]);
        } else {
            Toast.makeText(fragment.getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public StickerDownloadClickListener(All_Sticker_Fragment fragment) {
        this.fragment = fragment;
    }
}
