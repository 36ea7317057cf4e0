package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import e.h.e.z.b;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * candidates is null unless set; callers check it before indexing.
 */
public class ImageVersionModel implements Serializable {

    @b("candidates")
    public ArrayList<CandidatesModel> candidates;

    public ArrayList<CandidatesModel> getCandidates() {
        return candidates;
    }
}
