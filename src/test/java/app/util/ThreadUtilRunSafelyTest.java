/*
 * Checks both branches of ThreadUtil.runSafely. On the test's main thread the block runs inline
 * and its exception does not escape. Called from another thread, it runs on a different thread,
 * which the test waits for through a latch.
 */
package app.util;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadUtilRunSafelyTest {

    @Test
    public void mainThreadRunsInlineAndSwallowsErrors() {
        final AtomicReference<Thread> ran = new AtomicReference<>();
        // If runSafely rethrew, the test would fail here. Reaching the assert shows the exception
        // was swallowed and the block ran on this thread.
        ThreadUtil.runSafely(() -> {
            ran.set(Thread.currentThread());
            throw new IllegalStateException("boom");
        });
        assertSame(Thread.currentThread(), ran.get());
    }

    @Test
    public void otherThreadsHandTheWorkToTheBackground() throws Exception {
        final AtomicReference<Thread> ran = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        final Thread caller = new Thread(() -> ThreadUtil.runSafely(() -> {
            ran.set(Thread.currentThread());
            done.countDown();
            return null;
        }));
        caller.start();
        // join only waits for the hand-off, and the block itself may still be pending, so the
        // latch waits up to five more seconds for it.
        caller.join(5000);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(caller, ran.get());
    }
}
