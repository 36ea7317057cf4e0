/*
 * Gson target for one entry of ReelFeedModel's "items" array. It holds a code, an id, a numeric
 * media_type, image_versions2 with its candidates, and a video_versions list. media_type is a
 * primitive int, so a missing key reads as 0, while the object and list fields stay null. Only
 * code and id have setters.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemModel implements Serializable {

    @SerializedName("code")
    public String code;

    @SerializedName("id")
    public String id;

    @SerializedName("media_type")
    public int media_type;

    @SerializedName("image_versions2")
    public ImageVersionModel image_versions2;

    @SerializedName("video_versions")
    public ArrayList<VideoVersionModel> video_versions;

    public ItemModel() {
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public int getMedia_type() {
        return media_type;
    }

    public ImageVersionModel getImage_versions2() {
        return image_versions2;
    }

    public ArrayList<VideoVersionModel> getVideo_versions() {
        return video_versions;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }
}
