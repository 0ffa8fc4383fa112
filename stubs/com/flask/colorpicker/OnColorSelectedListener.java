// Working replacement for the colour picker library (not served): told of each colour picked by touch.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
