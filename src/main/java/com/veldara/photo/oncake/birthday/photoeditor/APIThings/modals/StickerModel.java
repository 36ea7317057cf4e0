/*
 * Gson target for the birthday-sticker response, shaped as {"status", "message", "data": {"data":
 * [...]}}: the outer data key maps to Dataa, and its own data array maps to a list of sticker
 * categories. Every field is boxed or a reference, so each is null when its key is absent.
 */
package com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StickerModel {

    @SerializedName("status")
    public Boolean status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Dataa data;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Dataa getData() {
        return data;
    }

    public void setData(Dataa data) {
        this.data = data;
    }

    /**
     * Holds the second level of nesting; getDatumArrayList returns null, not an empty list, when
     * the inner array is missing.
     */
    public static class Dataa {

        @SerializedName("data")
        public ArrayList<Datum> datumArrayList;

        public ArrayList<Datum> getDatumArrayList() {
            return datumArrayList;
        }

        /**
         * A separate class from modals.Datum despite the shared name, with its own fields:
         * category name, two thumbnail strings, a zip URL string, id and is_lock.
         */
        public static class Datum {

            @SerializedName("category_name")
            public String categoryName;
            @SerializedName("category_big_thumb")
            public String categoryBigThumb;
            @SerializedName("category_small_thumb")
            public String categorySmallThumb;
            @SerializedName("category_zip_url")
            public String categoryZipUrl;
            @SerializedName("id")
            public Integer id;
            /**
             * An Integer read straight from is_lock; comparing it with a primitive int unboxes it
             * and throws if the key was absent.
             */
            @SerializedName("is_lock")
            public Integer isLock;

            public String getCategoryName() {
                return categoryName;
            }

            public String getCategoryBigThumb() {
                return categoryBigThumb;
            }

            public String getCategorySmallThumb() {
                return categorySmallThumb;
            }

            public String getCategoryZipUrl() {
                return categoryZipUrl;
            }

            public Integer getId() {
                return id;
            }
            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getIsLock() {
                return isLock;
            }
        }
    }
}
