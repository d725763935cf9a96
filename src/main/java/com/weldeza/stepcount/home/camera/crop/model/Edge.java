package com.weldeza.stepcount.home.camera.crop.model;

/**
 * An edge of the crop rectangle: the edge a drag holds (app.crop.selection.drag.state.CropSelection).
 */
public enum Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
