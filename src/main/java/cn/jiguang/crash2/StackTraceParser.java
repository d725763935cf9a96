/*
 * Turns a throwable and its cause chain into a list of StackFrameInfo records for crash reports.
 * parse calls buildChain, which walks getCause links and unwraps CrashWrapper instances to recover
 * their thread, error info and flag. It asks buildStackFrame for one record per throwable, using
 * ThrowableHelper to turn each stack trace into DetailInfo frames. Records are pushed to the
 * front, so the deepest cause comes first, and throwables with frames from a non-target thread and
 * no flagged frame are dropped.
 */
package cn.jiguang.crash2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import cn.jiguang.uuid.DetailInfo;
import cn.jiguang.uuid.ErrorInfo;
import cn.jiguang.uuid.StackFrameInfo;
import cn.jiguang.uuid.StackInfo;

import app.main.module.codec.StringDecoder;

public final class StackTraceParser {
    public final ThrowableHelper helper;

    public StackTraceParser(ThrowableHelper helper) {

        this.helper = helper;
    }

    public List<StackFrameInfo> parse(Throwable throwable) {
        return toList(buildChain(throwable));
    }

    /**
     * An unnamed thread is never a target; otherwise the name must contain a fixed substring.
     */
    public boolean isTargetThread(Thread thread) {
        return thread.getName() != null ? thread.getName().contains(StringDecoder.decode(new byte[]{-83, 91}, new byte[]{-57, 60})) : false;
    }

    /**
     * Stops at the first flagged entry; an empty list gives false.
     */
    public boolean hasFlaggedFrame(List<DetailInfo> frames) {
        Iterator it = frames.iterator();
        boolean flag = false;
        while (it.hasNext()) {
            flag = flag || ((DetailInfo) it.next()).isFlagged();
            if (flag) {
                break;
            }
        }
        return flag;
    }

    public Deque<StackFrameInfo> buildChain(Throwable throwable) {
        Deque<StackFrameInfo> chain = new ArrayDeque();
        // The visited set ends the loop when a cause chain loops back on itself, so a throwable
        // already seen is not processed twice.
        Set<Throwable> visited = new HashSet();
        while (throwable != null && visited.add(throwable)) {
            ErrorInfo errorInfo = null;
            Throwable origin = throwable;
            // Plain throwables, including causes of a wrapper, are attributed to the calling
            // thread; only a CrashWrapper supplies its own thread.
            Thread thread = Thread.currentThread();
            boolean needReport = false;
            if (throwable instanceof CrashWrapper) {
                CrashWrapper wrapper = (CrashWrapper) throwable;

                errorInfo = wrapper.getErrorInfo();
                origin = wrapper.getThrowable();
                thread = wrapper.getThread();
                needReport = wrapper.isFlag();
            }

            throwable = origin;
            StackFrameInfo frame = buildStackFrame(throwable, errorInfo, thread, needReport);
            if (frame != null) {
                // Adding at the front reverses the order: for A caused by B caused by C, the
                // result is C, B, A.
                chain.addFirst(frame);
            }
            throwable = throwable.getCause();
        }
        return chain;
    }

    private List<StackFrameInfo> toList(Deque<StackFrameInfo> deque) {
        return new ArrayList(deque);
    }

    private StackFrameInfo buildStackFrame(Throwable throwable, ErrorInfo errorInfo, Thread thread, boolean needReport) {
        StackFrameInfo frame = new StackFrameInfo();
        String message = throwable.getMessage();

        Package pkg = throwable.getClass().getPackage();
        String packageName = pkg != null ? pkg.getName() : null;
        String fullClassName = throwable.getClass().getName();
        String className = fullClassName;
        // Strips the package name and a separator from the full class name; a class with no
        // package keeps its full name.
        if (pkg != null) {
            className = className.replace(pkg.getName() + StringDecoder.decode(new byte[]{63}, new byte[]{}), "");
        }

        List<DetailInfo> localFrames = helper.toFrames(throwable.getStackTrace());
        // A throwable with no stack frames is kept even outside the target thread, with no
        // StackInfo attached.
        if (localFrames != null && !localFrames.isEmpty()) {
            if (isTargetThread(thread) || hasFlaggedFrame(localFrames)) {
                StackInfo stackInfo = new StackInfo(localFrames);
                // Only wrapper throwables can set this flag, since needReport is false for all
                // others.
                if (needReport) {
                    stackInfo.setFlag(Boolean.valueOf(true));
                }
                frame.setStackInfo(stackInfo);
            } else {
                return null;
            }
        }
        if (thread != null) {
            frame.setThreadId(Long.valueOf(thread.getId()));
        }
        frame.setClassName(className);
        frame.setErrorInfo(errorInfo);
        frame.setPackageName(packageName);
        frame.setMessage(message);
        return frame;
    }
}
