package com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals;

import e.h.e.z.b;

/**
 * Item entry. count is kept as a String, so parse it before any numeric use. id is boxed and may
 * be null, so unboxing it into an int can throw.
 */
public class Datum {

        @b("thumb")
        public String thumb;
        @b("id")
        public Integer id;
        @b("count")
        public String count;
        @b("image")
        public String image;
        @b("message")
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
