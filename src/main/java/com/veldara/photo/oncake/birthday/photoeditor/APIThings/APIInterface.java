package com.veldara.photo.oncake.birthday.photoeditor.APIThings;

import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.DataModel;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.Example;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.Feedback;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.StickerModel;
import com.veldara.photo.oncake.birthday.photoeditor.bdayquote.Quotemodel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Declares the HTTP calls Retrofit turns into requests against the base URL of whichever client
 * creates the proxy. Every call except sendfeedback sends an AuthorizationKey header supplied by
 * the caller. The list calls page through a page query parameter, while category values travel in
 * a form-encoded body.
 */
public interface APIInterface {

    @FormUrlEncoded
    @POST("category")
    Call<DataModel> GetMainData(@Header("AuthorizationKey") String key,
                            @Field("category_type") int category_type
    );

    @FormUrlEncoded
    @POST("birthday-cards")
    Call<Example> GetCard(
            @Field("category_id") int category_id,
            @Query("page") int page,
            @Header("AuthorizationKey") String key
    );

    @FormUrlEncoded
    @POST("story-cards")
    Call<Example> GetCategory(
            @Field("category_id") int category_id,
            @Query("page") int page,
            @Header("AuthorizationKey") String key
    );


    @GET("birthday-gif")
    Call<Example> GetGIF(
            @Header("AuthorizationKey") String key,
            @Query("page") int page
    );

    @FormUrlEncoded
    @POST("birthday-message")
    Call<Quotemodel> GetQoutes(
            @Field("category_id") int category_id,
            @Query("page") int page,
            @Header("AuthorizationKey") String key
    );

    @FormUrlEncoded
    @POST("feedback")
    Call<Feedback> sendfeedback(@Field("app_name") String app_name,
                                @Field("package_name") String package_name,
                                @Field("title") String title,
                                @Field("description") String description,
                                @Field("device_name") String device_name,
                                @Field("android_version") String android_version,
                                @Field("version") String version
    );

    @POST("birthday-sticker")
    Call<StickerModel> GetSticker(
            @Header("AuthorizationKey") String key
    );
}
