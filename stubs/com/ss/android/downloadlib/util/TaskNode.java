// Stand-in for the ad download library's task chain (not in the project): steps that run one
// after the other on the downloader's IO executor, each taking the result of the one before.
package com.ss.android.downloadlib.util;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;

public class TaskNode<I, O> {

    public interface Processor<I, O> {
        O apply(I input);
    }

    private final Processor<I, O> processor;
    private final I input;
    private final TaskNode<?, I> previous;

    private TaskNode(Processor<I, O> processor, I input, TaskNode<?, I> previous) {
        this.processor = processor;
        this.input = input;
        this.previous = previous;
    }

    public static <I, O> TaskNode<I, O> create(Processor<I, O> processor, I input) {
        return new TaskNode<>(processor, input, null);
    }

    public <R> TaskNode<O, R> then(Processor<O, R> next) {
        return new TaskNode<>(next, null, this);
    }

    /** Runs the whole chain, first step first, off the calling thread. */
    public void start() {
        DownloadComponentManager.submitIOTask(this::run);
    }

    private O run() {
        I in = previous == null ? input : previous.run();
        return processor.apply(in);
    }
}
