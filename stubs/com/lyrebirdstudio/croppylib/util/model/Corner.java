// Stand-in for the cropping library's corner of the crop rectangle (com.lyrebirdstudio croppylib, which
// no registry here serves): the corner a drag holds (app.crop.selection.drag.state.CropSelection).
package com.lyrebirdstudio.croppylib.util.model;

public enum Corner {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT
}
