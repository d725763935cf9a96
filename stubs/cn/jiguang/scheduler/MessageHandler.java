// Stand-in for the JCore SDK's scheduled-task base class (not in the project): TaskScheduler
// keeps its delay and mode and calls onMessage when its message comes.
package cn.jiguang.scheduler;

import android.os.Message;

public abstract class MessageHandler {
    public long delay;
    public int mode;

    public void onMessage(Message message) {
        handleMessage(message);
    }

    public void handleMessage(Message message) {
    }
}
