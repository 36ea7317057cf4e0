/*
 * Gson target for one item in a Data list; each field is filled from the JSON key in its
 * @SerializedName and is null when that key is missing. id is a boxed Integer, so unboxing a
 * missing id throws. count is kept as a String, so any numeric use needs parsing by the caller.
 */
package com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals;

import com.google.gson.annotations.SerializedName;

public class Datum {

        @SerializedName("thumb")
        public String thumb;
        @SerializedName("id")
        public Integer id;
        @SerializedName("count")
        public String count;
        @SerializedName("image")
        public String image;
        @SerializedName("message")
        public String message;
        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }


}
