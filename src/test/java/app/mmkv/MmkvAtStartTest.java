package app.mmkv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.measure.AppUtils;
import app.measure.KvHolder;
import app.result.MmkvProvider;

@RunWith(RobolectricTestRunner.class)
public class MmkvAtStartTest {

    @Test
    public void providerSetsTheStoreUpAtStartAndValuesPutAreReadBack() {
        // the system creates the manifest's MmkvProvider when the process starts, before the
        // application and any screen (Robolectric leaves that step to the test)
        Robolectric.setupContentProvider(MmkvProvider.class, "com.weldeza.stepcount.mmkv");
        assertNotNull(KvHolder.kvStore);

        AppUtils.putKv("protractor_first", Boolean.FALSE);
        AppUtils.putKv("unit", "cm");
        AppUtils.putKv("launches", 4);

        assertEquals(false, KvHolder.kvStore.decodeBool("protractor_first", true));
        assertEquals("cm", KvHolder.kvStore.decodeString("unit"));
        assertEquals(4, KvHolder.kvStore.decodeInt("launches", 0));
        assertTrue(KvHolder.kvStore.containsKey("unit"));
    }
}
