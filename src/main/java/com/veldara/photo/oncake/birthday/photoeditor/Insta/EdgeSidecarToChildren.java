/*
 * Gson-mapped holder for the "edges" list of Edge objects. getEdges returns that list itself, or
 * null when the key was absent.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EdgeSidecarToChildren implements Serializable {

    @SerializedName("edges")
    public List<Edge> edges;

    public List<Edge> getEdges() {
        return this.edges;
    }
}
