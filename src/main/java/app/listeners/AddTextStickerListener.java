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

import java.util.Objects;

/**
 * Confirm button of the text dialog: creates a new text sticker or updates the current one.
 */
public final class AddTextStickerListener implements View.OnClickListener {
    public final CakeEditActivity activity;
    public final Dialog dialog;
    public final String text;

    public AddTextStickerListener(CakeEditActivity cakeEditActivity, String text, Dialog dialog) {
        this.activity = cakeEditActivity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CakeEditActivity cakeEditActivity = this.activity;
        String text = this.text;
        Objects.requireNonNull(cakeEditActivity);
        try {
            // Blank or whitespace-only input shows an error, yet processing continues with the
            // text passed in at construction.
            if (cakeEditActivity.editText.getText().toString().trim().isEmpty()) {
                cakeEditActivity.editText.setError(cakeEditActivity.getString(R.string.et_error));
            } else {
                text = cakeEditActivity.editText.getText().toString();
            }
            cakeEditActivity.textstring = text;
            ((InputMethodManager) cakeEditActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(cakeEditActivity.editText.getWindowToken(), 0);
            // isVisible false means a new sticker is added with default styling; true only updates
            // the existing sticker below.
            if (!cakeEditActivity.isVisible) {
                cakeEditActivity.rvListandFont.setVisibility(View.VISIBLE);
                cakeEditActivity.stickerview.removeAllline();
                cakeEditActivity.btnLayout.setVisibility(View.GONE);
                Drawable listDrawable = cakeEditActivity.img_list.getDrawable();
                listDrawable.setColorFilter(cakeEditActivity.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                cakeEditActivity.img_fontStyle.getDrawable().setColorFilter(cakeEditActivity.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                cakeEditActivity.img_aC.getDrawable().setColorFilter(cakeEditActivity.getColor(R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                cakeEditActivity.img_aR.getDrawable().setColorFilter(cakeEditActivity.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                cakeEditActivity.img_aL.getDrawable().setColorFilter(cakeEditActivity.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                cakeEditActivity.finalTextStyle[1] = cakeEditActivity.fontarray[0];
                cakeEditActivity.finalTextStyle[0] = String.valueOf(0);
                cakeEditActivity.textfont = cakeEditActivity.fontarray[0];
                cakeEditActivity.texttype = cakeEditActivity.finalTextStyle[0];
                cakeEditActivity.fontOpacity = 255;
                cakeEditActivity.alignment = Layout.Alignment.ALIGN_CENTER;
                // 16777215 is 0x00FFFFFF: RGB white with a zero alpha byte.
                cakeEditActivity.textcolor = 16777215;
                cakeEditActivity.textShadow = false;
                cakeEditActivity.underline = false;
                // Overrides the texttype set three lines above, so the final value is "Normal".
                cakeEditActivity.texttype = "Normal";
                cakeEditActivity.stickerview.removeCurrentSticker();
                // Height is lines * 30 + 150, e.g. 2 lines gives 210.
                int lineCount = (cakeEditActivity.getLineCount(cakeEditActivity.textstring) * 30) + 150;
                // Multi-line width is length * 3.5 + 150, e.g. 20 chars gives 220; single-line is
                // length * 22 + 50, e.g. 5 chars gives 160.
                int length = cakeEditActivity.getLineCount(cakeEditActivity.textstring) > 1 ? (int) ((cakeEditActivity.textstring.length() * 3.5f) + 150.0f) : (cakeEditActivity.textstring.length() * 22) + 50;
                TextSticker textSticker = new TextSticker(cakeEditActivity);
                textSticker.setWidth(length);
                textSticker.setHeight(lineCount);
                textSticker.setDrawable(cakeEditActivity.getDrawable(R.drawable.sticker_transparent_background));
                textSticker.setText(cakeEditActivity.textstring);
                textSticker.setTextAlign(cakeEditActivity.alignment);
                // finalTextStyle[1] holds an asset path, so the font must exist under assets.
                textSticker.setTypeface(Typeface.createFromAsset(cakeEditActivity.getAssets(), cakeEditActivity.finalTextStyle[1]), "");
                textSticker.setAlpha(cakeEditActivity.fontOpacity);
                textSticker.setTextColor(cakeEditActivity.textcolor);
                textSticker.resizeText();
                cakeEditActivity.stickerview.addSticker(textSticker);
                cakeEditActivity.textStickerArrayList.add(textSticker);
                // The id is assigned and then incremented, so each new sticker gets its own id.
                textSticker.setid(cakeEditActivity.id);
                cakeEditActivity.id++;
                cakeEditActivity.sticker_id = textSticker.getid();
                cakeEditActivity.textSticker = textSticker;
                cakeEditActivity.textStickerOperationLayout.setVisibility(View.VISIBLE);
            }
            cakeEditActivity.isVisible = false;
            // Runs on both paths, so current style settings are always applied to textSticker.
            cakeEditActivity.runtimeTextStickerChanges(cakeEditActivity.textSticker);
            dialog.dismiss();
        } catch (Exception e) {
            // The dialog stays open, and the user is told the text was not applied.
            Toast.makeText(cakeEditActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
