/*
 * Callback the grid adapter uses to report the tapped row's index to its host.
 */
package com.veldara.photo.oncake.birthday.photoeditor.FBDownloder;

public interface InstaClick {
    void onClick(int position);
}
