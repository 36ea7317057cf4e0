/*
 * Supplies RecyclerView cells for a list of image file paths. onCreateViewHolder inflates a cell
 * whose ImageView is looked up once in ViewHolder. onBindViewHolder loads the path at that
 * position into it through Glide and attaches a StickerItemClickListener built from this adapter
 * and the position. The item count is read from the held list on every call, so the owner of that
 * list must notify the adapter after changing it. drawableToBitmap is a standalone static helper
 * that turns any Drawable into a Bitmap.
 */
package com.veldara.photo.oncake.birthday.photoeditor.sticker_module.adapter_sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.sticker.adapter.StickerItemClickListener;

import java.util.ArrayList;

/**
 * Grid adapter showing one image per file path in stickerPaths. It keeps the list reference it is given
 * rather than a copy.
 */
public class Offline_Adapter extends RecyclerView.Adapter<Offline_Adapter.ViewHolder> {
   /**
    * Used both for Glide requests and for inflating cells.
    */
   public final Context context;

   public final Sticker_interfce sticker_interfce;
   public final ArrayList<String> stickerPaths;


   public Offline_Adapter(Context context, Sticker_interfce sticker_interfce, ArrayList<String> stickerPaths) {
      this.context = context;
      this.sticker_interfce = sticker_interfce;
      this.stickerPaths = stickerPaths;
   }

   /**
    * Caches the cell's ImageView so binding needs no view lookup.
    */
   public static class ViewHolder extends RecyclerView.ViewHolder {
      public final ImageView imageView;

      public ViewHolder(View view) {
         super(view);
         imageView = view.findViewById(R.id.img);
      }
   }

   /**
    * When the drawable is a BitmapDrawable with a bitmap, that same bitmap is returned, shared
    * with the drawable. Otherwise the drawable is drawn onto a new ARGB_8888 bitmap.
    */
   public static Bitmap drawableToBitmap(Drawable drawable) {
      if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
         return ((BitmapDrawable) drawable).getBitmap();
      }
      // Drawables with no intrinsic size, such as a ColorDrawable reporting -1 by -1, get a 1x1
      // bitmap, because createBitmap rejects zero or negative sizes.
      Bitmap bitmap = drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
              ? Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888) :
              Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      // Bounds must match the canvas, or the drawable would paint at whatever bounds it had
      // before.
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      return bitmap;
   }

   @Override
   public int getItemCount() {
      // Reads the live size of the shared list, so it reflects the owner's latest clear or refill.
      return stickerPaths.size();
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      Glide.with(context).load(stickerPaths.get(position)).into(holder.imageView);
      // A new listener is set on every bind because recycled cells would otherwise keep the one
      // for their previous position.
      holder.itemView.setOnClickListener(new StickerItemClickListener(this, position));
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the view itself; passing parent still
      // applies its layout params.
      View view = LayoutInflater.from(context).inflate(R.layout.offline_frames_item, parent, false);
      return new ViewHolder(view);
   }
}
