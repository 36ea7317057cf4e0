package com.veldara.photo.oncake.birthday.photoeditor.sticker_module.adapter_sticker;

/**
 * The editor that receives a picked sticker (FrameUtils.Sticker_bitmap).
 */
public interface Sticker_interfce {
    void getsticker();
}
