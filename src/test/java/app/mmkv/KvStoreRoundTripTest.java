/*
 * Initializes the KvStore singleton with the application and checks an absent key. It then writes
 * an int, a long and a boolean, reads them back, initializes again and reads once more.
 */
package app.mmkv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KvStoreRoundTripTest {

    @Test
    public void valuesWrittenAreReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        KvStore.INSTANCE.init(app);

        // Before any write, the key is absent and getInt returns the default 7.
        assertFalse(KvStore.INSTANCE.contains("launch_count"));
        assertEquals(7, KvStore.INSTANCE.getInt("launch_count", 7));

        KvStore.INSTANCE.putInt("launch_count", 3);
        KvStore.INSTANCE.putLong("first_open", 1700000000123L);
        KvStore.INSTANCE.putBoolean("vip", true);

        assertTrue(KvStore.INSTANCE.contains("launch_count"));
        assertEquals(3, KvStore.INSTANCE.getInt("launch_count", 0));
        assertEquals(1700000000123L, KvStore.INSTANCE.getLong("first_open", 0L));
        assertTrue(KvStore.INSTANCE.getBoolean("vip", false));
        // A long takes 8 bytes.
        assertEquals(8, KvStore.INSTANCE.getSize("first_open"));

        // a second init (another process start) sees the same stored values
        KvStore.INSTANCE.init(app);
        // The value written before the second init is still read.
        assertEquals(3, KvStore.INSTANCE.getInt("launch_count", 0));
    }
}
