/*
 * Writes through KeyValueCache.put and reads through KeyValueCache.get on a named
 * SharedPreferences file. It also reads the raw stored string to show that it differs from the
 * value, and shows that SharedStore.put writes in a form KeyValueCache.get reads.
 */
package app.cache.store3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The key-value caches keep values enciphered and hand them back as written. */
@RunWith(RobolectricTestRunner.class)
public class KeyValueCacheRoundTripTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aValueWrittenIsReadBackAndNotStoredInPlainText() {
        KeyValueCache.put(context, "kv_cache", "device", "value-1");
        assertEquals("value-1", KeyValueCache.get(context, "kv_cache", "device"));
        // Reads the preference directly, past the cache, so the stored form is seen.
        String stored = context.getSharedPreferences("kv_cache", Context.MODE_PRIVATE).getString("device", null);
        assertNotEquals("value-1", stored);

        // Written by SharedStore into the same file and key, then read by KeyValueCache.
        SharedStore.put(context, "kv_cache", "device", "value-2");
        assertEquals("value-2", KeyValueCache.get(context, "kv_cache", "device"));
    }

    @Test
    public void aStoreOrKeyWithoutANameHoldsNothing() {
        // With an empty store name, the put leaves nothing that get returns.
        KeyValueCache.put(context, "", "device", "value");
        assertNull(KeyValueCache.get(context, "", "device"));
        assertNull(KeyValueCache.get(context, "kv_cache", "missing"));
    }
}
