/*
 * Queues PendingEntry objects and flushes them all together in runAll, which then empties the
 * queue.
 */
package app.ads.bridge.web.ui;

import java.util.Stack;

public class LoggerStack {

    public Stack<PendingEntry> stack = new Stack<PendingEntry>();

    public void runAll() {
        if (!isEmpty()) {
            // Iterating a Stack runs from the bottom, so entries flush oldest first, not last in
            // first out.
            for (PendingEntry runnable : stack) {
                runnable.flush();
            }
            stack.clear();
        }
    }

    public void push(PendingEntry runnable) {
        stack.push(runnable);
    }

    public PendingEntry pop() {
        // Throws EmptyStackException when empty.
        return stack.pop();
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

}
