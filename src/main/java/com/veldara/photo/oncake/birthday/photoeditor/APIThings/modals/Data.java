/*
 * Gson target for a paged list response: data holds the items, while from, to and path come from
 * the same JSON object. Fields stay null when their keys are absent, so data is null rather than
 * an empty list if the response has no "data" array.
 */
package com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {

        @SerializedName("data")
        public ArrayList<Datum> data = null;
        @SerializedName("from")
        public Integer from;
        @SerializedName("path")
        public String path;
        @SerializedName("to")
        public Integer to;

        public ArrayList<Datum> getData() {
            return data;
        }

        public void setData(ArrayList<Datum> data) {
            this.data = data;
        }

        public Integer getFrom() {
            return from;
        }

        public void setFrom(Integer from) {
            this.from = from;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public Integer getTo() {
            return to;
        }

        public void setTo(Integer to) {
            this.to = to;
        }


}
