/*
 * Keeps in-flight requests in a map keyed by session number, sends each request's packet over the
 * connection channel when it is running, and for timed requests registers a scheduler task whose
 * id is 100000 plus the number. When that task fires, retryListener converts the id back to the
 * number and posts it to ConnectionManager in a Bundle. cancelRequest and onResponse both remove
 * the entry, but only cancelRequest cancels the task and only onResponse dispatches a timeout
 * message through ActionDispatcher. Entries are always stored, even when nothing was sent because
 * the connection was down.
 */
package cn.jiguang.dispatch2;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.connect.RegisterHelper;
import cn.jiguang.protocol.PacketBuilder;
import cn.jiguang.report2.Logger2;
import cn.jiguang.scheduler.MessageHandler;
import cn.jiguang.scheduler.TaskScheduler;
import cn.jiguang.util3.PackageUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.main.module.codec.StringDecoder;

public class RequestRetryManager {

    /**
     * Lazily created with double-checked locking on lock; volatile makes the fully built instance
     * visible to other threads.
     */
    public static volatile RequestRetryManager instance = null;

    public static RequestRetryManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RequestRetryManager();
                }
            }
        }
        return instance;
    }

    public static final Object lock = new Object();

    /**
     * Shared counter for nextSequence; it starts at 1, so the first call returns 2.
     */
    public static long sequence = 1;

    /**
     * 产生一个req sn，从1～2^31-1
     *
     * @return req sn
     */
    public static long nextSequence() {
        // Wraps back to 1 on reaching Integer.MAX_VALUE: from 2147483646 the increment gives
        // 2147483647, which is reset, so the result stays below 2^31-1.
        sequence++;
        if (sequence >= Integer.MAX_VALUE) {
            sequence = 1;
        }
        return sequence;
    }

    /**
     * Builds the outgoing packet from the entry's command, version, sequence and payload, passing
     * 0L as the last argument.
     */
    private byte[] encodePacket(Context context, RequestEntry entry) {
        byte[] packet = PacketBuilder.buildSecurePacket(context, entry.cmd, entry.version, entry.sequence, entry.payload, 0L);
        return packet;
    }

    public MessageHandler retryListener = new MessageHandler() {
        @Override
        public void handleMessage(Message message) {
            // Reverses the 100000 offset used for the task id, so a message with what 100042
            // yields session number 42.
            long sequence = message.what - 100000;
            Bundle b = new Bundle();
            b.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), sequence);
            ConnectionManager.getInstance().post(JCoreManager.getAppContext(null), StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        }
    };
    /**
     * Plain HashMap with no locking; it stays filled until cancelRequest or onResponse removes an
     * entry.
     */
    public Map<Long, RequestEntry> pendingRequests = new HashMap<Long, RequestEntry>();

    public RequestEntry getRequest(long sn) {
        return pendingRequests.get(sn);
    }

    /**
     * 重发超时请求
     */
    public void resendTimedOut(Context context) {
        if (pendingRequests.isEmpty()) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        else {
            // Only entries flagged hasTimeout are considered; the rest are skipped.
            Iterator iterator = this.pendingRequests.entrySet().iterator();
            while (true) {
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (!((RequestEntry) entry.getValue()).hasTimeout) {
                        continue;
                    }

                    // nanoTime difference divided by 1,000,000 gives milliseconds since the entry
                    // was stored.
                    long elapsedTime = (System.nanoTime() - ((RequestEntry) entry.getValue()).startTime) / 1000000;
                    // Resends only while at least 10000 ms of the timeout remain. For example,
                    // with a 30000 ms timeout and 12000 ms elapsed, 18000 remains and the packet
                    // goes out again. Otherwise the entry is only logged and is left in the map.
                    if (((RequestEntry) entry.getValue()).timeout - elapsedTime >= 10000) {
                        ((RequestEntry) entry.getValue()).increment();
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.getValue());
                        ConnectionManager.getInstance().getChannel().getConnectInfo().send(this.encodePacket(context, (RequestEntry) entry.getValue()));
                    }
                    else {
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((RequestEntry) entry.getValue()).timeout);
                    }
                }

                return;
            }
        }

    }

    /**
     * 取消某条请求，取消重发任务
     */
    public void cancelRequest(Context context, long sn) {
        // Removing first makes a second cancel for the same number a no-op.
        RequestEntry entry = (RequestEntry) this.pendingRequests.remove(sn);
        if (entry != null) {
            if (entry.hasTimeout) {
                // Uses the same 100000 + sn id that sendRequestWithTimeout gave to the scheduler.
                TaskScheduler.getInstance().cancel((int) (100000 + sn));
            }

            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + entry);
        }
    }

    /**
     * 发送请求，不设置重发定时器
     */
    public void sendRequest(Context context, long taskSn, int cmdType, int cmdSubType, byte[] data, String appKey) {
        // A duplicate session number is logged and the request is dropped without being stored.
        long sn = RegisterHelper.nextSessionId(context);
        if (this.pendingRequests.containsKey(sn)) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        else {
            // A timeout of 0L means this entry has no scheduled resend.
            RequestEntry entry = new RequestEntry(taskSn, appKey, cmdType, cmdSubType, sn, 0L, data);
            if (ConnectionManager.getInstance().isRunning()) {
                ConnectionManager.getInstance().getChannel().getConnectInfo().send(this.encodePacket(context, entry));
            }
            else if (!PackageUtils.isNetworkAvailable(context)) {
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            else {
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Stored even when the channel was not running, so a later response or cancel can
            // still find it.
            this.pendingRequests.put(sn, entry);
        }
    }

    /**
     * 发送带超时自动重发的消息
     *
     * @param taskSn  标记该消息的id，回参的时候可以根据这个进行区分
     * @param retryTime 0表示default time
     */
    public void sendRequestWithTimeout(Context context, long taskSn, int cmdType, int cmdSubType, byte[] data, String appKey, long retryTime) {
        long sn = 0;
        // Command type 10 reuses the caller's taskSn as the session number and skips the duplicate
        // check, so it can overwrite an existing entry.
        if (cmdType == 10) {
            sn = taskSn;
        }
        else {
            sn = RegisterHelper.nextSessionId(context);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sn);
            if (this.pendingRequests.containsKey(sn)) {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }

        // Zero or negative means the default of 10000 ms.
        if (retryTime <= 0) {
            retryTime = 10000L;
        }

        RequestEntry entry = new RequestEntry(taskSn, appKey, cmdType, cmdSubType, sn, retryTime, data);
        if (ConnectionManager.getInstance().isRunning()) {
            ConnectionManager.getInstance().getChannel().getConnectInfo().send(this.encodePacket(context, entry));
        }
        else if (!PackageUtils.isNetworkAvailable(context)) {
            Logger2.info(StringDecoder.decode(new byte[]{75, 77, 111, 124, 122, 95, 106, 75, 108, 90, 82, 79, 113, 79, 120, 75, 109}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        else {
            Logger2.info(StringDecoder.decode(new byte[]{101, -1, 65, -50, 84, -19, 68, -7, 66, -24, 124, -3, 95, -3, 86, -7, 67}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Recorded after the send attempt; resendTimedOut measures elapsed time from this point.
        entry.startTime = System.nanoTime();
        this.pendingRequests.put(sn, entry);
        // Rescheduling under the same id replaces any earlier task for this number. The cast to
        // int keeps the id within Message.what's range.
        TaskScheduler.getInstance().reschedule((int) (100000 + sn), retryTime, this.retryListener);
    }

    /**
     * 请求超时，移除请求并分发超时消息
     */
    public void onResponse(Context context, long sn) {
        // An unknown number, such as one already cancelled, is only logged with a warning.
        RequestEntry entry = (RequestEntry) this.pendingRequests.remove(sn);
        if (entry == null) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sn);
        }
        else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + entry);
            // Forwards the entry's action, sequence and command so the dispatcher can tell the
            // caller that this request timed out.
            ActionDispatcher.getInstance().dispatchTimeOutMessage(context, entry.action, entry.sequence, entry.cmd);
        }
    }

}
