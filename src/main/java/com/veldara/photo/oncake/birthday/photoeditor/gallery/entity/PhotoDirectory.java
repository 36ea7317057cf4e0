/*
 * Holds a named group of photos keyed by a bucket id, with a photo list that callers fill directly
 * through getPhotos. Its cover is the first photo, and its display text adds the photo count.
 */
package com.veldara.photo.oncake.birthday.photoeditor.gallery.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder (MediaStore bucket) of photos, newest first.
 */
public class PhotoDirectory {

    private final String id;
    private final String name;
    /**
     * Filled by outside code through getPhotos. The order of the list is the order in which
     * callers add photos.
     */
    private final List<Photo> photos = new ArrayList<>();

    public PhotoDirectory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public String getCoverPath() {
        // Returns null for an empty folder. With MediaStoreHelper's newest-first order, the cover
        // is the newest photo.
        return photos.isEmpty() ? null : photos.get(0).getPath();
    }

    /**
     * The folder popup lists folders by this text.
     */
    @Override
    public String toString() {
        // For example, a folder named Camera with 12 photos gives "Camera (12)".
        return name + " (" + photos.size() + ")";
    }
}
