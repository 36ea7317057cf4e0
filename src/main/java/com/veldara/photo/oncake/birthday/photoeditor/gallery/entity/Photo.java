/*
 * Holds one image of the picker: an id (the MediaStore row id, or the path's hash for a camera
 * shot) and its file path, both fixed when created.
 */
package com.veldara.photo.oncake.birthday.photoeditor.gallery.entity;

public class Photo {

    private final int id;
    private final String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
