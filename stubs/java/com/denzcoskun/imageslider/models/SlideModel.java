// Stand-in for the denzcoskun image slider's com.denzcoskun.imageslider.models.SlideModel: one
// slide from a drawable resource.
package com.denzcoskun.imageslider.models;

import com.denzcoskun.imageslider.constants.ScaleTypes;

public class SlideModel {
    private final Integer imagePath;
    private final ScaleTypes scaleType;

    public SlideModel(Integer imagePath, ScaleTypes scaleType) {
        this.imagePath = imagePath;
        this.scaleType = scaleType;
    }

    public Integer getImagePath() {
        return imagePath;
    }

    public ScaleTypes getScaleType() {
        return scaleType;
    }
}
