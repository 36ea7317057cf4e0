/*
 * The web view loads the login page with JavaScript and cookies enabled. After each page finishes,
 * the client reads the cookies for that page's address. Only when both the session id and the user
 * id are present and non-empty does it save them, along with the full cookie string and the csrf
 * token, to SharePrefs, set the result and finish. Pages that finish before a successful sign-in
 * return without any effect.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.veldara.photo.oncake.birthday.photoeditor.R;

/**
 * Signs in through Instagram's web login page. When a loaded page leaves the sessionid and
 * ds_user_id cookies, they are stored in SharePrefs and the activity returns RESULT_OK.
 */
public class LoginActivity extends AppCompatActivity {
    public static final String LOGIN_URL = "https://www.instagram.com/accounts/login/";
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        webView = findViewById(R.id.webView);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LoginWebViewClient());
        webView.loadUrl(LOGIN_URL);
    }

    /**
     * Value of one cookie in a "name=value; name2=value2" string, or null when it is not there.
     */
    public static String getCookie(String cookies, String name) {
        // A null string, as when a page has set no cookies, gives null for every name.
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            // The limit of 2 keeps any later '=' inside the value. For example, " csrftoken=a=b"
            // trims to "csrftoken=a=b" and gives "a=b". A part with no '=' is skipped.
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return null;
    }

    public class LoginWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Cookies are read for the finished page's own URL, so only cookies sent to that
            // address are seen.
            String cookies = CookieManager.getInstance().getCookie(url);
            String sessionId = getCookie(cookies, "sessionid");
            String userId = getCookie(cookies, "ds_user_id");
            if (sessionId == null || sessionId.isEmpty() || userId == null || userId.isEmpty()) {
                return;
            }
            SharePrefs sharePrefs = SharePrefs.getInstance(LoginActivity.this);
            sharePrefs.putString("Cookies", cookies);
            sharePrefs.putString("csrf", getCookie(cookies, "csrftoken"));
            sharePrefs.putString("session_id", sessionId);
            sharePrefs.putString("user_id", userId);
            sharePrefs.putBoolean("IsInstaLogin", Boolean.TRUE);
            // RESULT_OK and the extra "key" set to "local_login" go back to the starting activity
            // before finish closes this one.
            setResult(RESULT_OK, new Intent().putExtra("key", "local_login"));
            finish();
        }
    }
}
