/*
 * Buffers analytics events in memory and uploads them in pages of up to 100, with all queue work
 * run in order on one worker thread. Callers post numbered messages through enqueueEvent,
 * sendNotice, scheduleDelayed and the schedule methods, and the handler built in initHandler
 * dispatches each number to its method. A flush merges memory events with those in the file from
 * getFileName, splits them into pages and hands them to flushBatches, which uploads on
 * StatsExecutors.executor. The flushing flag lets only one upload run at a time; pages that fail
 * go to retryEvents and are written back to the file. A separate loop on message 15 adds up usage
 * time and re-arms itself on each run.
 */
package app.batch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import data.store.model.EventRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.alex.analytics.Alex;

import apk.channel.reader.AppContext;
import app.analytics.startup.AnalyticsInitializer;
import app.analytics.startup.CacheWriter;
import app.analytics.startup.EventReporter;
import app.analytics.startup.ReflectiveChannelSource;
import app.analytics.util.AnalyticsHelper;
import app.analytics.util.FlagStore;
import app.analytics.util.ObjectFileStore;
import app.analytics.util.TimeChecks;
import app.feed.BatchRequest;
import app.feed.StatusResponse;
import app.feed.UploadRequest;
import app.net.ConnectivityHelper;
import app.net.Response2;
import app.stats.StatsCollector;
import stats.core.StatsExecutors;
import app.usertag.task.UserTagStore;
import app.main.module.codec.StringDecoder;
import device.network.NetworkUtils;

public abstract class EventCache extends PrefsStore {
    /**
     * Static, so every instance shares it; it starts at 0, so the first reportUsage gap is far
     * over 30 minutes and is not counted.
     */
    public static long lastTimestamp;
    public Handler workerHandler;

    /**
     * Pending events; handleEventMessage caps this at 1000 by dropping the oldest, and the worker
     * and the executor threads both touch it, hence the synchronized wrapper.
     */
    public final List<EventRecord> events = Collections.synchronizedList(new ArrayList<EventRecord>());
    /**
     * Pages waiting for upload, filled by handleFlushRequest and cleared in the flushBatches
     * callback on the executor thread.
     */
    public final List<List<EventRecord>> batches = Collections.synchronizedList(new ArrayList<List<EventRecord>>());
    /**
     * Events from pages that failed to upload, held until clearRetryEvents writes them to the
     * file.
     */
    public final List<EventRecord> retryEvents = Collections.synchronizedList(new ArrayList<EventRecord>());
    public AtomicBoolean flushing = new AtomicBoolean(false);


    /**
     * Bundle keys that must be the same on the writing and reading side: eventKey and indexKey for
     * message 1, sourceKey for message 11.
     */
    public final String eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final String indexKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final String sourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public EventCache() {
        // The thread must be started before getLooper, which waits until the looper exists; the
        // handler and CacheWriter then share this one looper.
        HandlerThread hThread = new HandlerThread(getThreadName());
        hThread.start();
        Looper looper = hThread.getLooper();
        initHandler(looper);
        CacheWriter.init(AppContext.getContext(), looper);
    }

