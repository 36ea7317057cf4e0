/*
 * Gson model for a user: full name, numeric pk and profile picture URL, read from the full_name,
 * pk and profile_pic_url keys; pk stays 0 and the strings stay null when absent.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserModel implements Serializable {

    @SerializedName("full_name")
    public String full_name;
    @SerializedName("pk")
    public long pk;
    @SerializedName("profile_pic_url")
    public String profile_pic_url;

    public String getFull_name() {
        return full_name;
    }

    public long getPk() {
        return pk;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }
}
