/*
 * Holds one sticker_category row as read by DataHelper.getAllNotes: the row id, the small and big
 * thumbnail values, the zip url and the category name. All values are set once in the constructor
 * and exposed through getters.
 */
package com.veldara.photo.oncake.birthday.photoeditor.sticker_module.model;

/**
 * One stored sticker category row of DataHelper.
 */
public class Thumb_Model {

    private final int id;
    private final String category_small_thumb;
    private final String category_big_thumb;
    private final String category_zip_url;
    private final String category_name;

    /**
     * Arguments follow the table's column order 0 to 4, matching getAllNotes.
     */
    public Thumb_Model(int id, String category_small_thumb, String category_big_thumb, String category_zip_url, String category_name) {
        this.id = id;
        this.category_small_thumb = category_small_thumb;
        this.category_big_thumb = category_big_thumb;
        this.category_zip_url = category_zip_url;
        this.category_name = category_name;
    }

    public int getId() {
        return id;
    }

    public String getCategory_small_thumb() {
        return category_small_thumb;
    }

    public String getCategory_big_thumb() {
        return category_big_thumb;
    }

    public String getCategory_zip_url() {
        return category_zip_url;
    }

    public String getCategory_name() {
        return category_name;
    }
}
