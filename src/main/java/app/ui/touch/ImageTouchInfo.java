/*
 * Immutable record of one touch on a displayed image, built by the dispatcher only after it finds
 * the touch inside the image. x and y are the touch in view coordinates. offsetX and offsetY are
 * the touch relative to the image's drawn top-left corner. imageX and imageY are those offsets
 * divided by the matrix scale, giving unscaled image coordinates. equals, hashCode and toString
 * all cover the seven fields.
 */
package app.ui.touch;

import kotlin.jvm.internal.Intrinsics;

import app.main.module.codec.StringDecoder;

public final class ImageTouchInfo {
    /**
     * Only the horizontal matrix scale is stored; the vertical scale is used to derive imageY but
     * is not kept.
     */
    public final float scale;

    public final float x;

    public final float y;

    /**
     * Example: image drawn from 40,20 and a touch at 100,80 give offsets 60,60; with scale 2,
     * imageX is 30.
     */
    public final float offsetX;

    public final float offsetY;

    public final float imageX;

    public final float imageY;

    public ImageTouchInfo(final float scale, final float x, final float y, final float offsetX, final float offsetY, final float imageX, final float imageY) {
        this.scale = scale;
        this.x = x;
        this.y = y;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.imageX = imageX;
        this.imageY = imageY;
    }

    /**
      * The horizontal scale of the image.
      *
      * @return The horizontal scale
      */
    public final float getScale() {
        return this.scale;
    }

    /**
      * The x position of the touch event in the image that was touched, in unscaled image
      * coordinates.
      *
      * @return The x position of the touch, relative to the image.
      */
    public final float getImageX() {
        return this.imageX;
    }

    /**
      * The y position of the touch event in the image that was touched, in unscaled image
      * coordinates.
      *
      * @return The y position of the touch, relative to the image.
      */
    public final float getImageY() {
        return this.imageY;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageTouchInfo)) {
            return false;
        }
        final ImageTouchInfo other = (ImageTouchInfo) obj;
        // Comparing boxed Floats uses Float.equals, so NaN equals NaN and 0.0f differs from -0.0f,
        // matching the floatToIntBits values hashCode uses.
        if (!Intrinsics.areEqual(Float.valueOf(this.scale), Float.valueOf(other.scale))) {
            return false;
        }
        if (!Intrinsics.areEqual(Float.valueOf(this.x), Float.valueOf(other.x))) {
            return false;
        }
        if (!Intrinsics.areEqual(Float.valueOf(this.y), Float.valueOf(other.y))) {
            return false;
        }
        if (!Intrinsics.areEqual(Float.valueOf(this.offsetX), Float.valueOf(other.offsetX))) {
            return false;
        }
        if (!Intrinsics.areEqual(Float.valueOf(this.offsetY), Float.valueOf(other.offsetY))) {
            return false;
        }
        if (!Intrinsics.areEqual(Float.valueOf(this.imageX), Float.valueOf(other.imageX))) {
            return false;
        }
        if (!Intrinsics.areEqual(Float.valueOf(this.imageY), Float.valueOf(other.imageY))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order, each step multiplying by 31 before adding the
        // next field's bit pattern.
        int result = Float.floatToIntBits(this.scale);
        result = result * 31 + Float.floatToIntBits(this.x);
        result = result * 31 + Float.floatToIntBits(this.y);
        result = result * 31 + Float.floatToIntBits(this.offsetX);
        result = result * 31 + Float.floatToIntBits(this.offsetY);
        result = result * 31 + Float.floatToIntBits(this.imageX);
        result = result * 31 + Float.floatToIntBits(this.imageY);
        return result;
    }

    @Override
    public String toString() {
        // Interleaves decoded label segments with the seven field values in declaration order,
        // ending with ')'.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.scale
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.x
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.y
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.offsetX
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.offsetY
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.imageX
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.imageY + ')';
    }
}
