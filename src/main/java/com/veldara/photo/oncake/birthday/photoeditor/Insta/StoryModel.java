/*
 * Gson model for a story response: a status string and the tray list of TrayModel entries, mapped
 * by their @SerializedName keys; tray stays null when the key is absent.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StoryModel implements Serializable {

    @SerializedName("status")
    private String status;
    @SerializedName("tray")
    public ArrayList<TrayModel> tray;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<TrayModel> getTray() {
        return tray;
    }
}
