/*
 * Receives a string value together with a Context from a subject.
 */
package com.veldara.photo.oncake.birthday.photoeditor.valrivex;

import android.content.Context;

public interface Observer {
    void update(String value, Context context);
}
