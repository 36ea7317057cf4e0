/*
 * Hosts the birthday-card editor: a background image sits under a StickerView, where the user adds
 * text and image stickers, styles the selected text sticker, and saves the composed view as a PNG.
 * onCreate binds the views, starts a native ad load, wires the buttons and builds the text-styling
 * panel, and onResume puts the shared FrameUtils.frammBitmap behind the stickers. Styling runs
 * through shared fields. Tapping a text sticker copies its state into textstring, texttype,
 * alignment, fontOpacity, finalTextStyle and the underline and shadow flags. Each control changes
 * one field, and runtimeTextStickerChanges writes them all back to the sticker. Saving goes
 * SaveDialog, SaveImage, viewToBitmap, takeScreenshot and then the share screen.
 */
package com.veldara.photo.oncake.birthday.photoeditor.card;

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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.FrameUtils;
import com.veldara.photo.oncake.birthday.photoeditor.Utils.SharePreferenceUtil;
import com.veldara.photo.oncake.birthday.photoeditor.activity.Saveshare_ImageActivity;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.adapter_sticker.Sticker_interfce;
import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.fragment.StickFragment;
import com.veldara.photo.oncake.birthday.photoeditor.stickerview.DrawableSticker;
import com.veldara.photo.oncake.birthday.photoeditor.stickerview.Sticker;
import com.veldara.photo.oncake.birthday.photoeditor.stickerview.StickerView;
import com.veldara.photo.oncake.birthday.photoeditor.stickerview.TextSticker;
import photo.listeners.card.AddHappyBirthdayTextListener;
import photo.listeners.card.AddTextStickerClickListener;
import photo.listeners.card.BgSelectCancelListener;
import photo.listeners.card.CardEditBackClickListener;
import photo.listeners.card.CardTabClickListener;
import photo.listeners.card.CloseTextDialogListener;
import photo.listeners.card.DismissDialogClickListener;
import photo.listeners.card.FinishActivityClickListener;
import photo.listeners.card.FontColorClickListener;
import photo.listeners.card.FontListClickListener;
import photo.listeners.card.NoOpColorSelectListener;
import photo.listeners.card.NoOpDialogButtonListener;
import photo.listeners.card.NoOpDialogClickListener;
import photo.listeners.card.SaveDialogClickListener;
import photo.listeners.card.SoftInputFocusListener;
import photo.listeners.card.StickSelectClickListener;
import photo.listeners.card.TextColorSelectListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public class CardEditActivity extends AppCompatActivity implements Sticker_interfce, View.OnClickListener{
    /**
     * Request codes handled in onActivityResult.
     */
    public  static final  int GRID = 7;
    public  static final  int ACTIVITY = 98;
    /**
     * Static handle to the live editor, set in InitAction; takeScreenshot shows its toasts through
     * it.
     */
    @SuppressLint("StaticFieldLeak")
    public static CardEditActivity cardactivity;
    /**
     * Set only by the native ad success callback; SaveDialog embeds the ad only when this is true.
     */
    private boolean adloaded;
    private NativeAd nativeAds;
    /**
     * Set from the "position1" extra of a GRID result that came from assets; 0 until then.
     */
    public int  choose = 0;
    public RelativeLayout textStickerOperationLayout;
    public  StickFragment.BGSelectListener stickbgSlect;
    public  StickFragment stickFragment;
    public RelativeLayout fontStyleTab,listTab, colorTab, doneTab,keyBoardTab;
    public ImageView addTextTab;
    public RelativeLayout alignLeft, alignCenter, alignRight;
    public RelativeLayout txtNormal, txtBold, txtItalic, txtBoldItalic, txtUnderline, txtShadow;
    public RelativeLayout colorPicker;
    public Animation slide_down, slide_up;
    public FontListAdapter fontListAdapter;
    public FontColorAdapter fontColorAdapter;
    /**
     * Alpha for the text sticker, 0 to 255, the same range the opacity SeekBar is given.
     */
    public int fontOpacity;
    public SeekBar opacitySeekBar;
    public boolean isVisible = false;
    public Bitmap cardBitmap;
    public LinearLayout gallry, btnLayout;
    public FrameLayout sticker_grid_fragment;
    public ImageView txt_normal, txt_bold, txt_italic, txt_bolditalic,img_fontStyle;
    public ImageView txt_underline, txt_shadow;
    public ImageView img_aC, img_aL, img_aR;
    public ImageView frame_img;
    /**
     * Asset paths of the fonts, loaded by Addtext; FontListAdapter sizes and binds its rows from
     * it.
     */
    public String[] fontarray;
    public RecyclerView rvListandFont;
    public ImageView img_list;
    public EditText editText;
    public ImageView imgbackground_card;

    public StickerView stickerview;
    /**
     * Index 0 holds a Typeface style constant as a decimal string and index 1 holds a font asset
     * path; runtimeTextStickerChanges parses index 0 with Integer.parseInt and loads index 1 with
     * Typeface.createFromAsset.
     */
    public final String[] finalTextStyle = new String[2];

    public int id=1;
    /**
     * Id of the last tapped text sticker, used to find its entry in textStickerArrayList.
     */
    public int sticker_id=1;

    /**
     * The text sticker that every styling control edits; null until a text sticker has been
     * resolved in onStickerClicked.
     */
    public TextSticker textSticker;
    /**
     * Searched by sticker id in onStickerClicked to resolve a tapped sticker to its list entry.
     */
    public  final ArrayList<TextSticker> textStickerArrayList = new ArrayList<TextSticker>();


    /**
     * Editing state for the selected text sticker, copied from it by getStickerValues and pushed
     * back by runtimeTextStickerChanges.
     */
    public String textstring,texttype="Normal",textfont;
    public Layout.Alignment alignment=Layout.Alignment.ALIGN_CENTER;
    public int textcolor=Color.BLACK;
    public  boolean textShadow=false,underline=false;

    /**
     * Last TextSticker the user tapped, kept separately from the textSticker found through the
     * list.
     */
    public TextSticker temp_sticker=null;
    /**
     * Shows the sticker-picker container and either creates the StickFragment or shows the
     * existing one. A new fragment gets tab "0" and hex "no", replaces the container content and
     * joins the back stack. Both paths attach the same cached listener from
     * creatStickSelectListner.
     */
    public void Stickselect() {
        sticker_grid_fragment.setVisibility(View.VISIBLE);
        FragmentManager fm = getSupportFragmentManager();
        stickFragment = (StickFragment) fm.findFragmentByTag("mytag");
        if (stickFragment == null) {
            stickFragment = new StickFragment();
            Bundle args = new Bundle();
            args.putString("tabposition", "0");
            args.putString("hex","no");
            stickFragment.setArguments(args);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.sticker_grid_fragment, stickFragment);
            transaction.addToBackStack(null);
            transaction.commit();
            // The listener is set after commit; commit only schedules the transaction, so the
            // fragment is not attached yet at this point.
            stickFragment.setBgSelectListner(creatStickSelectListner());
        }else {
            stickFragment.setBgSelectListner(creatStickSelectListner());
            FragmentTransaction ft = fm.beginTransaction();
            ft.show(stickFragment);
            ft.commit();
        }
    }

    /**
     * Loads the tapped sticker's text, alpha, alignment, font, flags and style into the editing
     * fields. A later runtimeTextStickerChanges then rewrites the sticker from those same values
     * instead of defaults. The style name selects which Typeface constant goes into
     * finalTextStyle[0]. An unknown name leaves slot 0 as it was.
     */
    public void getStickerValues(TextSticker textSticker) {
        textstring= textSticker.getText();
        textcolor=16777215;
        fontOpacity=textSticker.getAlpha();
        alignment=textSticker.getAlignment();
        finalTextStyle[1] =textSticker.getFontName();
        textfont=textSticker.getFontName();
        underline= textSticker.UnderLines();
        textShadow=textSticker.getShadow();
        texttype=textSticker.getStyle();

        // Every branch updates the style highlight and writes the sticker's numeric style slot.
        // Only "Bolditalic" also refreshes the underline and shadow icons.
        switch (texttype) {
            case "Normal":
                finalTextStyle[0] =String.valueOf(Typeface.NORMAL);
                setTextTypeSelection(texttype);
                break;
            case "Bold":
                finalTextStyle[0] =String.valueOf(Typeface.BOLD);
                setTextTypeSelection(texttype);
                break;
            case "Italic":
                finalTextStyle[0] =String.valueOf(Typeface.ITALIC);
                setTextTypeSelection(texttype);
                break;
            case "Bolditalic":
                finalTextStyle[0] =String.valueOf(Typeface.BOLD_ITALIC);

                setTextTypeSelection(texttype);
                if (underline) {
                    txt_underline.setColorFilter(getColor(R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                } else {
                    txt_underline.setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                }
                if (textShadow) {
                    txt_shadow.setColorFilter(getColor(R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                } else {
                    txt_shadow.setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                }
                break;
            default:
                setTextTypeSelection(texttype);
                break;
        }
    }

    /**
     * Dispatches every text-panel control by view id, since TextStickerDiloge registers this
     * activity as their click listener. The style, alignment and opacity cases change one editing
     * field and call runtimeTextStickerChanges. The underline and shadow cases toggle the sticker
     * directly. The tab cases only switch which sub-panel and which icon highlight is shown.
     */
    @SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addTextTab:
                if (textStickerOperationLayout.getVisibility() == View.VISIBLE) {
                    textStickerOperationLayout.setVisibility(View.GONE);
                }
                // Clears the StickerView's drawn lines before the dialog opens, then starts a new
                // text with the default greeting.
                stickerview.removeAllline();
                stickerview.invalidate();
                Addtext("Happy Birthday!");
                break;
            // Reopens the input dialog with the selected sticker's current text, or an empty field
            // when nothing is selected; isVisible records that the dialog was opened from here.
            case R.id.keyBoardTab:
                isVisible = true;
                Addtext(textSticker != null ? textSticker.getText() : "");
                break;
            // Only opens the picker when a sticker is selected. Interim picks go to a no-op
            // listener, so the colour is taken only when the positive button is pressed.
            case R.id.colorPicker:
                if (textSticker != null) {
                    ColorPickerDialogBuilder selectorColor = ColorPickerDialogBuilder.with(CardEditActivity.this);
                    selectorColor.setTitle("Choose color");
                    selectorColor.initialColor(Color.WHITE);
                    selectorColor.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                    selectorColor.density(12);
                    selectorColor.setOnColorSelectedListener(NoOpColorSelectListener.INSTANCE);
                    selectorColor.setPositiveButton(getResources().getString(R.string.ok), new TextColorSelectListener(CardEditActivity.this));
                    selectorColor.setNegativeButton(getResources().getString(R.string.cancel), NoOpDialogButtonListener.INSTANCE);
                    selectorColor.build().show();
                }
                break;
            // Font tab: shows the font list and hides the opacity bar and the style buttons; the
            // font icon takes the highlight colour.
            case R.id.fontStyleTab:
                rvListandFont.setVisibility(View.VISIBLE);
                opacitySeekBar.setVisibility(View.GONE);
                btnLayout.setVisibility(View.GONE);

                img_list.getDrawable().setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                img_fontStyle.getDrawable().setColorFilter(getColor(R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                break;
            // Style tab: shows the style buttons and re-applies the highlights for the current
            // style, underline and shadow, so they match the selected sticker.
            case R.id.listTab:
                rvListandFont.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.GONE);
                btnLayout.setVisibility(View.VISIBLE);

                setTextTypeSelection(texttype);

                if(underline){
                    txt_underline.setColorFilter(getColor(R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                }else{
                    txt_underline.setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                }
                if(textShadow){
                    txt_shadow.setColorFilter(getColor(R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                }else{
                    txt_shadow.setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                }

                img_list.getDrawable().setColorFilter(getColor(R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                img_fontStyle.getDrawable().setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                fontListAdapter.notifyDataSetChanged();

                break;
            case R.id.doneTab:
                stickerview.removeAllline();
                stickerview.invalidate();
                closeTextWindow();
                break;
            // Opacity tab: shows the SeekBar, tints it white and starts it at the sticker's alpha.
            case R.id.colorTab:
                rvListandFont.setVisibility(View.GONE);
                btnLayout.setVisibility(View.GONE);
                opacitySeekBar.setVisibility(View.VISIBLE);

                img_list.getDrawable().setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                img_fontStyle.getDrawable().setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

                opacitySeekBar.getProgressDrawable().setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                opacitySeekBar.getThumb().setColorFilter(getColor(R.color.white), PorterDuff.Mode.SRC_IN);

                opacitySeekBar.setMax(255);
                if (textSticker != null) {
                    opacitySeekBar.setProgress(textSticker.getAlpha());
                }
                // Replaces the listener set in stickerevent. From here on, a progress change with
                // no selected sticker leaves fontOpacity as it was.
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
            // ALIGN_NORMAL is the start edge of the text direction, which is left for
            // left-to-right text; the three alignment cases then highlight only the chosen icon.
            case R.id.alignLeft:
                alignment=Layout.Alignment.ALIGN_NORMAL;
                runtimeTextStickerChanges(textSticker);

                img_aL.getDrawable().setColorFilter(getColor(R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                img_aC.getDrawable().setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                img_aR.getDrawable().setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

                break;
            case R.id.alignCenter:
                alignment=Layout.Alignment.ALIGN_CENTER;
                runtimeTextStickerChanges(textSticker);

                img_aL.getDrawable().setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                img_aC.getDrawable().setColorFilter(getColor(R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                img_aR.getDrawable().setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.alignRight:
                // ALIGN_OPPOSITE is the end edge, which is right for left-to-right text.
                alignment=Layout.Alignment.ALIGN_OPPOSITE;
                runtimeTextStickerChanges(textSticker);

                img_aL.getDrawable().setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                img_aC.getDrawable().setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                img_aR.getDrawable().setColorFilter(getColor(R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                break;
            case R.id.txtNormal:
                // As for the other styles, the first entry of fontarray stands in for an unpicked
                // font.
                finalTextStyle[1] =textfont!=null ? textfont : fontarray[0];
                finalTextStyle[0] =String.valueOf(Typeface.NORMAL);
                texttype="Normal";
                runtimeTextStickerChanges(textSticker);
                setTextTypeSelection(texttype);
                break;
            case R.id.txtBold:
                if(textfont!=null) {
                    finalTextStyle[1] =textfont;
                    finalTextStyle[0] = String.valueOf(Typeface.BOLD);
                }else{
                    finalTextStyle[1] =fontarray[0];
                    finalTextStyle[0] = String.valueOf(Typeface.BOLD);
                }

                texttype="Bold";
                runtimeTextStickerChanges(textSticker);

                setTextTypeSelection(texttype);

                break;
            case R.id.txtItalic:
                if(textfont!=null) {
                    finalTextStyle[1] =textfont;
                }else{
                    finalTextStyle[1] =fontarray[0];
                }
                finalTextStyle[0] =String.valueOf(Typeface.ITALIC);

                texttype="Italic";
                runtimeTextStickerChanges(textSticker);

                setTextTypeSelection(texttype);

                break;
            case R.id.txtBoldItalic:
                if(textfont!=null){
                    finalTextStyle[1] =textfont;
                    finalTextStyle[0] =String.valueOf(Typeface.BOLD_ITALIC);
                }
                else{
                    finalTextStyle[1] =fontarray[0];
                    finalTextStyle[0] =String.valueOf(Typeface.BOLD_ITALIC);
                }

                texttype="Bolditalic";
                runtimeTextStickerChanges(textSticker);

                setTextTypeSelection(texttype);

                break;
            // Underline and shadow bypass runtimeTextStickerChanges. They flip the flag, call the
            // sticker's own draw or remove method, and invalidate so the StickerView redraws.
            case R.id.txtUnderline:
                if (underline){
                    textSticker.removeUnderLine();
                    txt_underline.setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                    underline=false;
                }else{
                    textSticker.drawUnderLine();
                    txt_underline.setColorFilter(getColor(R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                    underline=true;
                }
                stickerview.invalidate();
                break;
            case R.id.txtShadow:
                if (textShadow){
                    txt_shadow.setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                    textSticker.removeShadow();
                    textShadow=false;
                }else{
                    textSticker.setShadow();
                    txt_shadow.setColorFilter(getColor(R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                    textShadow=true;
                }
                stickerview.invalidate();
                break;
        }
    }

    /**
     * Rebuilds the given sticker from the editing fields. Does nothing when textstring is empty.
     * The box size is derived from the text: height is 50 plus 30 per line. A single line gets 50
     * plus 22 per character, and several lines get 3.5 per character plus 50. "Happy Birthday!"
     * (15 chars, 1 line) gives 380 by 80, and "Hi\nThere" (8 chars, 2 lines) gives 78 by 110.
     */
    public void runtimeTextStickerChanges(TextSticker textSticker) {
        int height,width;

        if (!textstring.equals("")) {
            height =(50+(30* getLineCount(textstring)));
            if (getLineCount(textstring)>1) {
                width =(int)((textstring.length()*3.5f)+50);
            } else {
                width =(50+(22*textstring.length()));
            }
            textSticker.setHeight(height);
            textSticker.setWidth(width);
            textSticker.setDrawable(getDrawable(R.drawable.sticker_transparent_background));
            textSticker.setText(textstring);
            textSticker.setTextAlign(alignment);
            textSticker.setAlpha(fontOpacity);
            textSticker.setTextColor(textcolor);
            textSticker.setStyle(texttype);
            // Loads the font from assets and applies the numeric style on top with
            // Typeface.create. A missing asset path makes createFromAsset throw, and a non-numeric
            // slot 0 makes parseInt throw.
            Typeface tf=Typeface.createFromAsset(getAssets(),finalTextStyle[1]);
            textSticker.setTypeface(Typeface.create(tf,Integer.parseInt(finalTextStyle[0])),textfont);
            textSticker.resizeText();
            // Hands the rebuilt sticker back to the StickerView so the changes show.
            stickerview.replace(textSticker);
        }
    }

    /**
     * Resets all four style icons to white, then tints only the bold-italic icon, and only when
     * the name is "Bolditalic"; any other name leaves all four white.
     */
    public void setTextTypeSelection(String texttype) {
        txt_normal.setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        txt_bold.setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        txt_italic.setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        txt_bolditalic.setColorFilter(getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        switch (texttype) {
            case "Bolditalic":
                txt_bolditalic.setColorFilter(getColor(R.color.icon_color), PorterDuff.Mode.MULTIPLY);
                break;
        }
    }

    /**
     * Wires the top-bar buttons to listener classes, each given this activity to call back into.
     */
    private void ClickListeners() {
        findViewById(R.id.img_back).setOnClickListener(new CardEditBackClickListener(this));
        findViewById(R.id.btntext).setOnClickListener(new AddHappyBirthdayTextListener(this));
        findViewById(R.id.btnsticker).setOnClickListener(new StickSelectClickListener(this));
        findViewById(R.id.onlinebtnframes).setOnClickListener(new CardTabClickListener(this));
        findViewById(R.id.done_btn).setOnClickListener(new SaveDialogClickListener(this));
    }

    /**
     * Binds every view field; must run first in onCreate because each later setup step reads these
     * fields.
     */
    private void FindByIds() {
        textStickerOperationLayout = findViewById(R.id.textStickerOperationLayout);

        frame_img = findViewById(R.id.frame_img);
        imgbackground_card = findViewById(R.id.imgbg);
        stickerview = findViewById(R.id.stickerview);
        gallry = findViewById(R.id.gallry);
        sticker_grid_fragment = findViewById(R.id.sticker_grid_fragment);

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

        btnLayout = findViewById(R.id.btnLayout);

        colorPicker = findViewById(R.id.colorPicker);
    }

    /**
     * Marks the shared FrameUtils.compair_str as the card screen, publishes this activity in
     * cardactivity, hides the gallery strip, sets the card tab's icon and label, and measures the
     * background.
     */
    @SuppressLint("SetTextI18n")
    private void InitAction() {
        FrameUtils.compair_str ="CardFrag";
        cardactivity = this;
        gallry.setVisibility(View.GONE);
        frame_img.setImageResource(R.drawable.bday_card_unpress);

        TextView textView = findViewById(R.id.frame_txt);
        textView.setText("CARD");
        recordBackgroundSize();
    }

    /**
     * Requests a small native ad; on success the ad is kept in nativeAds for SaveDialog and
     * adloaded is set.
     */
    private void NativeAdsLoad() {
        AdLoader adLoader = (new AdLoader.Builder(this, getResources().getString(R.string.small_native_ad)))
                .forNativeAd(unifiedNativeAd -> {
                    this.nativeAds=unifiedNativeAd;
                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.main_native_add_new, null);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    adloaded=true;
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                }).build();
        adLoader.loadAd((new AdRequest.Builder()).build());

    }

    /**
     * Renders the StickerView to a bitmap, writes it as a PNG and opens the share screen only if
     * the write succeeded. Everything runs on the calling thread.
     */
    private void SaveImage() {

        final ProgressDialog progressDialog = new ProgressDialog(this);

        progressDialog.setMessage("Saving Image...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Locked before the snapshot; onResume unlocks it when the user comes back from the share
        // screen.
        stickerview.setLocked(true);
        cardBitmap = viewToBitmap(stickerview);
        // Left in the shared FrameUtils field so the next screen can use the same bitmap.
        FrameUtils.Saveingbitmap = cardBitmap;
        boolean saved = takeScreenshot(cardBitmap);
        progressDialog.dismiss();
        if (!saved) {
            // Nothing was written: the editor stays, unlocked, and the share screen does not open.
            stickerview.setLocked(false);
            return;
        }
        Intent intent = new Intent(CardEditActivity.this, Saveshare_ImageActivity.class);
        intent.putExtra("Edit", "Frame");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(intent);
    }

    /**
     * Builds the text panel. Registers this activity as click listener for every tab, alignment
     * and style button, so onClick receives them all. Creates the font list in a one-column
     * vertical grid and installs the sticker listeners. The colour adapter is created last.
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

        fontListAdapter = new FontListAdapter();
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvListandFont.setLayoutManager(linearLayoutManager);
        rvListandFont.setAdapter(fontListAdapter);

        // Must follow the fontListAdapter setup, because onStickerClicked notifies both adapters.
        stickerevent();

        fontColorAdapter = new FontColorAdapter();
        LinearLayoutManager colorlinearLayoutManager = new GridLayoutManager(this, 1);
        colorlinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
    }

    /**
     * Shows a blocking "Loading..." dialog, then reads the background view's size into
     * FrameUtils.wid and FrameUtils.hei. The read happens in onPostExecute, on the main thread,
     * after the empty background step. getWidth and getHeight return 0 if the view has not been
     * laid out yet.
     */
    @SuppressLint({"NewApi", "StaticFieldLeak"})
    private void recordBackgroundSize() {
        new AsyncTask<Void, Void, Void>() {
            ProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                progressDialog = new ProgressDialog(CardEditActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            public Void doInBackground(Void... params) {
                return null;
            }

            @SuppressLint("WrongThread")
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onPostExecute(Void result) {
                FrameUtils.wid = imgbackground_card.getWidth();
                FrameUtils.hei = imgbackground_card.getHeight();

                this.progressDialog.dismiss();
            }
        }.execute();
    }

    /**
     * Sets the opacity bar to 0 to 255 at the current fontOpacity and installs the StickerView
     * callback; only the click callback has a body.
     */
    private void stickerevent() {
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(fontOpacity);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                fontOpacity = progress;
                if(textSticker!=null) {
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
                // For a text sticker, the tapped instance is resolved by id against
                // textStickerArrayList. If several entries share the id, the last one wins. If
                // none match, textSticker keeps its previous value, and getStickerValues reads
                // that instead.
                boolean isText=sticker instanceof TextSticker;

                if (isText) {
                    stickerview.replace(sticker);
                    temp_sticker = (TextSticker) sticker;
                    stickerview.invalidate();
                }

                if (isText) {
                    sticker_id = sticker.getid();
                    for (int i = 0; i < textStickerArrayList.size(); i++) {
                        if (sticker_id == textStickerArrayList.get(i).getid()) {
                            textSticker = textStickerArrayList.get(i);
                        }
                    }
                    getStickerValues(textSticker);

                    fontListAdapter.notifyDataSetChanged();
                    fontColorAdapter.notifyDataSetChanged();

                    // Moves the opacity bar to the loaded alpha. This calls the progress listener,
                    // which re-applies the loaded values to the sticker.
                    opacitySeekBar.setProgress(fontOpacity);

                    stickerview.invalidate();

                    // Slides the panel in only when it is hidden, so tapping another sticker does
                    // not replay the animation.
                    if (textStickerOperationLayout.getVisibility() != View.VISIBLE) {
                        textStickerOperationLayout.setVisibility(View.VISIBLE);
                        textStickerOperationLayout.startAnimation(slide_up);
                    }
                 } else {
                        // Tapping an image sticker hides the text panel without animation.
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
     * Writes the bitmap as a full-quality PNG and returns true only if compress reported success.
     * In that case it also shows a toast and asks the media scanner to index the file so gallery
     * apps list it.
     */
    private boolean takeScreenshot(Bitmap bitmap) {
        File imagePath = null;
        // Only when storage is mounted is a path built
        // and stored in SharePreferenceUtil.file.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Target folder is DCIM/<app_name>/Card on external storage, created with parents if
            // absent.
            imagePath = new File(Environment.getExternalStorageDirectory()
                    .toString()
                    + File.separator
                    + "DCIM"
                    + File.separator
                    + getResources().getString(
                    R.string.app_name)
                    + "/Card");
            if (!imagePath.exists()) {
                imagePath.mkdirs();
            }
            // Names are "Card_1_" plus a random 0 to 9999. FileOutputStream truncates an existing
            // file, so a repeated number replaces the earlier image of that name.
            imagePath = new File(imagePath.getAbsolutePath() + "/"
                    + ("Card_1_" + new Random().nextInt(10000) + ".png"));
            SharePreferenceUtil.file = imagePath;
        }

        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(imagePath);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // A false return from compress is turned into an IOException, so it reaches the same
            // failure path as a write error.
            if (!written) {
                throw new IOException("PNG not written: " + imagePath);
            }
            Toast.makeText(cardactivity, "Photo Saved Successfully",
                    Toast.LENGTH_SHORT).show();
            sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(imagePath)));
            return true;
        } catch (IOException | NullPointerException ex) {
            // No file without mounted storage (imagePath null), or the write failed.
            ex.printStackTrace();
            Toast.makeText(cardactivity, "Photo Not Saved", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. An unlaid-out view has size
     * 0, and createBitmap then throws IllegalArgumentException.
     */
    private Bitmap viewToBitmap(StickerView view) {
        try {
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(returnedBitmap));
            return returnedBitmap;
        } finally {
            view.destroyDrawingCache();
        }
    }

    /**
     * Callback from the sticker picker: wraps the shared FrameUtils.Sticker_bitmap in a drawable
     * and adds it as a new image sticker; any failure is printed and the sticker is not added.
     */
    @Override
    public void getsticker() {
        try {
            BitmapDrawable drawable;
            drawable = new BitmapDrawable(getResources(), FrameUtils.Sticker_bitmap);
            stickerview.addSticker(new DrawableSticker(drawable));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only RESULT_OK results are handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The GRID (7) case takes the chosen position only when the result came from assets,
            // then re-reads the background size.
            switch (requestCode) {
                case GRID:
                    if (data != null) {
                        boolean fromAsset = data.getBooleanExtra("fromAsset", false);
                        if (fromAsset) {
                            choose = data.getIntExtra("position1", 0);
                            recordBackgroundSize();
                        }
                    }
                    break;
                // The extra is compared with the literal string "null". Any other value clears the
                // background image.
                case ACTIVITY:
                    if (!data.getStringExtra("muri").equals("null")) {
                        imgbackground_card.setImageBitmap(null);
                    }
                    break;
            }
        }
    }

    /**
     * Back closes the innermost layer first: the sticker picker, then the text panel, and only
     * then asks to exit.
     */
    public void onBackPressed() {
        if (sticker_grid_fragment.getVisibility() == View.VISIBLE) {
            sticker_grid_fragment.setVisibility(View.GONE);
        }else  if (textStickerOperationLayout.getVisibility() == View.VISIBLE) {
            textStickerOperationLayout.setVisibility(View.GONE);
            textStickerOperationLayout.startAnimation(slide_down);
        } else {
            // AlertDialog.Builder keeps the last negative button set, so "No" runs with a null
            // listener and just dismisses.
            new AlertDialog.Builder(CardEditActivity.this)
                    .setMessage("Are you sure you want to Exit?")
                    .setPositiveButton(android.R.string.yes, new FinishActivityClickListener(CardEditActivity.this))
                    .setNegativeButton(android.R.string.no, NoOpDialogClickListener.INSTANCE).setNegativeButton(android.R.string.no, null)
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }

    /**
     * Opens a full-screen translucent dialog for typing sticker text, prefilled with the given
     * text and the cursor at its end. The okay listener receives that starting text and the
     * dialog, and cancel receives the dialog. fontarray is reloaded first, so the font list has
     * data before any sticker is styled.
     */
    public void Addtext(String text) {
        fontarray = getResources().getStringArray(R.array.FontFamily);
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Window features must be requested before setContentView,
        // or the call throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.input_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setBackgroundDrawableResource(R.color.dialog_transparent);
        // Not cancelable, so Back or an outside touch cannot close it; only the okay and cancel
        // buttons do.
        dialog.setCancelable(false);

        editText =dialog.findViewById(R.id.edttext);
        editText.setText(text);
        editText.setSelection(editText.getText().length());
        editText.requestFocus();
        editText.setOnFocusChangeListener(new SoftInputFocusListener(dialog));

        dialog.findViewById(R.id.okay).setOnClickListener(new AddTextStickerClickListener(CardEditActivity.this, text, dialog));

        dialog.findViewById(R.id.cancel).setOnClickListener(new CloseTextDialogListener(CardEditActivity.this,dialog));

        // The keyboard is shown when the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    /**
     * Counts pieces after splitting on newline, carriage return or '|' (all three are in the
     * character class). "a\r\nb" gives 3 because of the empty piece between \r and \n. Trailing
     * empty pieces are dropped, so "abc\n" gives 1.
     */
    public int getLineCount(String text) {
        return text.split("[\n|\r]").length;
    }

    /**
     * Sets the layout and drops the window background, then runs the setup steps; their order
     * matters because each step uses views bound by FindByIds.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        getWindow().setBackgroundDrawable(null);

        FindByIds();
        NativeAdsLoad();
        ClickListeners();
        InitAction();
        TextStickerDiloge();
    }

    /**
     * Releases the native ad if one was loaded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(nativeAds!=null){
            nativeAds.destroy();
        }
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Unlocks the StickerView, which SaveImage locked, and shows the shared FrameUtils.frammBitmap
     * as background; a null bitmap only raises a toast.
     */
    public void onResume() {
        super.onResume();
        stickerview.setLocked(false);
        try {
            if (FrameUtils.frammBitmap!=null) {
                imgbackground_card.setImageBitmap(FrameUtils.frammBitmap);
            }else {
                Toast.makeText(getApplicationContext(), "Sticker_Data Not Loded", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the save confirmation. A loaded native ad is put into its frmlay container on a newly
     * inflated ad view, and any error there is ignored so the dialog still opens. Submit dismisses
     * the dialog before SaveImage runs.
     */
    public void SaveDialog() {
        View view = getLayoutInflater().inflate(R.layout.save_dialog, null);
        TextView cancelAction = view.findViewById(R.id.txt_notnow);
        TextView exitAction = view.findViewById(R.id.txt_submit);
        FrameLayout frameLayout = view.findViewById(R.id.frmlay);

        try {
            if (adloaded) {
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.main_native_add_new, null);
                populateUnifiedNativeAdView(nativeAds, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        }
        catch (Exception e) {
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        cancelAction.setOnClickListener(new DismissDialogClickListener(alertDialog));
        exitAction.setOnClickListener(v -> {
            alertDialog.dismiss();
            SaveImage();
        });
    }

    /**
     * Hides the text panel with the slide-down animation, only if it is visible.
     */
    public void closeTextWindow() {
        if (textStickerOperationLayout.getVisibility() == View.VISIBLE) {
            textStickerOperationLayout.setVisibility(View.GONE);
            textStickerOperationLayout.startAnimation(slide_down);
        }
    }

    /**
     * Creates the picker listener once and returns the same instance on every later call, so
     * Stickselect never stacks new listeners.
     */
    public  StickFragment.BGSelectListener creatStickSelectListner() {
        if (stickbgSlect == null) {
            stickbgSlect = new BgSelectCancelListener(this);
        }
        return stickbgSlect;
    }

    /**
     * Lists the fonts in fontarray, each row drawn in its own font; the row click listener gets
     * this adapter and the row position.
     */
    public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.ViewHolder> {
        public final CardEditActivity activity = CardEditActivity.this;
        /**
         * Returning the position as view type gives each row its own type, so a row's holder is
         * never reused for another position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public FontListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FontListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_list, parent, false));
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.styleText.setTypeface(Typeface.createFromAsset(getAssets(), fontarray[position]));
            // The label is the asset path with "fonts/" removed.
            holder.styleText.setText((fontarray[position]).replace("fonts/", ""));
            holder.styleText.setOnClickListener(new FontListClickListener(this,position));
        }

        @Override
        public int getItemCount() {
            return fontarray.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final RelativeLayout layout;
            public final TextView styleText;

            public ViewHolder(View view) {
                super(view);
                layout = view.findViewById(R.id.lay);
                this.styleText = view.findViewById(R.id.textStyle);
            }
        }
    }


    /**
     * Grid of colour swatches from the shared FrameUtils.gridColor strings; the swatch click
     * listener gets this adapter and the position.
     */
    public class FontColorAdapter extends RecyclerView.Adapter<FontColorAdapter.ViewHolder> {
        public final CardEditActivity activity = CardEditActivity.this;
        public int getItemViewType(int position) {
            return position;
        }

        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_color_grid, parent, false));
        }

        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
         * gridColor entry must be a valid colour string; the selection image is reset to
         * transparent on each bind.
         */
        @SuppressLint("NotifyDataSetChanged")
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.colorImage.setBackgroundColor(Color.parseColor(FrameUtils.gridColor[position]));
            holder.selectedImage.setBackgroundColor(Color.TRANSPARENT);
            holder.colorImage.setOnClickListener(new FontColorClickListener(this,position));
        }

        public int getItemCount() {
            return FrameUtils.gridColor.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final ImageView colorImage;
            public final ImageView selectedImage;

            public ViewHolder(View view) {
                super(view);
                this.colorImage = view.findViewById(R.id.colorimg);
                this.selectedImage = view.findViewById(R.id.simg);
            }
        }
    }

    /**
     * Binds a native ad into the given ad view. Registers the child views by id first, so each
     * must exist in the layout, or requireNonNull throws NullPointerException. Then fills the
     * headline and the optional body, call-to-action and icon.
     */
    public void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());

        // A missing body or call-to-action is made INVISIBLE and keeps its space. A missing icon
        // is made GONE and gives its space up.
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
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Called after all assets are set, which attaches the ad to the view.
        adView.setNativeAd(nativeAd);
    }

}
