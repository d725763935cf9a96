package ads.core.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The countdown hands each tick the seconds left within the current minute, then says it is done. */
@RunWith(RobolectricTestRunner.class)
public class AdsCountdownTickTest {

    @Test
    public void ticksCountTheSecondsLeftInTheMinuteAndFinish() {
        List<Long> ticks = new ArrayList<>();
        boolean[] finished = {false};
        AdEventSink.Countdown countdown = new AdEventSink.Countdown(62_000L, 1_000L,
                seconds -> { ticks.add(seconds); return Unit.INSTANCE; },
                () -> { finished[0] = true; return Unit.INSTANCE; });

        countdown.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // 62 s left is 1 min 2 s: the ticks show 2, 1, 0, then 59 of the minute below
        assertEquals(Long.valueOf(2), ticks.get(0));
        assertEquals(Long.valueOf(1), ticks.get(1));
        assertEquals(Long.valueOf(0), ticks.get(2));
        assertEquals(Long.valueOf(59), ticks.get(3));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(finished[0]);
    }
}
