package com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals;

import e.h.e.z.b;

import java.util.ArrayList;

/**
 * Wrapper around the sticker list. status is a boxed Boolean, so testing it directly throws when
 * it is null.
 */
public class StickerModel {

    @b("status")
    public Boolean status;
    @b("message")
    public String message;
    @b("data")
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
     * Only a getter is provided; datumArrayList stays null unless it is filled in.
     */
    public static class Dataa {

        @b("data")
        public ArrayList<Datum> datumArrayList;

        public ArrayList<Datum> getDatumArrayList() {
            return datumArrayList;
        }

        /**
         * This Datum is separate from modals.Datum even though the simple name is the same, so
         * check which one an import pulls in.
         */
        public static class Datum {

            @b("category_name")
            public String categoryName;
            @b("category_big_thumb")
            public String categoryBigThumb;
            @b("category_small_thumb")
            public String categorySmallThumb;
            @b("category_zip_url")
            public String categoryZipUrl;
            @b("id")
            public Integer id;
            /**
             * Kept as an Integer rather than a boolean; may be null.
             */
            @b("is_lock")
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
