package com.veldara.photo.oncake.birthday.photoeditor.gallery.event;

import com.veldara.photo.oncake.birthday.photoeditor.gallery.entity.Photo;

public interface OnItemCheckListener {

    /**
     * @param selectedItemCount the number of selected photos this check would lead to
     */
    void onItemCheck(int position, Photo photo, int selectedItemCount);
}
