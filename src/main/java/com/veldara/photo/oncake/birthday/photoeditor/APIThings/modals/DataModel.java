/*
 * Gson fills the status flag and the data array, and each CatModel entry holds an id, a name and
 * an icon string. The boxed Boolean and Integer fields stay null when their key is missing from
 * the JSON.
 */
package com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of the category call: the categories of one category_type.
 */
public class DataModel {

    @SerializedName("status")
    public Boolean status;
    @SerializedName("data")
    public ArrayList<CatModel> datas;

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<CatModel> getDatas() {
        return datas;
    }

    /**
     * One element of the data array. Its getters return the raw values, null included.
     */
    public static class CatModel {

        @SerializedName("id")
        public Integer id;
        @SerializedName("category_name")
        public String categoryName;
        @SerializedName("category_icon")
        public String categoryIcon;

        public Integer getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryIcon() {
            return categoryIcon;
        }
    }
}
