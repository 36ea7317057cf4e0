package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import e.h.e.z.b;

import java.io.Serializable;

/**
 * Wraps one Node; getNode returns null until node is set.
 */
public class Edge implements Serializable {

    @b("node")
    public Node node;

    public Node getNode() {
        return this.node;
    }

    public Edge() {
    }

}
