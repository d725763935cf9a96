/*
 * Carries a download task across Parcel boundaries. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order and of the same kinds. Fields from id to tag make the
 * trip; downloadedBytes, totalBytes, status, error and message are not written, so on the
 * receiving side they hold 0 or null.
 */
package app.task;

import android.os.Parcel;
import android.os.Parcelable;

/** A download task as the download broadcasts hand it on. */
public class TaskParcel implements Parcelable {

    public long id;
    public String title;
    public String url;
    public String slotType;
    public boolean visible;
    public long sizeMin;
    public long sizeMax;
    public String adType;
    public String extraData;
    public int weight;
    public String placement;
    public boolean enabled;
    public String tag;
    public long downloadedBytes;
    public long totalBytes;
    public int status;
    public String error;
    public String message;

    public TaskParcel() {
    }

    /**
     * Reads must mirror writeToParcel step by step. Adding a field to only one side shifts every
     * later read onto the wrong bytes.
     */
    protected TaskParcel(Parcel in) {
        id = in.readLong();
        title = in.readString();
        url = in.readString();
        slotType = in.readString();
        // Booleans travel as ints written as 1 or 0, and any nonzero value reads back as true.
        visible = in.readInt() != 0;
        sizeMin = in.readLong();
        sizeMax = in.readLong();
        adType = in.readString();
        extraData = in.readString();
        weight = in.readInt();
        placement = in.readString();
        enabled = in.readInt() != 0;
        tag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(slotType);
        dest.writeInt(visible ? 1 : 0);
        dest.writeLong(sizeMin);
        dest.writeLong(sizeMax);
        dest.writeString(adType);
        dest.writeString(extraData);
        dest.writeInt(weight);
        dest.writeString(placement);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        // 0 means the contents carry no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds the object through this public static field, which must be named CREATOR.
     */
    public static final Creator<TaskParcel> CREATOR = new Creator<TaskParcel>() {
        @Override
        public TaskParcel createFromParcel(Parcel in) {
            return new TaskParcel(in);
        }

        @Override
        public TaskParcel[] newArray(int size) {
            // Returns an array of nulls of the asked size, for the framework to fill.
            return new TaskParcel[size];
        }
    };
}
