/*
 * Gson-mapped wrapper that holds one Node under the JSON key "node". EdgeSidecarToChildren keeps a
 * list of these.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Edge implements Serializable {

    @SerializedName("node")
    public Node node;

    public Node getNode() {
        return this.node;
    }

    public Edge() {
    }

}
