package cn.jiguang.pushcore;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import cn.jiguang.util2.FileCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The core's file cache: a cleared value reads back as the default; a null write keeps the old one. */
@RunWith(RobolectricTestRunner.class)
public class PushFileCacheRulesTest {

    @Test
    public void clearedValueReadsAsDefaultAndNullWriteKeepsOld() {
        Context context = RuntimeEnvironment.getApplication();
        FileCache.saveValue(context, "uid", "42");
        assertEquals("42", FileCache.getCachedValue(context, "uid", "none"));

        FileCache.writeValue(context, "uid", null);
        assertEquals("42", FileCache.getCachedValue(context, "uid", "none"));

        FileCache.saveValue(context, "uid", null);
        assertEquals("none", FileCache.getCachedValue(context, "uid", "none"));
    }
}
