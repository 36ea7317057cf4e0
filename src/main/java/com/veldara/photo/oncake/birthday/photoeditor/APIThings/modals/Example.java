package com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the story-cards, birthday-cards and birthday-gif calls: one page of items in data.
 */
public class Example {

    @SerializedName("status")
    public Boolean status;
    @SerializedName("data")
    public Data data;

    public Boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
