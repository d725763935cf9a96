package cn.jiguang.pushcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.jiguang.crash2.CrashWrapper;
import cn.jiguang.crash2.StackTraceParser;
import cn.jiguang.crash2.ThrowableHelper;
import cn.jiguang.uuid.ErrorInfo;
import cn.jiguang.uuid.StackFrameInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The crash record's exception list: the wrapped crash is unwrapped, causes come innermost first. */
@RunWith(RobolectricTestRunner.class)
public class CrashChainRulesTest {

    private static <T extends Throwable> T bare(T t) {
        t.setStackTrace(new StackTraceElement[0]);
        return t;
    }

    @Test
    public void wrappedCrashIsUnwrappedAndCausesComeFirst() {
        IllegalStateException cause = bare(new IllegalStateException("disk full"));
        RuntimeException crash = bare(new RuntimeException("save failed", cause));
        ErrorInfo info = new ErrorInfo();
        Thread thread = new Thread("worker");
        CrashWrapper wrapped = new CrashWrapper(info, crash, thread);

        List<StackFrameInfo> frames = new StackTraceParser(new ThrowableHelper()).parse(wrapped);

        assertEquals(2, frames.size());
        StackFrameInfo inner = frames.get(0);
        assertTrue(inner.getType().endsWith("IllegalStateException"));
        assertEquals("disk full", inner.getValue());
        assertEquals("java.lang", inner.getModule());
        assertNull(inner.getErrorInfo());
        StackFrameInfo outer = frames.get(1);
        assertTrue(outer.getType().endsWith("RuntimeException"));
        assertEquals("save failed", outer.getValue());
        assertSame(info, outer.getErrorInfo());
        assertEquals(Long.valueOf(thread.getId()), outer.getThreadId());
    }

    @Test
    public void causeCycleEndsTheChain() {
        RuntimeException a = bare(new RuntimeException("a"));
        RuntimeException b = bare(new RuntimeException("b", a));
        a.initCause(b);

        List<StackFrameInfo> frames = new StackTraceParser(new ThrowableHelper()).parse(b);

        assertEquals(2, frames.size());
        assertEquals("a", frames.get(0).getValue());
        assertEquals("b", frames.get(1).getValue());
    }

    @Test
    public void aCrashOffTheTargetThreadWithNoFlaggedFrameIsLeftOut() {
        IllegalStateException cause = bare(new IllegalStateException("disk full"));
        RuntimeException crash = new RuntimeException("save failed", cause);
        CrashWrapper wrapped = new CrashWrapper(new ErrorInfo(), crash, new Thread("worker"));

        List<StackFrameInfo> frames = new StackTraceParser(new ThrowableHelper()).parse(wrapped);

        assertEquals(1, frames.size());
        assertEquals("disk full", frames.get(0).getValue());
    }
}
