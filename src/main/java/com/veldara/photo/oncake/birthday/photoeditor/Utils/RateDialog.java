/*
 * Shows a rating popup with five tappable stars, a Submit button and a Later button. Each star tap
 * stores a count from 1 to 5 and redraws the stars, the Submit label and a matching picture.
 * Submit then branches on that count: 4 or 5 opens the app's store page and marks the app as
 * rated, 1 to 3 opens FeedbackActivity, and 0 shakes the stars and keeps the dialog open. Choosing
 * 4 or 5 stars also writes a flag to the "mypref3" preferences right away, before Submit is
 * pressed.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldara.photo.oncake.birthday.photoeditor.R;
import com.veldara.photo.oncake.birthday.photoeditor.activity.FeedbackActivity;

public class RateDialog extends Dialog implements
        View.OnClickListener {

    /**
     * When true, pressing Later also finishes the host activity as well as closing the dialog.
     */
    private final boolean exit;
    /**
     * Assigned last in the constructor; it is only read from click handlers, which run after
     * construction has finished.
     */
    public final SharedPreferences sharedPreferences;
    /**
     * Slot i holds star i+1, and setStarBar relies on this order to fill stars from the left.
     */
    private final ImageView[] imageViewStars = new ImageView[5];
    public ImageView imag_ratee;
    /**
     * 0 means no star has been chosen yet; a star tap sets it to a value from 1 to 5.
     */
    private int star_number;
    private Activity context;
    private TextView tvSubmit;
    private ViewGroup ratingBar;

    public RateDialog(final Activity context, final boolean exit) {
        super(context, android.R.style.Theme_Material_Dialog);
        this.context = context;
        this.exit = exit;
        // Window features must be requested before setContentView, otherwise Android throws a
        // runtime exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.rate_dailog);
        // The current attributes are copied first so only width, height and gravity change, and
        // the dialog spans the full screen width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setAttributes(lp);
        initView();
        ratingBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake)); // Shake Animation

        star_number = 0;
        sharedPreferences = context.getSharedPreferences("mypref3", Context.MODE_PRIVATE);
    }

    /**
     * findViewById only works once the content view is set, so the constructor calls this after
     * setContentView.
     */
    private void initView() {
        tvSubmit = findViewById(R.id.tv_submit);
        TextView tvLater = findViewById(R.id.tv_later);
        ratingBar = findViewById(R.id.scaleRatingBar);

        tvSubmit.setOnClickListener(this);
        tvLater.setOnClickListener(this);

        ImageView imgStar1 = findViewById(R.id.star_1);
        ImageView imgStar2 = findViewById(R.id.star_2);
        ImageView imgStar3 = findViewById(R.id.star_3);
        ImageView imgStar4 = findViewById(R.id.star_4);
        ImageView imgStar5 = findViewById(R.id.star_5);
        imag_ratee = findViewById(R.id.imag_ratee);
        imgStar1.setOnClickListener(this);
        imgStar2.setOnClickListener(this);
        imgStar3.setOnClickListener(this);
        imgStar4.setOnClickListener(this);
        imgStar5.setOnClickListener(this);

        imageViewStars[0] = imgStar1;
        imageViewStars[1] = imgStar2;
        imageViewStars[2] = imgStar3;
        imageViewStars[3] = imgStar4;
        imageViewStars[4] = imgStar5;
    }

    /**
     * With star_number = 3, indices 0 to 2 get the filled icon, 3 and 4 get the blurred one, the
     * Submit button shows the feedback title, and the picture becomes three.
     */
    private void setStarBar() {
        for (int i = 0; i < imageViewStars.length; i++) {
            if (i < star_number) {
                imageViewStars[i].setImageResource(R.drawable.ic_star);
            } else {
                imageViewStars[i].setImageResource(R.drawable.ic_star_blur);
            }
        }
        // Counts 4 and 5 rewrite the "orientation" flag on every such tap; a later tap that drops
        // back below 4 does not clear it.
        if (star_number < 4) {
            tvSubmit.setText(R.string.rating_dialog_feedback_title);
        } else {
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("orientation", true);
            editor.apply();
            tvSubmit.setText(R.string.rating_dialog_submit);
        }
        // With a count of 0 none of the branches run, so the picture keeps its layout default.
        if (star_number == 1) {
            imag_ratee.setImageResource(R.drawable.one);
        } else if (star_number == 2) {
            imag_ratee.setImageResource(R.drawable.two);
        } else if (star_number == 3) {
            imag_ratee.setImageResource(R.drawable.three);
        } else if (star_number == 4) {
            imag_ratee.setImageResource(R.drawable.four);
        } else if (star_number == 5) {
            imag_ratee.setImageResource(R.drawable.five);
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        int id = v.getId();
        // Later skips this whole block and goes to the exit check below.
        if (id != R.id.tv_later) {
            if (id != R.id.tv_submit) {
                switch (id) {
                    case R.id.star_1:
                        star_number = 1;
                        break;
                    case R.id.star_2:
                        star_number = 2;
                        break;
                    case R.id.star_3:
                        star_number = 3;
                        break;
                    case R.id.star_4:
                        star_number = 4;
                        break;
                    case R.id.star_5:
                        star_number = 5;
                        break;
                    // Clicks from any other view are ignored and nothing is redrawn.
                    default:
                        return;
                }
                setStarBar();
                return;
            }
            // Submit branch; the dialog is dismissed at the end unless no star has been chosen.
            if (star_number >= 4) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.veldara.photo.oncake.birthday.photoeditor")));
                SharePreferenceUtil.setRated(context, true);
            } else if (star_number > 0) {
                Intent intent = new Intent(context, FeedbackActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
            } else {
                ratingBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
                // Returning here skips dismiss, so the user has to pick a star or press Later.
                return;
            }
        } else if (exit) {
            // The dialog is dismissed before the activity that owns its window is finished.
            dismiss();
            context.finish();
            return;
        }
        // Reached after a successful Submit, or after Later when exit is false.
        dismiss();
    }
}
