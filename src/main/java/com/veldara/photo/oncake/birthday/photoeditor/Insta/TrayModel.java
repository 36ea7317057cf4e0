/*
 * Gson model for one tray: its id, the story items as ItemModel entries and the owning UserModel,
 * read from the id, items and user keys. Gson leaves items and user null when a key is missing,
 * since nothing here initializes them.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TrayModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("items")
    public ArrayList<ItemModel> items;
    @SerializedName("user")
    public UserModel user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<ItemModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemModel> items) {
        this.items = items;
    }

    public UserModel getUser() {
        return user;
    }
}
