/*
 * Checks SequenceStore's step function with fixed inputs, then the stored sequence across two
 * calls against the test application's preferences.
 */
package cn.jiguang.pushcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.jiguang.cn.SequenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push request sequence: odd numbers that advance and survive in the app's preferences. */
@RunWith(RobolectricTestRunner.class)
public class PushSequenceRulesTest {

    @Test
    public void nextValueMakesOddNumbersAndWraps() {
        // 4 steps to 5 and 5 to 7, so the result is the next odd number above the input; 32765
        // rolls over to 0 instead of passing the top.
        assertEquals(5, SequenceStore.nextValue(4));
        assertEquals(7, SequenceStore.nextValue(5));
        assertEquals(1, SequenceStore.nextValue(0));
        assertEquals(0, SequenceStore.nextValue(32765));
    }

    @Test
    public void storedSequenceAdvancesFromCallToCall() {
        Context context = RuntimeEnvironment.getApplication();
        // Resets the static prefs field, which every test in the process shares, before the first
        // call.
        SequenceStore.prefs = null;
        long first = SequenceStore.getOrCreateSequence(context);
        long second = SequenceStore.getOrCreateSequence(context);
        assertTrue(first > 0 && first < 32767);
        // The second value must equal nextValue(first), e.g. 5 then 7, so the first call has to
        // keep its advanced value for the next one.
        assertEquals(SequenceStore.nextValue(first), second);
        assertTrue(second == 0 || second % 2 == 1);
    }
}
