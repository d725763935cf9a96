/*
 * Buffers LogRecords in memory, persists them to a local file and uploads them in batches of up to
 * 100 records, with all scheduling serialized on one dedicated HandlerThread. Callers post
 * messages to the handler: new records or strings can trigger a debounced RETRY, which merges
 * memory and file records, splits them into batches and hands them to sendBatches. Uploads run on
 * StatsExecutors.executor, last batch first, and the running flag stops a second upload from
 * starting. Failed batches are moved into pending and written back to the file after a short
 * delay.
 */
package app.batch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.analytics.startup.AnalyticsInitializer;
import app.analytics.startup.EventReporter;
import app.analytics.startup.ReflectiveChannelSource;
import app.feed.ImageCallbacks;
import app.analytics.util.AnalyticsHelper;
import app.analytics.util.ObjectFileStore;
import app.feed.UploadPayload;
import app.net.ConnectivityHelper;
import app.net.Response2;
import app.stats.StatsCollector;
import apk.channel.reader.AppContext;
import app.main.module.codec.StringDecoder;
import device.network.NetworkUtils;
import data.store.model.LogRecord;
import stats.core.StatsExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Module : 数据批量管理器
 *
 */
public abstract class BatchQueue extends PrefsStore {

    /**
     * Bundle key that handleRecordMessage uses to read the serialized LogRecord from an incoming
     * SEND message.
     */
    public final String recordKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Bundle key shared by scheduleStringMessage, which writes it, and handleStringMessage, which
     * reads it.
     */
    public final String stringKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Maximum records per upload batch. With 250 records rebuildBatches makes three batches: 100,
     * 100 and 50.
     */
    private final int BATCH_LIMIT = 100;
    /**
     * Message codes dispatched by initHandler. Code 10, which is used as a literal, flushes the
     * pending list.
     */
    private final static int SEND = 1;
    private final static int SEND_DELAY = 2;
    private final static int RETRY = 3;
    private final static int SEND_STRING = 11;

    // 数据列表
    public final List<LogRecord> records = Collections.synchronizedList(new ArrayList<LogRecord>());
    // 分批列表
    public final List<List<LogRecord>> batches = Collections.synchronizedList(new ArrayList<List<LogRecord>>());
    // 上传失败的待处理记录列表
    public final List<LogRecord> pending = Collections.synchronizedList(new ArrayList<LogRecord>());
    // 处理器工作标识
    public final AtomicBoolean running = new AtomicBoolean(false);
    // 数据批量发送结束后的回调接口
    public interface BatchCallback {
        void onBatchDone(int status, int size);
    }
    /**
     * Assigned once in the constructor through initHandler. Because it runs on a single looper
     * thread, the handlers for SEND, SEND_DELAY, RETRY, SEND_STRING and 10 never run concurrently.
     */
    public Handler handler;
    /**
     * 发送地址
     */
    public abstract String scheduleRetry();

    public BatchQueue() {
        // getThreadName is invoked during construction, so a subclass override must not rely on
        // its own instance fields, which are not yet initialized.
        final HandlerThread thread = new HandlerThread(getThreadName());
        thread.start();
        initHandler(thread.getLooper());
    }

    /**
     * 延迟200毫秒将待处理记录写入本地文件
     */
    public final void scheduleFlushPending() {
        final Message message = handler.obtainMessage();
        message.what = 10;
        // Removing any queued code-10 message first debounces the flush: repeated calls within 200
        // ms collapse into one write.
        handler.removeMessages(10);
        handler.sendMessageDelayed(message, 200);
    }

    /**
     * 延迟1秒将记录池的数据写入本地文件
     */
    public final void scheduleFlushByDelay() {
        final Message message = handler.obtainMessage();
        message.what = SEND_DELAY;
        handler.removeMessages(SEND_DELAY);
        handler.sendMessageDelayed(message, 1000);
    }

    public final void flushRecords() {
        // Records are cleared only if the write succeeds. On failure they stay in memory and are
        // picked up by the next rebuildBatches.
        if (ObjectFileStore.writeAltList(records, getFileName())) {
            records.clear();
        }
    }

    public final void flushPending() {
        if (ObjectFileStore.writeAltList(pending, getFileName())) {
            pending.clear();
        }
    }

    /**
     * 上传记录及重试上传失败数据
     */
    public final void rebuildBatches() {
        // Combines in-memory records with those already stored in the file, so that records
        // persisted while offline are retried together with new ones.
        final List<LogRecord> original = new ArrayList<>();
        original.addAll(records);
        original.addAll(ObjectFileStore.readAltList(getFileName()));
        //按限制数量分批次
        int pieces = Double.valueOf(Math.ceil(original.size() * 1d / BATCH_LIMIT)).intValue();
        for (int i = 0; i < pieces; i++) {
            List<LogRecord> temp;
            // The last piece takes the remainder up to original.size(). The other pieces take
            // exactly BATCH_LIMIT records.
            if (i + 1 == pieces) {
                temp = new ArrayList<LogRecord>();
                for (int j = i * BATCH_LIMIT, max = original.size(); j < max; j++) {
                    temp.add(original.get(j));
                }
            } else {
                temp = new ArrayList<LogRecord>();
                for (int j = i * BATCH_LIMIT, max = (i + 1) * BATCH_LIMIT; j < max; j++) {
                    temp.add(original.get(j));
                }
            }
            batches.add(temp);
        }
        original.clear();
        // The memory pool is emptied because its records now live in batches. If the upload fails,
        // they come back through pending.
        records.clear();
        if (batches != null && batches.size() > 0) {
            sendBatches(batches, StatsCollector.getInstance().getSource(), getRetryLimit());
        }
    }

