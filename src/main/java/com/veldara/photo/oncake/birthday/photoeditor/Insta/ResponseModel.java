/*
 * Gson root for a response whose "graphql" object becomes a Graphql.
 * getGraphql().getShortcode_media() reaches the media from there.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseModel implements Serializable {

    @SerializedName("graphql")
    public Graphql graphql;

    public ResponseModel() {
    }

    public Graphql getGraphql() {
        return graphql;
    }
}
