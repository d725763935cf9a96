/*
 * Adapts a Runnable so it can be run directly or as a Task.Callback; execute ignores the executor
 * and returns null.
 */
package app.util;

public class RunnableTask implements Task.Callback<Void, Object>, Runnable {
    public final Runnable runnable;

    public RunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        this.runnable.run();
    }

    @Override
    public Object execute(Task.Executor<Void> executor) {
        this.runnable.run();
        return null;
    }
}