    /**
     *  记录池超过800条时丢弃最旧的记录
     * @param message
     */
    public final void handleRecordMessage(final Message message) {
        final Bundle bundle = message.getData();
        final LogRecord record = (LogRecord) bundle.getSerializable(recordKey);
        if (record != null) {
            // The size is checked before adding. Once the pool holds more than 800 records, each
            // new record evicts the oldest, so the pool stays at 801.
            if (records.size() > 800) {
                records.remove(0);
            }
            records.add(record);
        }

        if (!AnalyticsInitializer.isEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StatsCollector.getInstance() != null) {
                // While an upload is running no new upload or flush is scheduled, and the record
                // just waits in records for the next trigger.
                if (!running.get()) {
                    if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                        // When online, a debounced RETRY rebuilds and uploads the batches. When
                        // offline, the pool is written to the file after one second instead.
                        scheduleRetryDelayed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        scheduleFlushByDelay();
                    }
                }
            }
        }
    }

    public final void initHandler(final Looper looper) {
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case SEND:
                        handleRecordMessage(message);
                        break;
                    case SEND_DELAY:
                        flushRecords();
                        break;
                    case RETRY:
                        rebuildBatches();
                        break;
                    case SEND_STRING:
                        handleStringMessage(message);
                        break;
                    case 10:
                        flushPending();
                        break;
                }
            }
        };
    }

    public final void handleStringMessage(final Message message) {
        // Mirrors the scheduling logic of handleRecordMessage, but without adding a record. A null
        // string while online schedules nothing.
        if (!running.get()) {
            if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                final String input = message.getData().getString(stringKey);
                if (input != null) {
                    scheduleRetryDelayed(input);
                }
            } else {
                scheduleFlushByDelay();
            }
        }
    }

    /**
     *  延迟500毫秒重新分批上传记录
     * @param input 未使用
     * */
    public final void scheduleRetryDelayed(final String input) {
        // The removal comes first so that bursts of triggers within 500 ms lead to a single
        // rebuildBatches.
        handler.removeMessages(RETRY);
        final Message message = handler.obtainMessage();
        message.what = RETRY;
        handler.sendMessageDelayed(message, 500);
    }

    public void scheduleStringMessage(final String input, final long delay) {
        final Message message = handler.obtainMessage();
        message.what = SEND_STRING;
        // Only the most recent string within the delay window is delivered, because any earlier
        // queued SEND_STRING is discarded.
        handler.removeMessages(SEND_STRING);
        final Bundle bundle = new Bundle();
        bundle.putString(stringKey, input);
        message.setData(bundle);
        handler.sendMessageDelayed(message, delay);
    }

    public void sendBatches(final List<List<LogRecord>> batchList, final ReflectiveChannelSource source, final int retryLimit) {
        // One upload at a time: a concurrent call reports event 33 and drops this batch list
        // without sending it.
        if (running.get()) {
            EventReporter.report(33);
            return;
        }

        running.set(true);
        StatsExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Sending starts from the highest index and moves down toward 0.
                sendBatch(batchList, batchList.size() - 1, source, retryLimit, new BatchCallback() {
                    @Override
                    public void onBatchDone(final int status, final int size) {
                        if (status == 0) {
                            batchList.clear();
                            running.set(false);
                        } else {
                            // size is the index of the batch that failed. Batches 0 through size
                            // were never sent successfully, so they are kept. For example, with 3
                            // batches and a failure at index 1, batches 0 and 1 go to pending,
                            // while batch 2 was already sent.
                            for (int i = 0; i <= size; i++) {
                                pending.addAll(batchList.get(i));
                            }
                            batchList.clear();
                            running.set(false);
                            // Runs on the executor thread. The write itself is posted back to the
                            // handler thread after 200 ms.
                            scheduleFlushPending();
                        }
                    }
                });
            }
        });
    }

    /**
     * The upload is synchronous and runs on the executor thread. On success it recurses to idx -
     * 1, and only the final call, at index 0 or at the failed index, invokes the callback.
     */
    public final void sendBatch(final List<List<LogRecord>> batchList, final int idx, final ReflectiveChannelSource source, final int retryLimit, final BatchCallback callback) {
        final List<LogRecord> list = batchList.get(idx);
        if (list != null && list.size() > 0) {
            final Context context = AppContext.getContext();
            final UploadPayload params = new UploadPayload(list, scheduleRetry(), "", 1, source);
            final Response2 response = new ConnectivityHelper<String>(context, params, new ImageCallbacks<String>(), false, null, StringDecoder.decode(new byte[]{}, new byte[]{})).execute();
            // A response code of 0 counts as success. Any other code is reported as event 4 with
            // the code in the bundle and ends the chain.
            boolean result = response.code == 0;
            AnalyticsHelper.log(response.code, params.getData());
            if (!result) {
                final Bundle bundle = new Bundle();
                bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), response.code);
                EventReporter.report(4, bundle);
            } else if (idx > 0) {
                sendBatch(batchList, idx - 1, source, retryLimit, callback);
                return;
            }
            // On success this is reached only when idx is 0, so the callback gets status 0. On
            // failure it gets the error code and the failing index.
            callback.onBatchDone(response.code, idx);
        }
    }
}
