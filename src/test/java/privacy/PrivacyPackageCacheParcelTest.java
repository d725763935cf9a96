/*
 * Writes a PrefsStore.Entry, a list of PackageInfo plus a time, into a Parcel and reads it back
 * through its CREATOR. The test checks the list's size, its package name and the time.
 */
package privacy;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The privacy shield's cached package list is read back from a parcel as it was written. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPackageCacheParcelTest {

    @Test
    public void theListAndItsTimeComeBack() {
        PrefsStore.Entry entry = new PrefsStore.Entry();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.one";
        entry.list.add(info);
        entry.time = 1234L;

        PrefsStore.Entry back = roundTrip(entry);
        assertEquals(1, back.list.size());
        assertEquals("com.example.one", back.list.get(0).packageName);
        assertEquals(1234L, back.time);
    }

    @Test
    public void anEmptyListWritesOnlyItsSizeAndTheTime() {
        PrefsStore.Entry entry = new PrefsStore.Entry();
        entry.time = 99L;
        PrefsStore.Entry back = roundTrip(entry);
        // An empty list comes back as a list of size 0, and the time still follows it.
        assertEquals(0, back.list.size());
        assertEquals(99L, back.time);
    }

    private static PrefsStore.Entry roundTrip(PrefsStore.Entry entry) {
        Parcel parcel = Parcel.obtain();
        try {
            entry.writeToParcel(parcel, 0);
            // Reading starts at the current position, which writing left at the end, so the parcel
            // is rewound first.
            parcel.setDataPosition(0);
            return (PrefsStore.Entry) PrefsStore.Entry.CREATOR.createFromParcel(parcel);
        } finally {
            // Recycling in finally returns the parcel even when writing or reading throws.
            parcel.recycle();
        }
    }
}
