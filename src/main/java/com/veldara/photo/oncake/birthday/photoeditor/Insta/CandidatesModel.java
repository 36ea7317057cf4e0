/*
 * Holds one url read by Gson, and is Serializable so it can go into a Bundle or Intent extra.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CandidatesModel implements Serializable {
    @SerializedName("url")
    public String url;

    public String getUrl() {
        return url;
    }
}
