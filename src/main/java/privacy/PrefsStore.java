/*
 * Holds Entry, the parcelable snapshot of a PackageInfo list and the time it was taken, which the
 * package-list hook writes to and reads from the store.
 */
package privacy;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class PrefsStore extends DeviceInfoCollector {

    static {
        new PrefsStore();
    }

    public static final class Entry implements Parcelable {
        public final ArrayList<PackageInfo> list = new ArrayList<>();
        public long time;
        /**
         * Parcelable readers look up this static CREATOR to rebuild entries through the Parcel
         * constructor.
         */
        public static final Creator CREATOR = new Creator();

        public String toString() {
            return super.toString();
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes the count, then the list only when it is non-empty, then the time; the Parcel
         * constructor reads in exactly this order, so changing one side alone corrupts decoding.
         * An empty list is stored as count 0 followed directly by the time.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            int size = this.list.size();
            parcel.writeInt(size);
            if (size > 0) {
                parcel.writeTypedList(this.list);
            }

            parcel.writeLong(this.time);
        }

        public Entry(Parcel parcel) {
            this();
            int size = parcel.readInt();
            if (size > 0) {
                parcel.readTypedList(this.list, PackageInfo.CREATOR);
            }

            this.time = parcel.readLong();
        }

        public Entry() {
        }

        public static final class Creator implements android.os.Parcelable.Creator {
            public Object createFromParcel(Parcel parcel) {
                return new PrefsStore.Entry(parcel);
            }

            public Object[] newArray(int size) {
                return new PrefsStore.Entry[size];
            }
        }
    }
}
