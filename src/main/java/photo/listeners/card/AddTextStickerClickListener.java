/*
 * Confirms the text dialog by taking the typed text, or the preset text when the field is blank,
 * and storing it in the shared CardEditActivity fields. When the activity's isVisible flag is
 * false it resets the text style to defaults and builds a new sized text sticker. When the flag is
 * true it skips that step and restyles the current textSticker. In both cases it hides the
 * keyboard, clears the flag, applies the style and then dismisses the dialog.
 */
package photo.listeners.card;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.card.CardEditActivity;
import com.veldara.photo.oncake.birthday.photoeditor.stickerview.TextSticker;

public final class AddTextStickerClickListener implements View.OnClickListener {
    public final CardEditActivity activity;
    /**
     * Preset text that is used whenever the edit field holds only whitespace.
     */
    public final String text;
    public final Dialog dialog;

    public AddTextStickerClickListener(CardEditActivity cardEditActivity, String text, Dialog dialog) {
        this.activity = cardEditActivity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Any exception is swallowed, so a throw before the final step leaves the dialog open with
        // no message.
        try {
            // Falls back to the preset text when the field is blank
            String value = text;
            // The error mark is shown on the field, but the handler still goes on with the preset
            // value rather than returning.
            if (activity.editText.getText().toString().trim().isEmpty()) {
                activity.editText.setError(activity.getString(R.string.et_error));
            } else {
                value = activity.editText.getText().toString();
            }
            // Other steps read textstring, not the local value, so it must be stored before the
            // sticker is sized.
            activity.textstring = value;
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
            // Only a false flag creates a new sticker; when it is true, control jumps straight to
            // restyling whatever textSticker already refers to.
            if (!activity.isVisible) {
                activity.rvListandFont.setVisibility(View.VISIBLE);
                activity.stickerview.removeAllline();
                activity.btnLayout.setVisibility(View.GONE);
                activity.img_list.getDrawable().setColorFilter(activity.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                activity.img_fontStyle.getDrawable().setColorFilter(activity.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                activity.img_aC.getDrawable().setColorFilter(activity.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                activity.img_aR.getDrawable().setColorFilter(activity.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                activity.img_aL.getDrawable().setColorFilter(activity.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                // Slot 1 holds the font asset path and slot 0 the style, and both are reset to the
                // first font and a normal style.
                activity.finalTextStyle[1] = activity.fontarray[0];
                activity.finalTextStyle[0] = String.valueOf(Typeface.NORMAL);
                activity.textfont = activity.fontarray[0];
                activity.texttype = activity.finalTextStyle[0];
                activity.fontOpacity = 255;
                activity.alignment = Layout.Alignment.ALIGN_CENTER;
                activity.textcolor = Color.BLACK;
                activity.textShadow = false;
                activity.underline = false;
                activity.texttype = "Normal";
                // The current sticker is removed before the new one is added.
                activity.stickerview.removeCurrentSticker();
                // Height grows by 30 per line, so two lines give 2*30+150 = 210.
                int height = activity.getLineCount(activity.textstring) * 30 + 150;
                int width;
                if (activity.getLineCount(activity.textstring) > 1) {
                    // Multi-line text is sized by total length, so 20 characters give 20*3.5+150 =
                    // 220.
                    width = (int)(activity.textstring.length() * 3.5F + 150.0F);
                } else {
                    // Single-line width is 22 per character plus 50, so "Hi" gives 2*22+50 = 94.
                    width = activity.textstring.length() * 22 + 50;
                }

                TextSticker sticker = new TextSticker(activity);
                sticker.setWidth(width);
                sticker.setHeight(height);
                sticker.setDrawable(activity.getDrawable(R.drawable.sticker_transparent_background));
                sticker.setText(activity.textstring);
                sticker.setTextAlign(activity.alignment);
                // The typeface is loaded from the asset path in slot 1, which was just reset to
                // the first font.
                sticker.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.finalTextStyle[1]), "");
                sticker.setAlpha(activity.fontOpacity);
                sticker.setTextColor(activity.textcolor);
                sticker.resizeText();
                activity.stickerview.addSticker(sticker);
                activity.textStickerArrayList.add(sticker);
                // The id is taken from the activity's counter and the counter is then bumped, so
                // each new sticker gets the next number.
                sticker.setid(activity.id);
                ++activity.id;
                activity.sticker_id = sticker.getid();

                // Other listeners restyle through this field, so it must point at the new sticker.
                activity.textSticker = sticker;
                activity.textStickerOperationLayout.setVisibility(View.VISIBLE);
            }

            // The flag is cleared on both paths, so the next confirm builds a new sticker unless
            // something sets it again.
            activity.isVisible = false;
            activity.runtimeTextStickerChanges(activity.textSticker);
            dialog.dismiss();
        } catch (Exception ignored) {
        }

    }
}
