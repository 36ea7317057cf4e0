package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import e.h.e.z.b;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One user's tray, holding an id, the user and their story items. getItems and setItems share the
 * list itself, without copying.
 */
public class TrayModel implements Serializable {

    @b("id")
    private String id;
    @b("items")
    public ArrayList<ItemModel> items;
    @b("user")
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
