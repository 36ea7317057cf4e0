/*
 * Provides Retrofit instances for two endpoints. getClient builds a fresh, uncached client for the
 * cake-content API that logs full request and response bodies. getFeedbackClient lazily builds one
 * shared client for BASE_URL with an auth interceptor and long timeouts. Both parse JSON through
 * Gson, so response classes are filled by field name or @SerializedName.
 */
package com.veldara.photo.oncake.birthday.photoeditor.APIThings;

import app.http.headers.AuthHeaderInterceptor;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    /**
     * Relative paths from APIInterface resolve against this, and Retrofit requires the trailing
     * slash: "feedback" becomes BASE_URL + "feedback".
     */
    public static final String BASE_URL = "https://service.example/api/";
    private static Retrofit feedbackRetrofit = null;

    /**
     * Builds a new instance on every call; unlike getFeedbackClient, nothing is cached.
     */
    public static Retrofit getClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and the full body of every request and response.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://algo.service.example/api/photo-collage-and-video-maker/name-on-birthday-cake/");
        Gson gson = new Gson();
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.client(new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build());
        return builder.build();

    }

    /**
     * Built once and cached in feedbackRetrofit; later calls return that instance and ignore any changed
     * settings.
     */
    public static Retrofit getFeedbackClient() {
        if (feedbackRetrofit==null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(BASE_URL);
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor.INSTANCE);
            // 100 seconds each for connecting and for reading; the write timeout keeps OkHttp's
            // default.
            okHttpBuilder.connectTimeout(100L, TimeUnit.SECONDS);
            okHttpBuilder.readTimeout(100L, TimeUnit.SECONDS);
            builder.client(okHttpBuilder.build());
            Gson gson = new Gson();
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            feedbackRetrofit = builder.build();
        }
        return feedbackRetrofit;
    }
}
