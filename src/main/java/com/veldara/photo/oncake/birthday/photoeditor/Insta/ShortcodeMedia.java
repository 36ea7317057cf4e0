/*
 * Gson model of a media item: its display image sizes, sidecar children, video URL and video flag,
 * with getters. It is Serializable, so DisplayResource and EdgeSidecarToChildren must be
 * serializable too for Java serialization of a filled object to succeed.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShortcodeMedia implements Serializable {
    @SerializedName("display_resources")
    public List<DisplayResource> display_resources;
    @SerializedName("edge_sidecar_to_children")
    public EdgeSidecarToChildren edge_sidecar_to_children;
    @SerializedName("video_url")
    public String video_url;
    /**
     * As a primitive, this is false when the JSON omits "is_video".
     */
    @SerializedName("is_video")
    public boolean is_video;

    public List<DisplayResource> getDisplay_resources() {
        return display_resources;
    }

    public EdgeSidecarToChildren getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isIs_video() {
        return is_video;
    }
}
