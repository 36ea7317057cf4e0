/*
 * Holds one image src string read by Gson, and is Serializable so it can go into a Bundle or
 * Intent extra.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DisplayResource implements Serializable {
    @SerializedName("src")
    public String src;

    public String getSrc() {
        return src;
    }
}
