// Stand-in for QuadFlask's colour picker (com.flask.colorpicker), which no registry serves: the
// dialog's positive-button listener, given the selected colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
