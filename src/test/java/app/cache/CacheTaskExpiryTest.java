package app.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.TimestampStore;

@RunWith(RobolectricTestRunner.class)
public class CacheTaskExpiryTest {

    static class Task extends CacheTask {
        final String key;
        final long maxAge;
        int loads;

        Task(Context context, String key, long maxAge) {
            super(context);
            this.key = key;
            this.maxAge = maxAge;
        }

        @Override public boolean isEnabled() { return true; }
        @Override public String getKey() { return key; }
        @Override public long getMaxAgeMillis() { return maxAge; }
        @Override public void load(Request cloudCore) { loads++; }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freshlySavedCacheIsNotExpiredUntilItsMaxAgePasses() {
        Task task = new Task(context, "config", 60_000L);
        assertTrue("never saved", task.isExpired());

        task.saveTimestamp();
        assertFalse(task.isExpired());

        TimestampStore.setTimestamp(context, "config", System.currentTimeMillis() - 61_000L);
        assertTrue(task.isExpired());

        task.resetTimestamp();
        assertTrue(task.isExpired());
    }

    @Test
    public void timeInTheFutureMeansTheClockWentBackAndCountsAsExpired() {
        Task task = new Task(context, "future", 60_000L);
        TimestampStore.setTimestamp(context, "future", System.currentTimeMillis() + 3_600_000L);
        assertTrue(task.isExpired());
    }

    @Test
    public void pendingLoadOrNegativeMaxAgeOrNoKeyNeverExpires() {
        Task loading = new Task(context, "loading", 60_000L);
        loading.start(new CacheTask.Request(null));
        assertTrue(loading.pending);
        assertFalse(loading.isExpired());
        assertTrue(loading.loads == 1);

        assertFalse(new Task(context, "forever", -1L).isExpired());
        assertFalse(new Task(context, "", 60_000L).isExpired());
    }
}
