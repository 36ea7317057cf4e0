/*
 * Gson target for FullDetailModel's "reel_feed" object, holding a numeric id and the "items" array
 * as ItemModel entries. Unlike the other models its fields are private, so callers go through the
 * getters and setters. A missing id reads as 0.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReelFeedModel implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("items")
    private ArrayList<ItemModel> items;


    public ReelFeedModel() {
    }

    public long getId() {
        return id;
    }

    public ArrayList<ItemModel> getItems() {
        return items;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItems(ArrayList<ItemModel> items) {
        this.items = items;
    }

}
