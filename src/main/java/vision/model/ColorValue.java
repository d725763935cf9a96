/*
 * Wraps one int color resource id as a Parcelable value. Equality and hashing use only that int.
 * Parceling writes it and reads it back through CREATOR, so a round trip through a Parcel gives an
 * equal object.
 */
package vision.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorRes;

import kotlinx.android.parcel.Parcelize;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.main.module.codec.StringDecoder;

@Parcelize()
public final class ColorValue implements Parcelable {

    /**
     * Parcelable requires a static CREATOR, and the static block below assigns it.
     */
    public static final Parcelable.Creator<ColorValue> CREATOR;

    public final int value;

    static {
        // The companion instance is created and discarded, so its creation has no effect on this
        // class.
        new Companion(null);
        CREATOR = new ColorValueCreator();
    }

    public final int getValue() { return this.value; }

    public ColorValue(@ColorRes int value) { this.value = value; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ColorValue)) {
            return false;
        }
        ColorValue other = (ColorValue) o;
        return this.value == other.value;
    }

    @Override
    public String toString() { return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.value + ")"; }

    @Override
    public int hashCode() { return this.value; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) { parcel.writeInt(this.value); }


    public static final class ColorValueCreator implements Creator<ColorValue> {

        @Override
        public final ColorValue createFromParcel(Parcel parcel) { return new ColorValue(parcel.readInt()); }

        @Override
        public final ColorValue[] newArray(int size) { return new ColorValue[size]; }

    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) { this(); }
    }
}
