/*
 * Lets a frame name its caller frame and describe itself as a stack trace element.
 */
package app.coroutines.platform.internal;

public interface StackFrame {
    StackFrame getCallerFrame();

    StackTraceElement getStackTraceElement();
}
