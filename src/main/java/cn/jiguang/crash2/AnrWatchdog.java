/*
 * Runs a background loop that detects when a task posted through the provider has not run within
 * one interval. Each cycle adds the interval to idleTicks and, when the counter was zero, posts
 * resetCallback. After sleeping, a non-zero counter means the reset has not run. The loop then
 * skips the cycle if the stall was already reported or a debugger is attached, and checks
 * ActivityManager for a NOT_RESPONDING process. It then builds an ErrorReport with the provider's
 * thread for the listener.
 */
package cn.jiguang.crash2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import cn.jiguang.task.BaseTask;
import cn.jiguang.log2.Logger2;
import cn.jiguang.uuid.ErrorReport;

import app.main.module.codec.StringDecoder;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class AnrWatchdog extends Thread {

    public interface AnrListener {
        void onAnrDetected(ErrorReport anrError);
    }

    public final long intervalMs;
    public final boolean ignoreDebugger;
    public final AnrListener callback;
    public final DeviceInfoProvider provider;
    public final Context context;

    /**
     * Milliseconds counted since the last reset; it is shared with whichever thread runs
     * resetCallback, hence atomic.
     */
    public final AtomicLong idleTicks = new AtomicLong(0L);
    /**
     * Set after a report or a debugger skip and cleared only by resetCallback, so each stall is
     * reported at most once.
     */
    public final AtomicBoolean reported = new AtomicBoolean(false);
    public final BaseTask resetCallback = new BaseTask() {
        @Override
        public void execute() {
            idleTicks.set(0L);
            reported.set(false);
        }
    };

    public AnrWatchdog(long intervalMs, boolean ignoreDebugger, AnrListener callback, Context context) {
        this(intervalMs, ignoreDebugger, callback, new DefaultDeviceInfoProvider(), context);
    }

    public AnrWatchdog(long intervalMs, boolean ignoreDebugger, AnrListener callback, DeviceInfoProvider provider, Context context) {
        this.ignoreDebugger = ignoreDebugger;
        this.callback = callback;
        this.intervalMs = intervalMs;
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void run() {//这里是watchdog线程中的内容
        setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long interval = intervalMs;
        while (!isInterrupted()) {//如果当前线程没有中断
            long oldTicks = idleTicks.get();
            // Posting only when the counter is zero avoids queueing duplicate resets. With a 10000
            // ms interval, a stuck reset leaves the counter at 10000, then 20000, and no new post
            // is made.
            boolean needPost = (oldTicks == 0L); //计数为0时才向主线程投递重置回调
            idleTicks.addAndGet(interval); //累加等待时间
            if (needPost) {
                provider.post(resetCallback);
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag and returning ends the thread.
                Thread.currentThread().interrupt();//如果watchdog睡眠期间被interrupt了，就重新设置中断标志
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage()));
                return;
            }
            // Zero means the reset ran during the sleep, so there was no stall.
            if (idleTicks.get() == 0L) {//被置0（在UI线程里恢复）
                continue;
            }
            if (reported.get()) {//已经上报过
                continue;
            }
            //调试器连接时忽略这次检测
            if (!ignoreDebugger && (Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                reported.set(true);
                continue;
            }
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // If the service is unavailable, the process check is skipped and the report goes
            // ahead.
            if (am != null) {
                List<ActivityManager.ProcessErrorStateInfo> processes = am.getProcessesInErrorState();
                // A null list skips the report without setting reported, so the next cycle checks
                // again.
                if (processes == null) {
                    continue;
                }
                boolean isAnr = false;
                // Any process in the error list counts, not only this one.
                for (ActivityManager.ProcessErrorStateInfo process : processes) {
                    if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        isAnr = true;
                        break;
                    }
                }
                if (!isAnr) {
                    continue;
                }
            }
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + intervalMs + StringDecoder.decode(new byte[]{}, new byte[]{});
            ErrorReport anrError = new ErrorReport(message, provider.getThread());
            callback.onAnrDetected(anrError); //报告ANR
            interval = intervalMs; //恢复下次循环的超时时间
            reported.set(true);
        }
    }
}
