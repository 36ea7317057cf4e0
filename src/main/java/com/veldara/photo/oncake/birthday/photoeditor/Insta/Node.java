/*
 * Gson target for the Node inside an Edge. It carries display_resources as DisplayResource
 * entries, an is_video flag and a video_url string. is_video is primitive, so a missing key reads
 * as false, while the list and URL stay null.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Node implements Serializable {

    @SerializedName("display_resources")
    public List<DisplayResource> display_resources;

    @SerializedName("is_video")
    public boolean is_video;

    @SerializedName("video_url")
    public String video_url;

    public Node() {
    }

    public List<DisplayResource> getDisplay_resources() {
        return this.display_resources;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isIs_video() {
        return is_video;
    }
}
