/*
 * Builds one shared Retrofit client for the Instagram base URL, backed by an OkHttp client with
 * two-minute timeouts, a custom interceptor and a body-level logging interceptor. The singleton is
 * created when the class loads. getInstance stores the caller's Activity in a static field and
 * returns that singleton. getService makes an APIServices proxy from the shared Retrofit. The
 * custom interceptor rewrites only 200 responses whose body parses as a JSON object. Other
 * responses, and bodies that fail to parse, pass through unchanged.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.google.gson.Gson;

import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.json.JSONObject;

public class RestClient {

    /**
     * Created eagerly, so the constructor and its Retrofit setup run once, at class
     * initialization.
     */
    @SuppressLint("StaticFieldLeak")
    private static final RestClient restClient = new RestClient();

    @SuppressLint("StaticFieldLeak")
    public static Activity mActivity;

    private static Retrofit retrofit;

    private RestClient() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(2L, TimeUnit.MINUTES);
        httpClient.readTimeout(2L, TimeUnit.MINUTES);
        httpClient.writeTimeout(2L, TimeUnit.MINUTES);
        // Added before the logging interceptor, so its proceed call goes through logging first and
        // the log shows the body before it is rewritten.
        httpClient.addInterceptor(chain -> {
            Response response = null;
            try {
                response = chain.proceed(chain.request());
                // Only a 200 reaches the rewrite; a 404, for example, is returned as received.
                if (response.code() != 200) {
                    return response;
                }
            } catch (SocketTimeoutException e) {
                // The timeout is printed and rethrown, so the caller still sees it; other
                // IOExceptions from proceed are not caught here and propagate as well.
                e.printStackTrace();
                throw e;
            }

            try {
                ResponseBody body = response.body();
                Objects.requireNonNull(body);
                // The body text must parse as a JSONObject; if it does not, the catch below
                // returns the original response instead. peekBody leaves that body unread.
                String json = new JSONObject(response.peekBody(Long.MAX_VALUE).string()).toString();
                printMsg("" + json);
                ResponseBody originalBody = response.body();
                Objects.requireNonNull(originalBody);
                ResponseBody newBody = ResponseBody.create(originalBody.contentType(), json);
                // The original body is closed because newBody replaces it in the returned
                // response.
                originalBody.close();

                // Copy of the response carrying the re-serialized body; the builder checks code,
                // request, protocol and message, and any failure is caught below and the original
                // response is returned.
                return response.newBuilder().body(newBody).build();
            } catch (Exception e) {
                e.printStackTrace();
                return response;
            }
        });
        httpClient.addInterceptor(loggingInterceptor);

        OkHttpClient client = httpClient.build();

        // Because the constructor runs only once, this guard builds the Retrofit instance a single
        // time.
        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl("https://www.instagram.com/");
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofitBuilder.client(client);
            retrofit = retrofitBuilder.build();
        }

    }

    public static RestClient getInstance(Activity activity) {
        // Each call overwrites the shared Activity with the latest caller.
        mActivity = activity;
        return restClient;
    }

    public APIServices getService() {
        // A new proxy is created on every call, all backed by the same Retrofit.
        return retrofit.create(APIServices.class);
    }

    private void printMsg(String msg) {
        int maxLogSize = 4050;
        // With 4050 characters per chunk, a 5000-character message gives chunks = 1, so the loop
        // runs twice.
        int chunks = msg.length() / maxLogSize;
        for (int i = 0; i <= chunks; i++) {
            msg.length();
        }
    }
}
