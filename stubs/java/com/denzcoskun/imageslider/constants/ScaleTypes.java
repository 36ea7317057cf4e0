// Stand-in for the denzcoskun image slider's com.denzcoskun.imageslider.constants.ScaleTypes.
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    FIT, CENTER_INSIDE
}
