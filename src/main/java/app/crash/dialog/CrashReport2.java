/*
 * Parcelable holder for one crash report, so that it can travel in fragment argument and
 * saved-state bundles between CrashDialogFragment and CrashSendTask. The Parcel constructor and
 * writeToParcel share one field order, and CREATOR lets the framework rebuild instances from a
 * parcel.
 */
package app.crash.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import hera.format.TextEncoder;
import hera.log.PersistentStore;

public final class CrashReport2 implements Parcelable {
	public String fileName;
	public String reportId;
	public String message;
	public String buttonText;
	public String stackTrace;
	public String contact;
	public String title;
	public String appId;
	public String appName;
	public String collectors;
	public long sessionStart;
	public long sessionUptime;
	public String channelId;
	public String versionName;
	public String packageName;

	/**
	 * transient affects only Java serialization; store is still written to and read from the
	 * parcel like the other fields.
	 */
	@Nullable
	public transient PersistentStore store;

	public CrashReport2(){}

	/**
	 * Reads ten strings, two longs, three strings and the store, in exactly the order
	 * writeToParcel writes them. A change to either method must be mirrored in the other, or every
	 * later field is read from the wrong position.
	 */
	public CrashReport2(Parcel in) {
		this.fileName = in.readString();
		this.reportId = in.readString();
		this.message = in.readString();
		this.buttonText = in.readString();
		this.stackTrace = in.readString();
		this.contact = in.readString();
		this.title = in.readString();
		this.appId = in.readString();
		this.appName = in.readString();
		this.collectors = in.readString();
		this.sessionStart = in.readLong();
		this.sessionUptime = in.readLong();
		this.channelId = in.readString();
		this.versionName = in.readString();
		this.packageName = in.readString();
		this.store = in.readParcelable(PersistentStore.class.getClassLoader());
	}
	
	/**
	 * Copies fileName, reportId, buttonText, stackTrace, contact, title and store, and passes
	 * message through TextEncoder with the given encoding. appId, appName, collectors, channelId,
	 * versionName and packageName stay null, and the two longs stay 0.
	 */
	public CrashReport2(CrashReport2 report, TextEncoder.Encoding encoding) {
		this.fileName = report.fileName;
		this.reportId = report.reportId;
		this.message = TextEncoder.encode(report.message, encoding);
		this.buttonText = report.buttonText;
		this.stackTrace = report.stackTrace;
		this.contact = report.contact;
		this.title = report.title;
		this.store = report.store;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.fileName);
		dest.writeString(this.reportId);
		dest.writeString(this.message);
		dest.writeString(this.buttonText);
		dest.writeString(this.stackTrace);
		dest.writeString(this.contact);
		dest.writeString(this.title);
		dest.writeString(this.appId);
		dest.writeString(this.appName);
		dest.writeString(this.collectors);
		dest.writeLong(this.sessionStart);
		dest.writeLong(this.sessionUptime);
		dest.writeString(this.channelId);
		dest.writeString(this.versionName);
		dest.writeString(this.packageName);
		dest.writeParcelable(this.store, flags);
	}
	
	@Override
	public String toString() {
		return "";
	}
	
	/**
	 * Bundle.getParcelable uses this to rebuild reports through the Parcel constructor.
	 */
	public static final Parcelable.Creator<CrashReport2> CREATOR = new Parcelable.Creator<CrashReport2>() {
		@Override
		public CrashReport2 createFromParcel(Parcel in) {
			return new CrashReport2(in);
		}

		@Override
		public CrashReport2[] newArray(int size) {
			return new CrashReport2[size];
		}
	};
}
