/*
 * Gson fills status and the data list. status is a primitive boolean, so a missing key reads as
 * false, while a missing data key leaves the list null.
 */
package com.veldara.photo.oncake.birthday.photoeditor.bdayquote;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of the birthday-message call: the quotes of one category.
 */
public class Quotemodel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("data")
    public ArrayList<Datum> data;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("message")
        public String message;

        public String getMessage() {
            return message;
        }
    }
}
