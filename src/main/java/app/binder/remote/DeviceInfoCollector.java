package app.binder.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Carries a binder in a Bundle as a parcelable, where Bundle.putBinder is not available. */
public final class DeviceInfoCollector implements Parcelable {
    public final IBinder binder;

    public DeviceInfoCollector(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
    }

    public static final Creator<DeviceInfoCollector> CREATOR = new Creator<DeviceInfoCollector>() {
        @Override
        public DeviceInfoCollector createFromParcel(Parcel source) {
            return new DeviceInfoCollector(source.readStrongBinder());
        }

        @Override
        public DeviceInfoCollector[] newArray(int size) {
            return new DeviceInfoCollector[size];
        }
    };
}
