/*
 * Runs the cake photo editor screen. The screen has a background from FrameUtils.frammBitmap, a
 * movable gallery photo, and a StickerView that holds drawable and text stickers. onCreate binds
 * the views, starts a native ad load, wires the clicks, then sets up the text toolbar. Text
 * editing keeps its state in activity fields (text, style, font, alignment, opacity, underline,
 * shadow). getStickerValues fills those fields from a tapped sticker, and
 * runtimeTextStickerChanges writes them back onto textSticker. Saving captures the StickerView
 * into a bitmap, writes a PNG under DCIM and opens the share screen; on success the view stays
 * locked until onResume.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout.Alignment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.MultiTouchListener;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.SharePreferenceUtil;
import com.veldara.photo.oncake.birthday.photoeditor.gallery.ImagePicker;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.adapter_sticker.Sticker_interfce;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.fragment.StickFragment;
import com.veldara.photo.oncake.birthday.photoeditor.stickerview.DrawableSticker;
import com.veldara.photo.oncake.birthday.photoeditor.stickerview.Sticker;
import com.veldara.photo.oncake.birthday.photoeditor.stickerview.StickerView;
import com.veldara.photo.oncake.birthday.photoeditor.stickerview.TextSticker;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.bumptech.glide.Glide;

import app.listeners.AddTextStickerListener;
import app.listeners.AlertDismissClickListener;
import app.listeners.BackgroundSelectCancelListener;
import app.listeners.CakeEditAddTextClickListener;
import app.listeners.CakeEditBackClickListener;
import app.listeners.CakeEditDialogListener;
import app.listeners.CakeEditDialogNoOpListener;
import app.listeners.CakeEditExitDialogListener;
import app.listeners.CakeEditOpenTabClickListener;
import app.listeners.CakeEditPermissionClickListener;
import app.listeners.CakeEditPositionListener;
import app.listeners.CakeEditSaveClickListener;
import app.listeners.CakeEditStickerSelectListener;
import app.listeners.CloseTextWindowListener;
import app.listeners.DialogFocusSoftInputListener;
import app.listeners.FontColorClickListener;
import app.listeners.FontListClickListener;
import app.listeners.TextColorPickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

/**
 * Acts as the OnClickListener for every text-toolbar control registered in TextStickerDiloge. It
 * also implements Sticker_interfce so that getsticker can add a picked drawable sticker.
 */
public class CakeEditActivity extends AppCompatActivity implements Sticker_interfce, OnClickListener {

    public ImageView addTextTab;
    public ImageView imgbackground, imggallerys;
    public LinearLayout btnLayout;
    public RecyclerView rvListandFont;

    public RelativeLayout keyBoardTab, fontStyleTab, listTab, colorTab, txtNormal, txtBold, txtItalic, txtBoldItalic, txtShadow, txtUnderline, colorPicker, doneTab, alignLeft, alignRight, alignCenter, textStickerOperationLayout;
    /**
     * slide_up plays when a text-sticker tap opens the panel, and slide_down plays when
     * closeTextWindow or Back closes it.
     */
    public Animation slide_up, slide_down;
    public ImageView img_fontStyle, img_list, txt_normal, txt_bold, txt_italic, txt_bolditalic, txt_underline, txt_shadow, img_aC, img_aL, img_aR;

    /**
     * Range is 0..255, with the max set in both colorTab and stickerevent. Its progress is copied
     * into fontOpacity and applied as the text sticker's alpha.
     */
    public SeekBar opacitySeekBar;
    /**
     * Holds the last capture made by SaveImage, which is also published as
     * FrameUtils.Saveingbitmap.
     */
    public Bitmap cakeBitmap;
    /**
     * Set to true when the keyboard tab reopens the text input dialog.
     */
    public boolean isVisible = false;
    public StickerView stickerview;


    public EditText editText;


    /**
     * Both adapters are built in TextStickerDiloge. onStickerClicked and the list tab call
     * notifyDataSetChanged on them, so they must exist before any sticker is tapped.
     */
    public FontColorAdapter fontColorAdapter;
    public FontListAdapter fontListAdapter;
    public String textstring;
    /**
     * Alpha for the text sticker, 0..255. It is filled from a tapped sticker's getAlpha and from
     * the opacity bar.
     */
    public int fontOpacity;
    /**
     * Alignment applied on the next runtimeTextStickerChanges. The left, center and right buttons
     * set ALIGN_NORMAL, ALIGN_CENTER and ALIGN_OPPOSITE.
     */
    public Alignment alignment;
    /**
     * Font asset paths loaded from R.array.FontFamily on every Addtext call. The font list adapter
     * and the style buttons' fallback both index into this array.
     */
    public String[] fontarray;

    /**
     * Index 0 holds a Typeface style constant as a decimal string; for example, BOLD gives "1".
     * Index 1 holds the font's asset path. runtimeTextStickerChanges reads both to build the
     * typeface.
     */
    public final String[] finalTextStyle = new String[2];

    public String textfont;

    /**
     * sticker_id holds the id of the last tapped text sticker. It is matched against
     * textStickerArrayList to choose textSticker.
     */
    public int textcolor, id = 1, sticker_id = 1;
    /**
     * Searched by id in onStickerClicked to find the text sticker that toolbar edits will act on.
     */
    public final ArrayList<TextSticker> textStickerArrayList = new ArrayList<>();

