// Stand-in for the QuadFlask colour picker's com.flask.colorpicker.OnColorSelectedListener.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
