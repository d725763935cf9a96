/*
 * Holds one Bitmap and compares instances by it. equals uses Intrinsics.areEqual, which treats two
 * null bitmaps as equal. hashCode maps null to 0, so equal holders hash alike.
 */
package vision.model;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import app.main.module.codec.StringDecoder;

public final class DeviceInfoCollector {

    public final Bitmap bitmap;

    public DeviceInfoCollector(
        Bitmap bitmap) { this.bitmap = bitmap; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceInfoCollector)) {
            return false;
        }
        DeviceInfoCollector other = (DeviceInfoCollector) o;
        if (!Intrinsics.areEqual(this.bitmap, other.bitmap)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() { return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.bitmap + ")"; }

    @Override
    public int hashCode() { return this.bitmap == null ? 0 : this.bitmap.hashCode(); }

}
