/*
 * Converts stack trace arrays into DetailInfo lists for StackTraceParser, marking each frame whose
 * class name matches fixed framework patterns.
 */
package cn.jiguang.crash2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jiguang.uuid.DetailInfo;

import app.main.module.codec.StringDecoder;

public final class ThrowableHelper {

    /**
     * True when the name contains either of two fixed substrings; null or empty names are never
     * framework classes.
     */
    public boolean isFrameworkClass(String className) {
        if (className == null || className.isEmpty()) {
            return false;
        }
        return className.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || className.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public List<DetailInfo> toFrames(StackTraceElement[] elements) {
        List<DetailInfo> frames;
        // Null rather than an empty list for missing or empty input, which buildStackFrame treats
        // as having no stack info.
        if (elements == null || elements.length <= 0) {
            frames = null;
        } else {
            frames = new ArrayList<>();
            for (StackTraceElement element : elements) {
                if (element != null) {
                    DetailInfo frame = new DetailInfo();
                    StackTraceElement stackTraceElement = element;
                    String fullClassName = stackTraceElement.getClassName();
                    String helperClass = fullClassName;
                    frame.setFrameworkClass(Boolean.valueOf(isFrameworkClass(fullClassName)));
                    frame.setClassName(helperClass);
                    frame.setMethodName(element.getMethodName());
                    frame.setFileName(element.getFileName());
                    // Negative values mean the line is unknown, so the line number stays unset.
                    if (element.getLineNumber() >= 0) {
                        frame.setLineNumber(Integer.valueOf(element.getLineNumber()));
                    }
                    frame.setNativeMethod(Boolean.valueOf(element.isNativeMethod()));
                    frames.add(frame);
                }
            }
            // Stack traces list the most recent call first; reversing puts the outermost caller
            // first.
            Collections.reverse(frames);
        }
        return frames;
    }
}
