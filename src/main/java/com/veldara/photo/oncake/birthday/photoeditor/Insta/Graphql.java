/*
 * Gson target for the "graphql" object of a ResponseModel, carrying "shortcode_media" as a
 * ShortcodeMedia. The field stays null when that key is absent.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Graphql implements Serializable {

    @SerializedName("shortcode_media")
    public ShortcodeMedia shortcode_media;

    public Graphql() {
    }

    public ShortcodeMedia getShortcode_media() {
        return shortcode_media;
    }
}