    /**
     * One of "Normal", "Bold", "Italic" or "Bolditalic". The spelling must match the switch cases
     * in getStickerValues and setTextTypeSelection.
     */
    public String texttype = "Normal";
    public boolean textShadow, underline;
    /**
     * Target of every toolbar edit. The underline and shadow handlers call it without a null
     * check, so a text sticker must have been chosen first.
     */
    public TextSticker textSticker;
    /**
     * The last text sticker passed to onStickerClicked, stored before the id lookup chooses
     * textSticker.
     */
    public TextSticker temp_sticker = null;
    @SuppressLint("StaticFieldLeak")
    public static CakeEditActivity cakeactivity;
    public StickFragment stickFragment;
    /**
     * Created once by creatStickSelectListner and reused for every sticker fragment.
     */
    public StickFragment.BGSelectListener stickbgSlect;

    /**
     * Container for StickFragment. Back toggles this container's visibility, not the fragment
     * itself.
     */
    public FrameLayout sticker_grid_fragment;
    /**
     * Becomes true once a native ad has arrived, and SaveDialog embeds the ad only then. It stays
     * false if loading fails.
     */
    public boolean adloaded;
    /**
     * Kept so SaveDialog can reuse it, and destroyed in onDestroy.
     */
    private NativeAd nativeAds;

    {
        // This instance initializer runs at construction, before onCreate, so these defaults exist
        // before any view is bound or any sticker is read.
        adloaded = false;
        alignment = Alignment.ALIGN_CENTER;

        textcolor = 0xFFFFFF;
        textShadow = false;
        underline = false;
    }

    @SuppressLint({"ClickableViewAccessibility", "WrongViewCast", "WrongThread"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit);
        getWindow().setBackgroundDrawable(null);


        // FindByIds must run first, because initListeners and InitActions dereference the view
        // fields it fills.
        FindByIds();
        // The ad request is asynchronous; adloaded stays false until its success callback runs.
        NativeAdsLoad();


        //init all click listner in this method like (done button,ok button,cross button click)
        initListeners();

        //init all initial action here like (recyclerview, adapter, some variable values and some default view visibility
        InitActions();

    }

    /**
     * Shows the sticker grid container. It reuses a fragment registered under the tag while it is
     * still added (Back only hides the container; Done removes the fragment), or else adds a new one
     * with tabposition "0" and hex "no". The same cached select listener is handed over on both paths.
     */
    public void Stickselect() {
        // The container is made visible before the fragment lookup, so the grid shows on both
        // branches.
        sticker_grid_fragment.setVisibility(View.VISIBLE);
        FragmentManager manager = getSupportFragmentManager();
        stickFragment = (StickFragment) manager.findFragmentByTag("mytag");
        // A fragment can still be found by tag yet no longer be added; the isAdded check sends
        // that case down the create path.
        if (stickFragment == null || !stickFragment.isAdded()) {
            stickFragment = new StickFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tabposition", "0");
            bundle.putString("hex", "no");
            stickFragment.setArguments(bundle);
            final FragmentTransaction transaction = manager.beginTransaction();
            // Replacing under the tag "mytag" is what lets the next call find this fragment again
            // with findFragmentByTag.
            transaction.replace(R.id.sticker_grid_fragment, stickFragment, "mytag");
            transaction.addToBackStack(null);
            transaction.commit();
            // commit only schedules the transaction, so this listener is set before the fragment
            // runs its lifecycle callbacks.
            stickFragment.setBgSelectListner(creatStickSelectListner());
        } else {
            stickFragment.setBgSelectListner(creatStickSelectListner());
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(stickFragment);
            transaction.commit();
        }
    }

