package app.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apk.channel.reader.AppContext;

@RunWith(RobolectricTestRunner.class)
public class CacheStoresRoundTripTest {

    @Test
    public void savedPropertiesAreReadBackFromTheRecordsFile() throws Exception {
        // the record's file lies in the files directory of the context AppContext holds
        Context context = AppContext.getContext();
        BuildFlags record = new BuildFlags("ad.properties", "7", 0);
        Properties properties = new Properties();
        properties.setProperty("interval", "30");
        File temp = new File(context.getCacheDir(), "ad.properties.tmp");

        PropertiesSaveTask task = new PropertiesSaveTask(new SaveRequest(record, temp, properties));
        task.run();

        assertEquals(64, task.state.get());
        assertFalse(temp.exists());
        assertEquals(record.getFile().getAbsolutePath(), record.filePath);
        assertEquals(64, CacheStore.INSTANCE.records.get("ad.properties").status);
        Properties read = new Properties();
        try (InputStream in = FileUtils.openStream(context, "ad.properties")) {
            read.load(in);
        }
        assertEquals("30", read.getProperty("interval"));
    }

    @Test
    public void experimentsWrittenAreReadBackAndReplacedWhole() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE exp (fid TEXT, lid TEXT, vid TEXT, et INTEGER, wo INTEGER, cfg TEXT)");
        Experiment a = new Experiment("f1", "l1", "v1", Arrays.asList("x=1", "y=2"), 100L, false);
        Experiment b = new Experiment("f2", "l2", "v2", Collections.singletonList("z=3"), 200L, true);

        assertTrue(new ExperimentDao(db).replaceAll(Arrays.asList(a, b)));
        assertEquals(new HashSet<>(Arrays.asList(a, b)), new ExperimentDao(db).getAll());

        assertTrue(new ExperimentDao(db).updateWo(Collections.singletonList(a), true));
        assertTrue(new ExperimentDao(db).getAll().contains(
                new Experiment("f1", "l1", "v1", Arrays.asList("x=1", "y=2"), 100L, true)));

        assertTrue(new ExperimentDao(db).replaceAll(Collections.singletonList(b)));
        assertEquals(Collections.singleton(b), new ExperimentDao(db).getAll());
    }
}
