/*
 * Stand-in for QuadFlask's colorpicker (not served here): told each colour the user taps.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
