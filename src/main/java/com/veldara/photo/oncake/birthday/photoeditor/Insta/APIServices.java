/*
 * Declares Retrofit GET calls that each take a complete request URL and send the given cookie and
 * user-agent strings as headers. Each returns an RxJava Observable of the decoded body.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface APIServices {

    /**
     * Returns the body as raw Gson JSON. The other two calls map it onto FullDetailModel and
     * StoryModel.
     */
    @GET
    Observable<JsonObject> callResult(
            @Url String url,
            @Header("Cookie") String cookie,
            @Header("User-Agent") String userAgent
    );

    @GET
    Observable<FullDetailModel> getFullDetailInfoApi(
            @Url String url,
            @Header("Cookie") String cookie,
            @Header("User-Agent") String userAgent
    );

    @GET
    Observable<StoryModel> getStoriesApi(
            @Url String url,
            @Header("Cookie") String cookie,
            @Header("User-Agent") String userAgent
    );

}
