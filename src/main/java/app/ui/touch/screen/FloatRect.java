package app.ui.touch.screen;

import app.main.module.codec.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FloatRect {

    public float left;
    public float top;
    public float right;
    public float bottom;

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + left + StringDecoder.decode(new byte[]{}, new byte[]{}) + top + StringDecoder.decode(new byte[]{}, new byte[]{}) + right + StringDecoder.decode(new byte[]{}, new byte[]{}) + bottom + ')';
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(left);
        result = result * 31 + Float.floatToIntBits(top);
        result = result * 31 + Float.floatToIntBits(right);
        result = result * 31 + Float.floatToIntBits(bottom);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FloatRect)) return false;
        FloatRect that = (FloatRect) other;
        if (!Intrinsics.areEqual(Float.valueOf(this.left), Float.valueOf(that.left))) return false;
        if (!Intrinsics.areEqual(Float.valueOf(this.top), Float.valueOf(that.top))) return false;
        if (!Intrinsics.areEqual(Float.valueOf(this.right), Float.valueOf(that.right))) return false;
        return Intrinsics.areEqual(Float.valueOf(this.bottom), Float.valueOf(that.bottom));
    }

    public FloatRect() {
        this(0.0F, 0.0F, 0.0F, 0.0F, 15, (DefaultConstructorMarker) null);
    }

    // Each set bit of mask replaces the matching argument with 0
    public FloatRect(float left, float top, float right, float bottom, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0.0F : left, (mask & 2) != 0 ? 0.0F : top, (mask & 4) != 0 ? 0.0F : right, (mask & 8) != 0 ? 0.0F : bottom);
    }

    public final float getRight() {
        return this.right;
    }

    public final void setRight(float value) {
        this.right = value;
    }

    public final float getBottom() {
        return this.bottom;
    }

    public final void setBottom(float value) {
        this.bottom = value;
    }

    public final float getLeft() {
        return this.left;
    }

    public final void setLeft(float value) {
        this.left = value;
    }

    public final float getTop() {
        return this.top;
    }

    public final void setTop(float value) {
        this.top = value;
    }
}
