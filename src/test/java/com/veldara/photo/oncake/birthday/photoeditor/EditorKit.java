package com.veldara.photo.oncake.birthday.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.photo.oncake.birthday.photoeditor.gallery.ImagePickerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Predicate;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Steps both editors share: the user's gestures and checks of what was drawn or written. */
public final class EditorKit {
    private EditorKit() {
    }

    public static Bitmap solid(int color, int size) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    public static File png(File file, int color, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(color, size).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static boolean isPng(File file) throws IOException {
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            in.read(head);
        }
        return head[1] == 'P' && head[2] == 'N' && head[3] == 'G';
    }

    /** Pixels of the decoded file within 40 of the given colour in every channel. */
    public static int count(File file, int color) throws IOException {
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) < 40 && Math.abs(Color.green(p) - Color.green(color)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 40) n++;
            }
        }
        return n;
    }

    /** A full disk in the folder: each name the editor may pick opens, and writing to it fails. */
    public static void fullDisk(File folder, String prefix) throws IOException {
        folder.mkdirs();
        for (int i = 0; i < 10000; i++) {
            java.nio.file.Files.createSymbolicLink(new File(folder, prefix + i + ".png").toPath(), java.nio.file.Path.of("/dev/full"));
        }
    }

    /** The laid-out row of a RecyclerView. */
    public static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        TestApp.idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Predicate<View> match) {
        if (match.test(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), match);
                if (v != null) return (T) v;
            }
        }
        return null;
    }

    /** Types the text in the open text dialog and confirms it. */
    public static void typeText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edttext)).setText(text);
        d.findViewById(R.id.okay).performClick();
    }

    /** The gallery button opens the picker for request 233; the picked file comes back as SELECTED_PHOTOS. */
    public static void pickPhoto(Activity a, File photo) {
        a.findViewById(R.id.gallry).performClick();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(233, r.requestCode);
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS", photo.getPath()));
    }

    public static void drag(View v, float dx, float dy) {
        drag(v, 50, 50, dx, dy);
    }

    /** A touch at (x, y) moved by (dx, dy); no move is a tap. */
    public static void drag(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Puts a downloaded sticker pack "Cakes" in place, opens the sticker grid and taps its first sticker. */
    public static void addSticker(Activity a, int color) throws IOException {
        png(new File(a.getFilesDir(), "Sticker Module/Cakes/s1.png"), color, 40);
        a.findViewById(R.id.btnsticker).performClick();
        View grid = a.findViewById(R.id.sticker_grid_fragment);
        assertEquals(View.VISIBLE, grid.getVisibility());
        Predicate<View> pack = v -> v instanceof RecyclerView && v.getId() == R.id.Frame_Grid
                && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() == 1;
        TestApp.idleUntil(() -> find(grid, pack) != null);
        row(find(grid, pack), 0).itemView.performClick();
    }
}
