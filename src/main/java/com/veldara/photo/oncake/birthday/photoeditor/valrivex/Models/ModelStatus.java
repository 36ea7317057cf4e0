package com.veldara.photo.oncake.birthday.photoeditor.valrivex.Models;

/**
 * One status file: its path and its kind (0 picture, 1 video).
 */
public class ModelStatus {
    private final String full_path;
    private final int type;

    public ModelStatus(String full_path, int type) {
        this.full_path = full_path;
        this.type = type;
    }

    public String getFull_path() {
        return full_path;
    }

    public int getType() {
        return type;
    }
}