    /**
     * Copies a sticker's settings into the editor fields so the next toolbar change starts from
     * them. textcolor is reset to the default and is not read from the sticker. Each style branch
     * sets finalTextStyle[0] to its Typeface style, and only the Bolditalic branch also retints the
     * underline and shadow icons.
     */
    public void getStickerValues(TextSticker sticker) {

        textstring = sticker.getText();
        textcolor = 0xFFFFFF;
        // Opacity comes from the sticker's alpha, so the opacity bar, set from fontOpacity after
        // this call, starts at the sticker's value.
        fontOpacity = sticker.getAlpha();

        alignment = sticker.getAlignment();
        // Both finalTextStyle[1] and textfont take the font name, so a later style change keeps
        // this font instead of falling back to fontarray[0].
        finalTextStyle[1] = sticker.getFontName();
        textfont = sticker.getFontName();

        underline = sticker.UnderLines();
        textShadow = sticker.getShadow();

        texttype = sticker.getStyle();
        switch (texttype) {
            case "Normal": {

                finalTextStyle[0] = String.valueOf(Typeface.NORMAL);
                setTextTypeSelection(sticker.getStyle());
                break;
            }
            case "Bold": {

                finalTextStyle[0] = String.valueOf(Typeface.BOLD);
                setTextTypeSelection(sticker.getStyle());
                break;

            }
            case "Italic": {

                finalTextStyle[0] = String.valueOf(Typeface.ITALIC);
                setTextTypeSelection(sticker.getStyle());
                break;

            }
            case "Bolditalic": {

                finalTextStyle[0] = String.valueOf(Typeface.BOLD_ITALIC);
                setTextTypeSelection(sticker.getStyle());

                if (underline) {
                    txt_underline.setColorFilter(ContextCompat.getColor(this, R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                } else {
                    txt_underline.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                }

                if (textShadow) {
                    txt_shadow.setColorFilter(ContextCompat.getColor(this, R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                } else {
                    txt_shadow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                }
                break;
            }

            // An unrecognised style leaves finalTextStyle[0] unchanged, so the next apply reuses
            // the previous typeface style.
            default:
                setTextTypeSelection(texttype);
                break;
        }

    }

    @SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
    @Override
    public void onClick(View view) {
        // Handles every text-toolbar control. Most branches change one editor field and then call
        // runtimeTextStickerChanges so the edit shows at once.
        switch (view.getId()) {
            case R.id.keyBoardTab:
                isVisible = true;
                // Reopens the text input with the selected sticker's text, or with an empty field
                // when no text sticker is selected.
                Addtext(textSticker != null ? textSticker.getText() : "");
                break;
            case R.id.fontStyleTab:
                // The font list, style buttons and opacity bar are exclusive panels. Each tab
                // shows one, hides the other two and retints the tab icons to mark itself.
                rvListandFont.setVisibility(View.VISIBLE);
                opacitySeekBar.setVisibility(View.GONE);
                btnLayout.setVisibility(View.GONE);
                img_list.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                img_fontStyle.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.listTab:
                rvListandFont.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                btnLayout.setVisibility(View.VISIBLE);
                // Style, underline and shadow tints are rebuilt from the fields, so they reflect
                // the sticker last loaded by getStickerValues.
                setTextTypeSelection(texttype);
                if (underline) {
                    txt_underline.setColorFilter(ContextCompat.getColor(this, R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                } else {
                    txt_underline.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                }

                if (textShadow) {
                    txt_shadow.setColorFilter(ContextCompat.getColor(this, R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                } else {
                    txt_shadow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                }

                img_list.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                img_fontStyle.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontListAdapter.notifyDataSetChanged();
                break;
            case R.id.colorTab:
                rvListandFont.setVisibility(View.GONE);
                btnLayout.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.VISIBLE);
                img_list.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                img_fontStyle.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);

                opacitySeekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                opacitySeekBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);

                opacitySeekBar.setMax(255);

                // Seeds the bar from the sticker's alpha; with no sticker selected, the bar keeps
                // whatever progress it had.
                if (textSticker != null) {
                    opacitySeekBar.setProgress(textSticker.getAlpha());
                }

                // Replaces the listener set in stickerevent. This one leaves fontOpacity unchanged
                // while no text sticker is selected, whereas the earlier listener stored the value
                // regardless.
                opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (textSticker != null) {
                            fontOpacity = progress;
                            runtimeTextStickerChanges(textSticker);
                        }
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

                break;
            case R.id.doneTab:
                stickerview.removeAllline();
                stickerview.invalidate();
                closeTextWindow();
                break;
            case R.id.addTextTab:
                // A new text sticker first hides the panel of the previously selected sticker,
                // then opens the input prefilled with a greeting.
                if (textStickerOperationLayout.getVisibility() == View.VISIBLE) {
                    textStickerOperationLayout.setVisibility(View.GONE);
                }
                stickerview.removeAllline();
                stickerview.invalidate();
                Addtext("Happy Birthday!");
                break;
            case R.id.alignLeft:
                // In android.text.Layout.Alignment, ALIGN_NORMAL is the leading edge, which is
                // left for left-to-right text; ALIGN_OPPOSITE is the trailing edge.
                alignment = Alignment.ALIGN_NORMAL;
                runtimeTextStickerChanges(textSticker);
                img_aL.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                img_aC.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                img_aR.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.alignCenter:
                alignment = Alignment.ALIGN_CENTER;
                runtimeTextStickerChanges(textSticker);
                img_aL.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                img_aC.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                img_aR.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.alignRight:
                alignment = Alignment.ALIGN_OPPOSITE;
                runtimeTextStickerChanges(textSticker);
                img_aL.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                img_aC.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                img_aR.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.txtNormal:
                // Copies textfont as it is; the bold and italic cases below fall back to
                // fontarray[0] when textfont is null.
                finalTextStyle[1] = textfont;
                finalTextStyle[0] = String.valueOf(Typeface.NORMAL);
                texttype = "Normal";
                runtimeTextStickerChanges(textSticker);
                setTextTypeSelection(texttype);
                break;
            case R.id.txtBold:
                // fontarray is filled by Addtext, so this fallback needs the input dialog to have
                // opened at least once.
                if (textfont != null) {
                    finalTextStyle[1] = textfont;
                    finalTextStyle[0] = String.valueOf(Typeface.BOLD);
                } else {
                    finalTextStyle[1] = fontarray[0];
                    finalTextStyle[0] = String.valueOf(Typeface.BOLD);
                }
                texttype = "Bold";
                runtimeTextStickerChanges(textSticker);
                setTextTypeSelection(texttype);
                break;
            case R.id.txtItalic:
                if (textfont != null) {
                    finalTextStyle[1] = textfont;
                } else {
                    finalTextStyle[1] = fontarray[0];
                }

                finalTextStyle[0] = String.valueOf(Typeface.ITALIC);
                texttype = "Italic";
                runtimeTextStickerChanges(textSticker);
                setTextTypeSelection(texttype);
                break;
            case R.id.txtBoldItalic:
                if (textfont != null) {
                    finalTextStyle[1] = textfont;
                    finalTextStyle[0] = String.valueOf(Typeface.BOLD_ITALIC);
                } else {
                    finalTextStyle[1] = fontarray[0];
                    finalTextStyle[0] = String.valueOf(Typeface.BOLD_ITALIC);
                }

                texttype = "Bolditalic";
                runtimeTextStickerChanges(textSticker);
                setTextTypeSelection(texttype);
                break;
            case R.id.txtUnderline:
                // Toggles based on the flag, not on the sticker, so the flag must match the
                // sticker. getStickerValues resyncs it on every text-sticker tap.
                if (underline) {
                    textSticker.removeUnderLine();
                    txt_underline.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                    underline = false;
                } else {
                    textSticker.drawUnderLine();
                    txt_underline.setColorFilter(ContextCompat.getColor(this, R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                    underline = true;
                }
                stickerview.invalidate();
                break;
            case R.id.txtShadow:
                if (textShadow) {
                    textSticker.removeShadow();
                    txt_shadow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                    textShadow = false;
                } else {
                    textSticker.setShadow();
                    txt_shadow.setColorFilter(ContextCompat.getColor(this, R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                    textShadow = true;
                }
                stickerview.invalidate();
                break;

            case R.id.colorPicker:
                // The picker opens only when a text sticker is selected. It starts from white on
                // the flower wheel with density 12, and TextColorPickListener handles the chosen
                // color.
                if (textSticker != null) {
                    ColorPickerDialogBuilder cpd = ColorPickerDialogBuilder.with(this);
                    cpd.setTitle("Choose color");
                    cpd.initialColor(Color.WHITE);
                    cpd.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                    cpd.density(12);
                    cpd.setOnColorSelectedListener(CakeEditPositionListener.INSTANCE);

                    cpd.setPositiveButton(getResources().getString(R.string.ok), new TextColorPickListener(this));
                    cpd.setNegativeButton(getResources().getString(R.string.cancel), CakeEditDialogListener.INSTANCE);

                    cpd.build().show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies the editor fields to the given sticker and puts it back into the view. The box size
     * is estimated from the text: height is 30 per line plus 50. Width is 22 per character plus 50
     * for one line, or 3.5 per character plus 50 for several lines. For "Happy Birthday!" (15
     * chars, 1 line) that gives 380 by 80; for "Hi\nThere" (8 chars, 2 lines) it gives 78 by 110.
     */
    public void runtimeTextStickerChanges(TextSticker textSticker) {

        // Empty text leaves the sticker untouched. textstring must be non-null, and both
        // finalTextStyle entries must be set before a non-empty apply.
        if (!textstring.equals("")) {

            int str_height = this.getLineCount(textstring) * 30;
            str_height = str_height + 50;

            int str_width;
            if (this.getLineCount(textstring) > 1) {
                str_width = (int) (((float) textstring.length() * 3.5F) + 50.0F);
            } else {
                str_width = textstring.length() * 22;
                str_width = str_width + 50;
            }

            textSticker.setHeight(str_height);
            textSticker.setWidth(str_width);
            textSticker.setDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_transparent_background));
            textSticker.setText(textstring);
            textSticker.setTextAlign(alignment);
            textSticker.setAlpha(fontOpacity);
            textSticker.setTextColor(textcolor);
            textSticker.setStyle(texttype);
            // Integer.parseInt throws unless finalTextStyle[0] is a decimal number, and
            // createFromAsset throws if the path in finalTextStyle[1] is not an asset.
            Typeface typeface = Typeface.create(Typeface.createFromAsset(getAssets(), finalTextStyle[1]), Integer.parseInt(finalTextStyle[0]));

            textSticker.setTypeface(typeface, textfont);
            textSticker.resizeText();
            stickerview.replace(textSticker);
        }
    }

    /**
     * Resets all four style icons to white, then tints only the Bolditalic icon with button_color.
     * For the other three styles, every icon stays white.
     */
    public void setTextTypeSelection(String type) {
        txt_normal.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        txt_bold.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        txt_italic.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        txt_bolditalic.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);

        switch (type) {
            case "Bolditalic":
                txt_bolditalic.setColorFilter(ContextCompat.getColor(this, R.color.button_color), PorterDuff.Mode.MULTIPLY);
                break;
            case "Normal":
            case "Bold":
            case "Italic":
                break;
            default:
                break;
        }
    }
    //init all initial action here like (recyclerview, adapter, some variable values and some default view visibility

    private void InitActions() {
        // compair_str is set to mark this screen in the shared FrameUtils state. The background
        // comes from FrameUtils.frammBitmap; when that is null, only a toast is shown.
        FrameUtils.compair_str = "CakeFrag";
        cakeactivity = this;
        // Must run after FindByIds, because the task reads imgbackground's size.
        recordBackgroundSize();

        try {
            if (FrameUtils.frammBitmap != null) {
                imgbackground.setImageBitmap(FrameUtils.frammBitmap);


            } else {
                Toast.makeText(getApplicationContext(), "Sticker_Data Not Loded", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //for Sticker and text sticker related condition
        //For General value when sticker for text operation is open or not one dialogue open initiaaly that time we required this action
        TextStickerDiloge();

    }

    /**
     * Requests one native ad using the unit id in R.string.small_native_ad. On success the ad is
     * kept in nativeAds and adloaded is set. The view populated here is never added to a layout;
     * SaveDialog inflates its own. A failed load changes no state.
     */
    private void NativeAdsLoad() {
        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.small_native_ad))
                .forNativeAd(nativeAd -> {
                    this.nativeAds = nativeAd;
                    @SuppressLint("MissingInflatedId") NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.main_native_add_new, null);
                    populateUnifiedNativeAdView(nativeAd, adView);

                    adloaded = true;
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                }).build();


        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Captures the canvas, stores it in FrameUtils.Saveingbitmap, writes it to storage, then opens
     * the share screen once it is written. The sticker view is locked for the capture, and onResume
     * unlocks it when the user comes back.
     */
    private void SaveImage() {
        @SuppressLint({"WrongThread", "StaticFieldLeak"})

        final ProgressDialog progressDialog = new ProgressDialog(CakeEditActivity.this);
        progressDialog.setMessage("Saving Image...");
        progressDialog.show();
        stickerview.setLocked(true);
        cakeBitmap = viewToBitmap(stickerview);
        // Published before the write, so FrameUtils.Saveingbitmap holds the capture even when
        // saving fails.
        FrameUtils.Saveingbitmap = cakeBitmap;
        boolean saved = takeScreenshot(cakeBitmap);
        progressDialog.dismiss();
        if (!saved) {
            // Nothing was written: the editor stays, unlocked, and the share screen does not open.
            stickerview.setLocked(false);
            return;
        }

        Intent intent = new Intent(CakeEditActivity.this, Saveshare_ImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("Edit", "Frame");
        startActivity(intent);
    }

    /**
     * Prepares the text toolbar. It loads the slide animations, routes every toolbar control to
     * onClick and attaches the font list as a single-column vertical grid. It then wires the
     * opacity bar and sticker callbacks through stickerevent.
     */
    private void TextStickerDiloge() {
        slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);

        keyBoardTab.setOnClickListener(this);
        fontStyleTab.setOnClickListener(this);
        listTab.setOnClickListener(this);
        colorTab.setOnClickListener(this);
        addTextTab.setOnClickListener(this);
        doneTab.setOnClickListener(this);
        alignLeft.setOnClickListener(this);
        alignRight.setOnClickListener(this);
        alignCenter.setOnClickListener(this);
        txtNormal.setOnClickListener(this);
        txtBold.setOnClickListener(this);
        txtItalic.setOnClickListener(this);
        txtBoldItalic.setOnClickListener(this);
        txtShadow.setOnClickListener(this);
        txtUnderline.setOnClickListener(this);
        colorPicker.setOnClickListener(this);

        //add data according to font family for font style selection
        fontListAdapter = new FontListAdapter();

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvListandFont.setLayoutManager(layoutManager);
        rvListandFont.setAdapter(fontListAdapter);

        stickerevent();

        //For selected color picker. used to change text color
        fontColorAdapter = new FontColorAdapter();
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 1);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);

    }

    /**
     * Returns true when the view has no drawable, has a drawable that is not a BitmapDrawable
     * (such as a ColorDrawable), or has a BitmapDrawable whose bitmap is null.
     */
    public static boolean hasNullOrEmptyDrawable(ImageView iv) {
        Drawable d = iv.getDrawable();
        BitmapDrawable bd = (d instanceof BitmapDrawable) ? (BitmapDrawable) d : null;

        return bd == null || bd.getBitmap() == null;
    }

    //init all click listner in this method like (done button,ok button,cross button click)
    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        findViewById(R.id.img_back).setOnClickListener(new CakeEditBackClickListener(this));

        final MultiTouchListener multiTouchListener = new MultiTouchListener();
        imggallerys.setOnTouchListener(multiTouchListener);
        // A view keeps only one touch listener, so this call replaces the one set on the line
        // above with the result of enableRotation(true).
        imggallerys.setOnTouchListener(multiTouchListener.enableRotation(true));

        findViewById(R.id.onlinebtnframes).setOnClickListener(new CakeEditOpenTabClickListener(this));
        findViewById(R.id.btntext).setOnClickListener(new CakeEditAddTextClickListener(this));
        findViewById(R.id.btnsticker).setOnClickListener(new CakeEditStickerSelectListener(this));
        findViewById(R.id.done_btn).setOnClickListener(new CakeEditSaveClickListener(this));
        findViewById(R.id.gallry).setOnClickListener(new CakeEditPermissionClickListener(this));

    }

    /**
     * Shows a non-cancelable "Loading..." dialog and runs an empty background step. Back on the UI
     * thread, it stores imgbackground's width and height in FrameUtils.wid and FrameUtils.hei,
     * then dismisses the dialog.
     */
    @SuppressLint({"NewApi", "StaticFieldLeak"})
    private void recordBackgroundSize() {


        final AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            public ProgressDialog progressDialog;

            @Override
            public Void doInBackground(Void... params) {

                return null;
            }

            @SuppressLint({"WrongThread", "ObsoleteSdkInt"})
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onPostExecute(Void result) {
                {
                    // View sizes read 0 until the view has been laid out, so these values are
                    // whatever layout has produced by the time this callback runs.
                    FrameUtils.wid = imgbackground.getWidth();
                    FrameUtils.hei = imgbackground.getHeight();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onPreExecute() {
                progressDialog = new ProgressDialog(CakeEditActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        };
        task.execute();

    }

    /**
     * Wires the opacity bar and the StickerView callbacks. Tapping a text sticker loads its
     * settings into the toolbar and slides the panel up; tapping any other sticker hides the
     * panel.
     */
    private void stickerevent() {
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(fontOpacity);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores the progress even with no text sticker selected, so the next apply uses
                // it.
                fontOpacity = progress;
                if (textSticker != null) {
                    runtimeTextStickerChanges(textSticker);
                }

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        stickerview.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onStickerClicked(Sticker sticker) {

                // The tapped sticker is put back into the view and remembered before its id is
                // looked up.
                if (sticker instanceof TextSticker) {
                    stickerview.replace(sticker);
                    temp_sticker = (TextSticker) sticker;
                    stickerview.invalidate();
                }

                if (sticker instanceof TextSticker) {

                    sticker_id = sticker.getid();
                    // The scan has no break, so if several entries share an id the last one wins.
                    // With no match, textSticker keeps its previous value, and getStickerValues
                    // reads that sticker.
                    for (int i = 0; i < textStickerArrayList.size(); i++) {
                        if (sticker_id == textStickerArrayList.get(i).getid()) {
                            textSticker = textStickerArrayList.get(i);
                        }
                    }

                    getStickerValues(textSticker);
                    fontListAdapter.notifyDataSetChanged();
                    fontColorAdapter.notifyDataSetChanged();
                    // Set after getStickerValues so the bar shows the tapped sticker's alpha. If
                    // the value changes, the bar's listener fires and reapplies the fields to
                    // textSticker.
                    opacitySeekBar.setProgress(fontOpacity);
                    stickerview.invalidate();


                    // The panel slides in only when hidden, so moving between text stickers does
                    // not replay the animation.
                    if (textStickerOperationLayout.getVisibility() != View.VISIBLE) {
                        textStickerOperationLayout.setVisibility(View.VISIBLE);
                        textStickerOperationLayout.startAnimation(slide_up);
                    }

                } else {
                    // Any non-text sticker hides the panel, with no slide animation.
                    textStickerOperationLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {

            }
        });
    }

    /**
     * Writes to DCIM/<app_name>/Cake when external storage is mounted. The
     * name suffix is random in 0..9999, so a repeated suffix overwrites the earlier file with that
     * name.
     */
    private boolean takeScreenshot(Bitmap bitmap) {
        File bitmapFile = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File folder = new File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + getResources().getString(R.string.app_name) + "/Cake");

            if (!folder.exists()) {
                folder.mkdirs();
            }
            // For example, a random draw of 42 gives the name Cake_3_42.png.
            String fileName = "Cake_3" + "_" + (new Random().nextInt(10000)) + ".png";
            bitmapFile = new File(folder.getAbsolutePath() + "/" + fileName);
            // Set before the write, so it names the target path even when writing fails.
            SharePreferenceUtil.file = bitmapFile;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(bitmapFile);
            // PNG ignores the quality argument. compress returns false instead of throwing when
            // encoding fails, and the check below turns that into the failure path.
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            if (!written) {
                throw new IOException("PNG not written: " + bitmapFile);
            }
        } catch (Exception e) {
            // A failed write, or no mounted storage (bitmapFile null), is reported and not
            // broadcast.
            e.printStackTrace();
            Toast.makeText(this, "Photo Not Saved", Toast.LENGTH_SHORT).show();
            return false;
        }
        Toast.makeText(this, "Photo Saved Successfully", Toast.LENGTH_SHORT).show();
        // Asks the media scanner to index the new file so gallery apps list it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(bitmapFile)));
        return true;
    }

    /**
     * Draws the whole view, stickers included, into a new ARGB_8888 bitmap of the view's size.
     * createBitmap throws if the view has zero width or height, as it does before its first
     * layout.
     */
    private Bitmap viewToBitmap(StickerView stickerView) {
        Bitmap returnedBitmap = null;
        try {
            returnedBitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            stickerView.draw(canvas);
        } finally {
            stickerView.destroyDrawingCache();
        }
        return returnedBitmap;
    }

    /**
     * Opens a full-screen translucent input dialog prefilled with text. fontarray is reloaded
     * first, because the font list and the style fallbacks depend on it. The dialog ignores Back
     * and outside taps, so it closes only through its own buttons. The okay listener also receives
     * the original text.
     */
    public void Addtext(String text) {
        fontarray = this.getResources().getStringArray(R.array.FontFamily);
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.input_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setBackgroundDrawableResource(R.color.dialog_transparent);

        dialog.setCancelable(false);
        editText = dialog.findViewById(R.id.edttext);
        editText.setText(text);
        // Places the cursor after the last character, so typing appends to the prefilled text.
        editText.setSelection(editText.getText().length());
        editText.requestFocus();
        editText.setOnFocusChangeListener(new DialogFocusSoftInputListener(dialog));

        dialog.findViewById(R.id.okay).setOnClickListener(new AddTextStickerListener(this, text, dialog));
        dialog.findViewById(R.id.cancel).setOnClickListener(new CloseTextWindowListener(this, dialog));
        // Requests the soft keyboard as soon as the dialog window appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();

    }

    /**
     * Binds every view field. Every other method that touches these fields needs this to have run
     * first.
     */
    @SuppressLint("WrongViewCast")
    public void FindByIds() {
        sticker_grid_fragment = findViewById(R.id.sticker_grid_fragment);
        imgbackground = findViewById(R.id.imgbg);
        imggallerys = findViewById(R.id.imggallery);

        stickerview = findViewById(R.id.stickerview);

        btnLayout = findViewById(R.id.btnLayout);

        img_list = findViewById(R.id.img_list);
        img_fontStyle = findViewById(R.id.img_fontStyle);
        txt_normal = findViewById(R.id.txt_normal);
        txt_bold = findViewById(R.id.txt_bold);
        txt_italic = findViewById(R.id.txt_italic);
        txt_bolditalic = findViewById(R.id.txt_bolditalic);
        txt_underline = findViewById(R.id.txt_underline);
        txt_shadow = findViewById(R.id.txt_shadow);

        img_aC = findViewById(R.id.img_aC);
        img_aL = findViewById(R.id.img_aL);
        img_aR = findViewById(R.id.img_aR);
        keyBoardTab = findViewById(R.id.keyBoardTab);
        fontStyleTab = findViewById(R.id.fontStyleTab);
        listTab = findViewById(R.id.listTab);
        colorTab = findViewById(R.id.colorTab);
        addTextTab = findViewById(R.id.addTextTab);
        doneTab = findViewById(R.id.doneTab);
        alignLeft = findViewById(R.id.alignLeft);
        alignCenter = findViewById(R.id.alignCenter);
        alignRight = findViewById(R.id.alignRight);
        rvListandFont = findViewById(R.id.rvListandFont);
        opacitySeekBar = findViewById(R.id.opacitySeekBar);

        txtNormal = findViewById(R.id.txtNormal);
        txtBold = findViewById(R.id.txtBold);
        txtItalic = findViewById(R.id.txtItalic);
        txtBoldItalic = findViewById(R.id.txtBoldItalic);
        txtShadow = findViewById(R.id.txtShadow);
        txtUnderline = findViewById(R.id.txtUnderline);
        colorPicker = findViewById(R.id.colorPicker);
        textStickerOperationLayout = findViewById(R.id.textStickerOperationLayout);
    }

    /**
     * Animates only when the panel is visible; calling this while the panel is already gone does
     * nothing.
     */
    public void closeTextWindow() {
        if (textStickerOperationLayout.getVisibility() == View.VISIBLE) {
            textStickerOperationLayout.setVisibility(View.GONE);
            textStickerOperationLayout.startAnimation(slide_down);
        }
    }

    /**
     * Builds the save confirmation. If an ad has loaded, a new ad view is inflated, filled from
     * nativeAds and placed in frmlay. Any exception there is swallowed, so the dialog still opens.
     * Submit dismisses the dialog and then runs SaveImage.
     */
    public void SaveDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.save_dialog, null);
        TextView txt_notnow = dialogView.findViewById(R.id.txt_notnow);
        TextView txt_submit = dialogView.findViewById(R.id.txt_submit);
        FrameLayout frmlay = dialogView.findViewById(R.id.frmlay);
        try {
            if (adloaded) {
                @SuppressLint("MissingInflatedId") NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.main_native_add_new, null);
                populateUnifiedNativeAdView(nativeAds, adView);
                frmlay.removeAllViews();
                frmlay.addView(adView);
            }

        } catch (Exception ignored) {
        }
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(true);
        android.app.AlertDialog dialog = builder.create();
        // The window exists once create has returned, and making its background transparent lets
        // only the inflated layout draw.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        txt_notnow.setOnClickListener(new AlertDismissClickListener(dialog));

        txt_submit.setOnClickListener(v -> {
            dialog.dismiss();
            SaveImage();


        });

    }

    /**
     * Splits on a character class holding \n, | and \r, so a | also counts as a break. Trailing
     * empty pieces are dropped, and empty text gives 1. For example, "a\nb" gives 2, "a|b" gives
     * 2, "ab\n" gives 1 and "a\r\nb" gives 3.
     */
    public int getLineCount(String value) {
        return value.split("[\n|\r]").length;
    }

    /**
     * Sticker_interfce callback. It wraps FrameUtils.Sticker_bitmap in a DrawableSticker and adds
     * it to the view; a failure is only printed.
     */
    @Override
    public void getsticker() {
        try {
            stickerview.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), FrameUtils.Sticker_bitmap)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A photo returned by ImagePicker is loaded by Glide into the movable image view. This
        // check and the request-300 check below are independent.
        if (requestCode == ImagePicker.REQUEST_CODE && resultCode == RESULT_OK) {

            // Expects a RESULT_OK result to carry a non-null intent with the selected path under
            // KEY_SELECTED_PHOTOS.
            String photoPath = data.getStringExtra(ImagePicker.KEY_SELECTED_PHOTOS);
            Glide.with(this).load(photoPath).into(imggallerys);

        }

        if (requestCode == 300) {
            // Request 300 reloads the background only when FrameUtils.Tab_tag is 0.
            if (FrameUtils.Tab_tag == 0) {

                try {
                    if (FrameUtils.frammBitmap != null) {
                        imgbackground.setImageBitmap(FrameUtils.frammBitmap);
                    } else {

                        Toast.makeText(getApplicationContext(), "Sticker_Data Not Loded", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        }


    }


    /**
     * Reapplies the background from FrameUtils.frammBitmap every time the screen returns. It also
     * unlocks the sticker view that a successful SaveImage left locked.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (FrameUtils.frammBitmap != null) {
                imgbackground.setImageBitmap(FrameUtils.frammBitmap);
            } else {
                Toast.makeText(getApplicationContext(), "Sticker_Data Not Loded", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        stickerview.setLocked(false);


    }


    /**
     * Back closes one layer at a time. The sticker grid container goes first; its fragment stays
     * added so Stickselect can show it again. The text panel goes next, and only then does an exit
     * confirmation appear. super is not called, so Back alone never finishes the activity.
     */
    @Override
    public void onBackPressed() {

        if (sticker_grid_fragment.getVisibility() == View.VISIBLE) {
            sticker_grid_fragment.setVisibility(View.GONE);
        } else if (textStickerOperationLayout.getVisibility() == View.VISIBLE) {
            textStickerOperationLayout.setVisibility(View.GONE);
            textStickerOperationLayout.startAnimation(slide_down);
        } else {
            new AlertDialog.Builder(this).setMessage("Are you sure you want to Exit?").setPositiveButton(android.R.string.yes, new CakeEditExitDialogListener(this)).setNegativeButton(android.R.string.no, CakeEditDialogNoOpListener.INSTANCE).setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
        }

    }

    /**
     * Runs before onResume. With a null frammBitmap, setImageBitmap clears the background instead
     * of showing a toast.
     */
    @Override
    public void onStart() {
        super.onStart();

        try {
            imgbackground.setImageBitmap(FrameUtils.frammBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates one BackgroundSelectCancelListener on first use and returns that same instance on
     * every later call.
     */
    public StickFragment.BGSelectListener creatStickSelectListner() {
        if (stickbgSlect == null) {
            stickbgSlect = new BackgroundSelectCancelListener(this);
        }
        return stickbgSlect;
    }

    /**
     * Registers each asset view with the NativeAdView, fills in the headline, body, call to action
     * and icon, and attaches the ad last. A missing body or call to action is set INVISIBLE and
     * keeps its space, while a missing icon is set GONE. requireNonNull throws if the layout lacks
     * one of the registered views.
     */
    public void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        adView.setNativeAd(nativeAd);

    }

    /**
     * Releases the native ad kept for SaveDialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAds != null) {
            nativeAds.destroy();
        }
    }


    /**
     * Shows one row per entry in fontarray. Each row's label is drawn in its own font, and a tap
     * passes the row position to FontListClickListener. getItemCount reads fontarray, which
     * Addtext loads.
     */
    public class FontListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<FontListAdapter.ViewHolder> {
        public final CakeEditActivity activity = CakeEditActivity.this;

        /**
         * Returning the position makes every row its own view type, so a holder is only reused for
         * the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_list, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

            holder.textStyle.setTypeface(Typeface.createFromAsset(getAssets(), fontarray[position]));
            // Strips the folder prefix from the label; for example, "fonts/A.ttf" shows as
            // "A.ttf".
            holder.textStyle.setText(fontarray[position].replace("fonts/", ""));

            holder.textStyle.setOnClickListener(new FontListClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            return fontarray.length;
        }

        public class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
            public final RelativeLayout rootLayout;
            public final TextView textStyle;

            public ViewHolder(View itemView) {
                super(itemView);
                rootLayout = itemView.findViewById(R.id.lay);
                textStyle = itemView.findViewById(R.id.textStyle);


            }
        }
    }

    /**
     * Shows one swatch per entry in FrameUtils.gridColor, with taps passing the position to
     * FontColorClickListener. The selection overlay is cleared to transparent on every bind.
     */
    public class FontColorAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<FontColorAdapter.ViewHolder> {
        public final CakeEditActivity activity = CakeEditActivity.this;

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_color_grid, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            // Color.parseColor throws IllegalArgumentException for a string that is neither a
            // #RRGGBB or #AARRGGBB value nor a color name it knows.
            holder.colorImage.setBackgroundColor(Color.parseColor(FrameUtils.gridColor[position]));
            holder.selectedImage.setBackgroundColor(Color.TRANSPARENT);

            holder.colorImage.setOnClickListener(new FontColorClickListener(this, position));


        }

        @Override
        public int getItemCount() {
            return FrameUtils.gridColor.length;
        }

        public class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
            public final ImageView colorImage;
            public final ImageView selectedImage;

            public ViewHolder(View itemView) {
                super(itemView);

                colorImage = itemView.findViewById(R.id.colorimg);
                selectedImage = itemView.findViewById(R.id.simg);


            }
        }


    }

}
