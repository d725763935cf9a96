// Stand-in for the JCore SDK's thread-dump builder (not in the project): the running threads, each
// with its stack as ThrowableHelper turns it into frames; the given ids are the crashed threads.
package cn.jiguang.crash2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.jiguang.uuid.StackInfo;
import cn.jiguang.uuid.ThreadInfo;

public class StackAnalyzer {
    private final ThrowableHelper helper;

    public StackAnalyzer(ThrowableHelper helper) {
        this.helper = helper;
    }

    public List<ThreadInfo> getThreads(List<Long> crashedIds) {
        List<ThreadInfo> threads = new ArrayList<>();
        Thread current = Thread.currentThread();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            StackInfo stack = new StackInfo(helper.toFrames(entry.getValue()));
            threads.add(new ThreadInfo(thread.getId(), thread.getName(), thread.getState().name(), thread.getPriority(),
                    thread == current, crashedIds != null && crashedIds.contains(thread.getId()), thread.isDaemon(), stack));
        }
        return threads;
    }
}
