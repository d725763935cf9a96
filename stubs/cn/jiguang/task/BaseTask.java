// Stand-in for the JCore SDK's named task base (not in the project): a Runnable with a name whose
// run() calls execute().
package cn.jiguang.task;

public abstract class BaseTask implements Runnable {
    public String name;

    @Override
    public void run() {
        execute();
    }

    public abstract void execute();
}
