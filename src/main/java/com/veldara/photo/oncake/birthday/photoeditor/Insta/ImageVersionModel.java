/*
 * Gson target for ItemModel's "image_versions2" object, holding its "candidates" array as
 * CandidatesModel entries. getCandidates returns the list itself.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageVersionModel implements Serializable {

    @SerializedName("candidates")
    public ArrayList<CandidatesModel> candidates;

    public ArrayList<CandidatesModel> getCandidates() {
        return candidates;
    }
}
