// Stand-in for the JCore SDK's named task base class (not in the project): a Runnable with a
// name for the executor; run() calls onRun(), which by default calls runTask().
package cn.jiguang.executor;

public abstract class Callback2 implements Runnable {
    public String taskName;

    @Override
    public void run() {
        onRun();
    }

    public void onRun() {
        runTask();
    }

    public void runTask() {
    }
}
