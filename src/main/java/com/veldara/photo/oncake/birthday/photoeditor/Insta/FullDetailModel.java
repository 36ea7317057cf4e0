/*
 * Gson target for a response whose "reel_feed" object becomes a ReelFeedModel. It is the body type
 * of getFullDetailInfoApi in APIServices.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FullDetailModel implements Serializable {

    @SerializedName("reel_feed")
    public ReelFeedModel reel_feed;

    public FullDetailModel() {
    }

    public ReelFeedModel getReel_feed() {
        return reel_feed;
    }
}
