/*
 * Collects a feedback title and description, checks that both are filled in, and sends them
 * through the Retrofit feedback client together with the app's version name, label, SDK level,
 * device model and package name. The shared flag isFatching and the progress dialog are set
 * together before the request is queued and cleared together in either callback, so only one
 * request is in flight at a time. onCreate must call initUI before clickListener, because the
 * listener reads the EditText fields that initUI assigns.
 */
package com.veldara.photo.oncake.birthday.photoeditor.activity;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIClient;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.APIInterface;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.Feedback;
import com.veldara.photo.oncake.birthday.photoeditor.R;

import app.listeners.FeedbackBackListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("SpellCheckingInspection")
public class FeedbackActivity extends AppCompatActivity {


    public ImageView imageViewBack;
    /**
     * Set to true when a request starts, and PostFeedback ignores taps while it is true. onResponse
     * and onFailure clear it.
     */
    public boolean isFatching = false;

    public EditText TextTitle;
    public EditText TextDescription;
    public TextView SendEmail;
    public ProgressDialog dialog_ll;


    private void clickListener() {
        SendEmail.setOnClickListener(v -> {
            String toastMsg = null;
            // The title is checked first, so when both fields are empty only the title message
            // shows. The check matches only the empty string, so text made of spaces passes.
            if (this.TextTitle.getText().toString().equalsIgnoreCase("")) {
                toastMsg = "Please enter a title.";
            } else if (this.TextDescription.getText().toString().equalsIgnoreCase("")) {
                toastMsg = "Please enter a description.";
            }
            if (toastMsg != null) {
                Toast.makeText(FeedbackActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
                return;
            }
            // The version name comes from this app's own package info, read with no extra flags.
            PackageManager packageManager = FeedbackActivity.this.getPackageManager();
            String packageName = FeedbackActivity.this.getPackageName();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
            String versionName = packageInfo.versionName;
            String appname = FeedbackActivity.this.getResources().getString(R.string.app_name);
            // The SDK level goes to the server as a string, and the device model is sent in the
            // brand slot.
            int sdkLevel = Build.VERSION.SDK_INT;
            String brand = Build.MODEL;
            String packName = FeedbackActivity.this.getPackageName();


            // The arguments are in PostFeedback's order, which differs from sendfeedback's.
            // PostFeedback reorders them to appName, packageName, title, description, brand,
            // sdkLevel, versionName, so keep both orders in step when changing either one.
            PostFeedback(versionName, appname, String.valueOf(sdkLevel), brand, packName, TextTitle.getText().toString(), TextDescription.getText().toString());
        });
    }

    private void PostFeedback(String versionName, String appName, String sdkLevel, String brand, String packageName, String title, String description) {
        if (!isFatching) {
            // Not cancelable, so it stays up until onResponse or onFailure dismisses it.
            dialog_ll = new ProgressDialog(this);
            dialog_ll.setMessage("Send Feedback...");
            dialog_ll.setCancelable(false);
            dialog_ll.show();
            isFatching = true;
            // enqueue returns at once, and the outcome arrives in exactly one of the two callbacks
            // below.
            APIClient.getFeedbackClient().create(APIInterface.class).sendfeedback(appName, packageName, title, description, brand, sdkLevel, versionName).enqueue(new Callback<Feedback>() {
                @Override
                public void onResponse(Call<Feedback> call, Response<Feedback> response) {
                    // The flag and the dialog are cleared before the response is inspected, so
                    // sending is re-enabled whatever the status code.
                    isFatching = false;
                    dialog_ll.dismiss();
                    // Only a 200 whose body reports status true shows the server message and
                    // clears both fields. Any other code, or status false, leaves the text in
                    // place and shows nothing.
                    if (response.code() == 200) {
                        if (response.body().getStatus()) {
                            // Concatenating with "" makes a null message show as the text "null"
                            // rather than throw.
                            Toast.makeText(FeedbackActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            TextDescription.setText("");
                            TextTitle.setText("");
                        }
                    }
                }

                @Override
                public void onFailure(Call<Feedback> call, Throwable t) {
                    isFatching = false;
                    dialog_ll.dismiss();
                    // A transport failure shows a fixed message and leaves the fields filled, so
                    // the user can tap send again.
                    Toast.makeText(FeedbackActivity.this, "Please send feedback in play store", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Hides the soft keyboard only if some view has focus; any exception is logged and swallowed.
     */
    private void closeKeyboard() {
        try {
            View view = getCurrentFocus();
            if (view != null) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initUI() {
        this.TextTitle = findViewById(R.id.TextTitle);
        this.TextDescription = findViewById(R.id.TextDescription);
        this.SendEmail = findViewById(R.id.SendEmail);
        this.imageViewBack = findViewById(R.id.imageViewBack);
        imageViewBack.setOnClickListener(new FeedbackBackListener(this));
    }

    private void removeFocus() {
        // The keyboard stays closed when the window opens even though the fields can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Holds the same text as the literals in clickListener, so editing one copy does not change
     * the other.
     */
    public static class ToastMessage {
        public static final String TITLE_TEXT_SET_PRE_CONDITION = "Please enter a title.";
        public static final String DESCRIPTION_TEXT_SET_PRE_CONDITION = "Please enter a description.";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Drops the window background so only the layout draws.
        getWindow().setBackgroundDrawable(null);
        initUI();
        // The click listener is attached after initUI has looked up the views. The keyboard is
        // hidden last, once the content exists.
        clickListener();
        removeFocus();
        closeKeyboard();
    }


}
