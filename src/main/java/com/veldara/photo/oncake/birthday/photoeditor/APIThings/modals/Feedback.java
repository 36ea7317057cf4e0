/*
 * Gson maps the JSON keys status and message onto these fields. Because status is boxed, it stays
 * null when the key is absent.
 */
package com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the feedback call.
 */
public class Feedback {

    @SerializedName("status")
    public Boolean status;
    @SerializedName("message")
    public String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
