/*
 * Parcelable snapshot of a list of running app processes plus the time it was taken, which
 * ActivityWrapper stores and restores through MMKV. writeToParcel and the Parcel constructor must
 * agree on the layout: the count, then the typed list only when the count is positive, then the
 * time.
 */
package privacy;

import android.app.ActivityManager;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class StringDecoder implements Parcelable {
    public final ArrayList<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
    public long time;
    /**
     * Parcelable readers find this static CREATOR and use it to rebuild instances via the Parcel
     * constructor and to size arrays of them.
     */
    public static final StringDecoder.StringDecoderCreator CREATOR = new StringDecoder.StringDecoderCreator();

    /**
     * Returns Object's default form, so logs show only the class name and hash, not the stored
     * processes.
     */
    public String toString() {
        return super.toString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        int size = this.processes.size();
        parcel.writeInt(size);
        if (size > 0) {
            parcel.writeTypedList(this.processes);
        }

        parcel.writeLong(this.time);
    }

    public StringDecoder(Parcel parcel) {
        this();
        // A count of 0 skips the list read, matching writeToParcel, so the next value read is the
        // time.
        int size = parcel.readInt();
        if (size > 0) {
            parcel.readTypedList(this.processes, ActivityManager.RunningAppProcessInfo.CREATOR);
        }

        this.time = parcel.readLong();
    }

    public StringDecoder() {
    }

    public static final class StringDecoderCreator implements Creator {
        public Object createFromParcel(Parcel parcel) {
            return new StringDecoder(parcel);
        }

        public Object[] newArray(int size) {
            return new StringDecoder[size];
        }
    }
}
