/*
 * Exercises PersistentStore, which holds a directory, a store file inside it, an initial error,
 * and an in-memory store of string values and named byte files. The tests fill it through the
 * system-info and storage collectors. They check how keys and values are rewritten and cut, and
 * round-trip the whole store through a Parcel. Each store gets its own cache subdirectory from
 * newStore.
 */
package hera.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Parcel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crash.collector.StorageCollector;
import app.crash.collector.SystemInfoCollector;
import app.crashrecovery.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class CrashRecordStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private PersistentStore newStore(Throwable error) {
        // The System.nanoTime() suffix gives each new store its own subdirectory, and store.bin
        // sits inside it.
        File dir = new File(context.getCacheDir(), "crash-" + System.nanoTime());
        return new PersistentStore(dir, new File(dir, "store.bin"), error);
    }

    private static List<String> entryNames(byte[] zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                names.add(entry.getName());
            }
        }
        return names;
    }

    @Test
    public void collectorsFillTheStoreAndPackingStopsAtTheHiddenManifestStrings() throws Exception {
        PersistentStore store = newStore(new IllegalStateException("boom"));
        // The system-info collector is given the current thread and an error, while the storage
        // collector gets a null error.
        new SystemInfoCollector().collect(store, Thread.currentThread(), new IllegalStateException("boom"));
        new StorageCollector().collect(store, Thread.currentThread(), null);
        store.getMemoryStore().putFile("screen.json", "{\"w\":1080}".getBytes("UTF-8"));

        // the collectors' keys are hidden strings, so their values land under the empty key
        assertNotNull(store.getMemoryStore().getValue(""));
        // A named file's bytes are stored and read back unchanged.
        assertArrayEquals("{\"w\":1080}".getBytes("UTF-8"), store.getMemoryStore().getFile("screen.json"));
        // the report's manifest opens with a hidden string and is encoded with a hidden charset
        // name: packing the report stops there
        try {
            // Any RuntimeException from packing satisfies the test; reaching fail means the bundle
            // was built.
            store.createBundle(context);
            fail("the manifest needs hidden strings");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void valuesAreCleanedAndLongValuesCut() {
        PersistentStore store = newStore(null);
        // In keys and values '=' becomes '-' and ',' becomes ';': the key "a=b,c" is read as
        // "a-b;c", and "x,y" is read back as "x;y".
        store.getMemoryStore().putValue("a=b,c", "x,y");
        assertEquals("x;y", store.getMemoryStore().getValue("a-b;c"));

        StringBuilder longValue = new StringBuilder();
        for (int i = 0; i < 700; i++) {
            longValue.append('v');
        }
        store.getMemoryStore().putValue("trace", longValue.toString());
        // A 700-character value is cut to its first 500 characters.
        assertEquals(500, store.getMemoryStore().getValue("trace").length());
        store.getMemoryStore().putValue("missing", null);
        // A null value still reads back as something non-null.
        assertNotNull(store.getMemoryStore().getValue("missing"));
    }

    @Test
    public void storeSurvivesTheParcelToTheReportService() {
        PersistentStore store = newStore(new RuntimeException("x"));
        store.getMemoryStore().putValue("session", "s-2");
        store.getMemoryStore().putFile("log.txt", "line".getBytes());

        Parcel parcel = Parcel.obtain();
        store.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the parcel, so it is rewound to 0 before the
        // CREATOR reads.
        parcel.setDataPosition(0);
        PersistentStore copy = PersistentStore.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("s-2", copy.getMemoryStore().getValue("session"));
        assertArrayEquals("line".getBytes(), copy.getMemoryStore().getFile("log.txt"));
        // The initial error crosses the parcel too; only its message is compared.
        assertEquals("x", copy.initError.getMessage());
        assertEquals(store.getDirectory(), copy.getDirectory());
    }
}