    /**
     * 统计应用使用时长和次数
     */
    public final void reportUsage() {
        // Gap since the last tick; it counts as usage only if it is positive and under 30 minutes,
        // e.g. a 15000 ms gap adds 15000 to the stored total, while a gap after a long pause or a
        // clock moved back is dropped.
        long delayedTime = System.currentTimeMillis() - lastTimestamp;
        if (delayedTime > 0 && delayedTime < 30 * 60 * 1000) {
            long totalUsageTime = FlagStore.getUsageTime() + delayedTime;
            FlagStore.setUsageTime(totalUsageTime);
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (AppContext.isAllowed()) {
                bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), UserTagStore.getFlag());
            }
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), delayedTime);
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), totalUsageTime);
            EventReporter.getInstance().report(67301493, bundle);
        }
        // Runs whether or not usage was counted, so each message 15 arms the next one.
        scheduleFlushByDelay();
    }

    /**
     * 按延迟周期执行日志上报
     */
    public void scheduleFlushByDelay() {
        // Marks the start of the gap that the next reportUsage will measure.
        lastTimestamp = System.currentTimeMillis();
        long usageTime = FlagStore.getUsageTime();

        // The stored usage total picks the tick interval: 15 s, 60 s, 5 min, or else 20 min.
        if (TimeChecks.isHighFrequency(usageTime)) {
            workerHandler.sendMessageDelayed(workerHandler.obtainMessage(15), 15 * 1000);
        } else if (TimeChecks.isMediumFrequency(usageTime)) {
            workerHandler.sendMessageDelayed(workerHandler.obtainMessage(15), 60 * 1000);
        } else if (TimeChecks.isLowFrequency(usageTime)) {
            workerHandler.sendMessageDelayed(workerHandler.obtainMessage(15), 5 * 60 * 1000);
        } else {
            workerHandler.sendMessageDelayed(workerHandler.obtainMessage(15), 20 * 60 * 1000);
        }
    }

    public final void refreshIfStale() {
        long elapsedTime = System.currentTimeMillis() - FlagStore.getLastTimestamp();
        // A negative gap means the clock went back, which is treated as stale just like more than
        // 30 minutes.
        if (elapsedTime > 30 * 60 * 1000 || elapsedTime < 0) {
            CacheWriter.scheduleFlush();
        }
    }

    public void scheduleTimeoutFlush() {
        // Removing first keeps one pending timeout, so each call pushes the 5-minute deadline out
        // again.
        workerHandler.removeMessages(5);
        Message msg = workerHandler.obtainMessage();
        msg.what = 5;
        workerHandler.sendMessageDelayed(msg, 5 * 60 * 1000);
    }

    public final void handleFlushRequest(Bundle data) {
        if (data != null) {
            List<EventRecord> events = new ArrayList<>();
            events.addAll(this.events);
            // Memory events come first, then those stored in the file, so file events are uploaded
            // as part of the same pages.
            events.addAll(ObjectFileStore.readList(getFileName()));
            // split the events into pages of at most 100
            int pageCount = Double.valueOf(Math.ceil(events.size() * 1D / 100)).intValue();

            List<EventRecord> subList;
            for (int i = 0; i < pageCount; i++) {
                if (i + 1 == pageCount) {
                    subList = new ArrayList<>();
                    for (int j = i * 100, length = events.size(); j < length; j++) {
                        subList.add(events.get(j));
                    }
                } else {
                    subList = new ArrayList<>();
                    for (int j = i * 100, length = (i + 1) * 100; j < length; j++) {
                        subList.add(events.get(j));
                    }
                }
                batches.add(subList);
            }
            // Memory events are cleared once paged, so from here the pages in batches are their
            // only copy.
            events.clear();
            this.events.clear();
            if (batches != null && batches.size() > 0) {
                flushBatches(batches, StatsCollector.getInstance().getSource(), getRetryLimit());
            }
        }
    }

    public final void initHandler(Looper looper) {
        workerHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        handleEventMessage(msg);
                        break;
                    case 3:
                        // Flush requests are dropped while the collector is disabled; events still
                        // build up through message 1.
                        if (!StatsCollector.getInstance().isEnabled()) {
                            return;
                        }
                        handleFlushRequest(msg.getData());
                        break;
                    case 5:
                        clearCache();
                        break;
                    case 2:
                        clearPending();
                        break;
                    case 10:
                        clearRetryEvents();
                        break;
                    case 12:
                        handleCacheBundle(msg.getData());
                        break;
                    case 15:
                        reportUsage();
                        break;
                    case 11:
                        handleDelayedMessage(msg);
                        break;
                }
            }
        };
    }

    public final void handleEventMessage(Message msg) {
        EventRecord event = (EventRecord) msg.getData().getSerializable(eventKey);
        int eventType = msg.getData().getInt(indexKey);
        if (event != null) {
            // Cap of 1000 events: the oldest is dropped before adding, so memory stays bounded
            // while uploads cannot run.
            if (events.size() >= 1000) {
                events.remove(0);
            }
            events.add(event);
        }
        if (!AnalyticsInitializer.isEnabled(StringDecoder.decode(new byte[]{}, new byte[]{})) && StatsCollector.getInstance() != null) {
            // An AUTO event asks for an upload when the network is up; without network, or for
            // other flush types, scheduleRetry instead writes the pending events to the file after
            // one second. Nothing is scheduled while an upload runs.
            if (eventType == Alex.FlushBehavior.AUTO.ordinal()) {
                if (!flushing.get()) {
                    if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                        scheduleBatchFlush(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        scheduleRetry();
                    }
                }
            } else {
                if (!flushing.get()) {
                    scheduleRetry();
                }
            }
        }
    }

    public final void enqueueEvent(EventRecord event, int eventType) {
        Message msg = workerHandler.obtainMessage();
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putSerializable(eventKey, event);
        bundle.putInt(indexKey, eventType);
        msg.setData(bundle);
        // Hands the event to the worker thread, so it is added to the list in send order.
        workerHandler.sendMessage(msg);
    }

    public final void sendNotice(String eventName) {
        Message msg = workerHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
        msg.what = 12;
        msg.setData(bundle);
        workerHandler.sendMessage(msg);
    }

    public void scheduleDelayed(String source, long delayedMillis) {
        Message msg = workerHandler.obtainMessage();
        msg.what = 11;
        // Only the newest delayed request survives; an earlier pending one and its source are
        // dropped.
        workerHandler.removeMessages(11);
        Bundle bundle = new Bundle();
        bundle.putString(sourceKey, source);
        msg.setData(bundle);
        workerHandler.sendMessageDelayed(msg, delayedMillis);
    }

    /**
     * 依次发送批量日志请求
     *
     * @param batches  日志集合
     * @param index    当前发送日志的索引值
     * @param source   日志发送桥接器
     * @param retry    最大重试次数
     * @param listener 批量日志请求回调监听
     */
    public final void sendBatch(final List<List<EventRecord>> batches, final int index, final ReflectiveChannelSource source,
                           final int retry, final FlushCallback listener) {
        // Pages are sent from the last index down to 0, each one only after the one above it
        // succeeds.
        List<EventRecord> batch = batches.get(index);
        if (batch != null && batch.size() > 0) {
            BatchRequest request = new BatchRequest(batch, null,
                    AppContext.getAppId(), 0);
            Context context = AppContext.getContext();
            UploadRequest cr = new UploadRequest(context, source, request, retry);

            ConnectivityHelper<StatusResponse> cf = new ConnectivityHelper<>(context, cr,
                    new StatusResponse(context, request), false, null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            Response2<StatusResponse> response = cf.execute();
            // Code 0 means success; any other code is reported as event 5 with the code attached.
            boolean result = response.code == 0;
            AnalyticsHelper.log(response.code, cr.getKey());

            if (!result) {
                Bundle bundle = new Bundle();
                bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), response.code);
                EventReporter.report(5, bundle);
            } else {
                if (index > 0) {
                    // On success the walk moves to the next lower page; only index 0 or a failed
                    // page reaches the listener, so it fires at most once per walk.
                    sendBatch(batches, (index - 1), source, retry, listener);
                    return;
                }
            }
            // On failure lastIndex is the failed page, so pages 0 to lastIndex, including it, have
            // not been sent.
            listener.onFlushed(response.code, index);
        }
    }

    public void flushBatches(final List<List<EventRecord>> batches, final ReflectiveChannelSource source, final int retry) {
        // A second flush while one is running is reported as event 32 and skipped; the pages stay
        // in the list.
        if (flushing.get()) {
            EventReporter.report(32);
            return;
        }
        // Set before handing off to the executor, so requests that arrive in the meantime are
        // refused.
        flushing.set(true);
        StatsExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                sendBatch(batches, batches.size() - 1, source, retry, new FlushCallback() {
                    @Override
                    public void onFlushed(int code, int lastIndex) {
                        if (code == 0) {
                            batches.clear();
                            flushing.set(false);
                        } else {
                            // Example: with 3 pages, page 2 succeeds and page 1 fails, so
                            // lastIndex is 1 and pages 0 and 1 go to retryEvents.
                            for (int i = 0; i <= lastIndex; i++) {
                                retryEvents.addAll(batches.get(i));
                            }
                            batches.clear();
                            flushing.set(false);
                            // Writes the failed events to the file 200 ms later on the worker
                            // thread.
                            scheduleClearRetry();
                        }
                    }
                });
            }
        });
    }

    public boolean post(Runnable runnable) {
        // Runs the task on the worker thread, after messages already queued.
        return workerHandler.post(runnable);
    }

    public final void clearCache() {
        CacheWriter.scheduleFlush();
    }

    public void cancelTimeoutFlush() {
        workerHandler.removeMessages(5);
    }

    public final void clearPending() {
        // Memory is cleared only if the write succeeded, so a failed write keeps the events for a
        // later flush.
        if (ObjectFileStore.writeList(events, getFileName())) {
            events.clear();
        }
    }

    public final void clearRetryEvents() {
        // Kept only if the write fails, the same as in clearPending.
        if (ObjectFileStore.writeList(retryEvents, getFileName())) {
            retryEvents.clear();
        }
    }

    public final void scheduleRetry() {
        Message msg = workerHandler.obtainMessage();
        msg.what = 2;
        // Debounced: each call replaces the pending write and restarts the one-second delay, so a
        // burst of events leads to a single write.
        workerHandler.removeMessages(2);
        workerHandler.sendMessageDelayed(msg, 1000);
    }

    public final void scheduleClearRetry() {
        Message msg = workerHandler.obtainMessage();
        msg.what = 10;
        workerHandler.removeMessages(10);
        workerHandler.sendMessageDelayed(msg, 200);
    }

    public final void handleCacheBundle(Bundle data) {
        CacheWriter.record(data.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public final void handleDelayedMessage(Message msg) {
        // Same choice as an AUTO event: upload when the network is up, otherwise write the pending
        // events to the file.
        if (!flushing.get()) {
            if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                scheduleBatchFlush(msg.getData().getString(sourceKey));
            } else {
                scheduleRetry();
            }
        }
    }

    public final void scheduleBatchFlush(String channelName) {

        // Debounced by 500 ms, so quick repeat requests lead to one flush; message 3 carries no
        // data, and getData hands the handler an empty bundle.
        workerHandler.removeMessages(3);
        Message msg = workerHandler.obtainMessage();
        msg.what = 3;
        workerHandler.sendMessageDelayed(msg, 500);
    }

    public interface FlushCallback {
        /**
         * code is the last response code, where 0 means every page was sent; lastIndex is the page
         * the walk stopped on.
         */
        void onFlushed(int code, int lastIndex);
    }
}
