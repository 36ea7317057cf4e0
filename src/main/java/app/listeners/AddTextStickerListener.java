/*
 * Applies the text typed in the cake editor's text dialog. On click it takes the edit field's
 * text, or the constructor's text when the field is blank, stores it on the activity and hides the
 * keyboard. When the activity's isVisible flag is false, it resets the activity's text style
 * fields to defaults, replaces the current sticker with a new TextSticker sized from the text, and
 * registers that sticker. Every path that reaches the end clears isVisible, pushes the activity's
 * style onto activity.textSticker and dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.activity.CakeEditActivity;
import com.veldara.photo.oncake.birthday.photoeditor.stickerview.TextSticker;

public final class AddTextStickerListener implements View.OnClickListener {
    public final CakeEditActivity activity;
    public final Dialog dialog;
    /**
     * Fallback text, used when the edit field is empty or holds only whitespace.
     */
    public final String text;

    public AddTextStickerListener(CakeEditActivity activity, String text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String text = this.text;
        try {
            // A blank field gets an error message, but the click still goes on and applies the
            // constructor text instead.
            if (activity.editText.getText().toString().trim().isEmpty()) {
                activity.editText.setError(activity.getString(R.string.et_error));
            } else {
                text = activity.editText.getText().toString();
            }
            // Kept on the activity because the sizing below and runtimeTextStickerChanges read
            // textstring from there.
            activity.textstring = text;
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
            // False builds a new sticker; true skips creation, and only the restyle call below
            // runs, on the existing activity.textSticker.
            if (!activity.isVisible) {
                activity.rvListandFont.setVisibility(View.VISIBLE);
                activity.stickerview.removeAllline();
                activity.btnLayout.setVisibility(View.GONE);
                // Only img_aC is tinted icon_color; the other four icons are tinted white.
                Drawable listDrawable = activity.img_list.getDrawable();
                listDrawable.setColorFilter(activity.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                activity.img_fontStyle.getDrawable().setColorFilter(activity.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                activity.img_aC.getDrawable().setColorFilter(activity.getColor(R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                activity.img_aR.getDrawable().setColorFilter(activity.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                activity.img_aL.getDrawable().setColorFilter(activity.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                // Resets the style: the first font in fontarray, normal weight, full opacity (255
                // of 255), centred, no shadow and no underline.
                activity.finalTextStyle[1] = activity.fontarray[0];
                activity.finalTextStyle[0] = String.valueOf(Typeface.NORMAL);
                activity.textfont = activity.fontarray[0];
                activity.texttype = activity.finalTextStyle[0];
                activity.fontOpacity = 255;
                activity.alignment = Layout.Alignment.ALIGN_CENTER;
                activity.textcolor = 16777215;
                activity.textShadow = false;
                activity.underline = false;
                // The stored label ends as "Normal", replacing the numeric string assigned a few
                // lines above.
                activity.texttype = "Normal";
                // Removes the currently selected sticker so the new one takes its place.
                activity.stickerview.removeCurrentSticker();
                // Height is 30 per line plus 150, so one line gives 180 and three lines give 240.
                int lineCount = (activity.getLineCount(activity.textstring) * 30) + 150;
                // Width follows the character count: a single line of 10 characters gives 10*22+50
                // = 270, and multi-line text of 40 characters gives 40*3.5+150 = 290, truncated to
                // int.
                int length = activity.getLineCount(activity.textstring) > 1 ? (int) ((activity.textstring.length() * 3.5f) + 150.0f) : (activity.textstring.length() * 22) + 50;
                TextSticker textSticker = new TextSticker(activity);
                textSticker.setWidth(length);
                textSticker.setHeight(lineCount);
                textSticker.setDrawable(activity.getDrawable(R.drawable.sticker_transparent_background));
                textSticker.setText(activity.textstring);
                textSticker.setTextAlign(activity.alignment);
                // finalTextStyle[1] is an asset path, so the font loads from the app's assets; if
                // the file is missing, createFromAsset throws and control lands in the catch.
                textSticker.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.finalTextStyle[1]), "");
                textSticker.setAlpha(activity.fontOpacity);
                textSticker.setTextColor(activity.textcolor);
                textSticker.resizeText();
                activity.stickerview.addSticker(textSticker);
                activity.textStickerArrayList.add(textSticker);
                // The sticker takes its id from the activity counter, which then advances, so each
                // sticker added here gets a distinct id; sticker_id and textSticker then point at
                // it.
                textSticker.setid(activity.id);
                activity.id++;
                activity.sticker_id = textSticker.getid();
                activity.textSticker = textSticker;
                activity.textStickerOperationLayout.setVisibility(View.VISIBLE);
            }
            // Cleared on both paths, so the next click builds a new sticker unless something sets
            // the flag again.
            activity.isVisible = false;
            // Applies the activity's current text fields to the sticker, whether it was just
            // created or already existed.
            activity.runtimeTextStickerChanges(activity.textSticker);
            // Reached only when every step above succeeds.
            dialog.dismiss();
        } catch (Exception e) {
            // The dialog stays open, and the user is told the text was not applied.
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
