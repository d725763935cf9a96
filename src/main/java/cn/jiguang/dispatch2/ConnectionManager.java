/*
 * Manages one push connection: it creates and tears down a ConnectionWorker, tracks session and
 * failure state, and works out heartbeat, backoff and reconnect delays in seconds or milliseconds.
 * Callers hand work to post, which wraps an action name and Bundle in an ActionTask and runs it in
 * the background; runTask routes each action to a private handler. Delayed follow-ups go through
 * TaskScheduler with message codes (1004 to 2000), and timeoutCallback turns them back into posted
 * actions. Handlers share channel, running, sending, failCode, status and the counters, so
 * connect, closeChannel and scheduleReconnect are reached from many paths.
 */
package cn.jiguang.dispatch2;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import cn.jiguang.bridge.FeatureProbe;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.cache9.Setting;
import cn.jiguang.connect.ConnectionWorker;
import cn.jiguang.connect.RegisterHelper;
import cn.jiguang.device5.DeviceInfo;
import cn.jiguang.executor.Callback2;
import cn.jiguang.protocol.PacketBuilder;
import cn.jiguang.push.ProviderSyncManager;
import cn.jiguang.report2.Logger2;
import cn.jiguang.report3.EventReporter;
import cn.jiguang.scheduler.MessageHandler;
import cn.jiguang.scheduler.TaskScheduler;
import cn.jiguang.startup.PushInitializer;
import cn.jiguang.util3.PackageUtils;

import cn.jiguang.internal.JConstants;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * TCP 连接管理器
 * 职责：连接生命周期管理、心跳参数处理
 */
public class ConnectionManager {

    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built object.
     */
    public static volatile ConnectionManager instance;
    public static final Object lock = new Object();

    /**
     * Application context stored by init; every handler and connect rely on it being set before
     * they run.
     */
    public Context context;
    public boolean initialized = false;

    // 连接
    public ConnectionWorker channel;
    /**
     * Code stored by updateStatus; connect refuses to open a channel while it equals 102, and the
     * last action branch in runTask clears it.
     */
    public int failCode;
    /**
     * Code stored from an action's extras; a positive value stops scheduleReconnect, and 1005,
     * 1006, 1008 or 1009 make connect report event 2002 instead of connecting.
     */
    public int status;
    public boolean heartbeatEnabled = false;
    /**
     * Heartbeat period in seconds, set by applyConfig; 0 or less makes the backoff getters return
     * JConstants defaults and isWithinWindow use an 18 s window.
     */
    public int heartbeatInterval = 0;
    /**
     * Current backoff in seconds; 0 means no backoff yet, so the getters fall back to
     * heartbeatInterval.
     */
    public int backoffInterval = 0;
    /**
     * Cleared by checkServices when no feature or SDK version is found; connect does nothing while
     * it is false.
     */
    public boolean available = true;
    /**
     * True between startSession and stopAndReschedule; gates sendRequest and decides how
     * onAttemptTimeout reacts.
     */
    public boolean running;

    // 状态机
    public long startTime;
    /**
     * Timeouts since the last resetTimer or session start; onAttemptTimeout allows one 5 s retry
     * before closing.
     */
    public int attemptCount = 0;
    /**
     * Number of reconnects scheduled after stops; the exponent in scheduleReconnect's delay and
     * reset to 0 by startSession.
     */
    public int retryCount = 0;
    /**
     * Set while a request from sendRequest is awaiting its answer; handleBundleRequest skips new
     * requests while it holds, and resetTimer or onAttemptTimeout clear it.
     */
    public final AtomicBoolean sending = new AtomicBoolean(false);
    /**
     * Receives TaskScheduler messages and turns each code back into a posted action, so delayed
     * work runs on the same background path as any other request.
     */
    public MessageHandler timeoutCallback = new MessageHandler() {
        @Override
        public void handleMessage(Message message) {
            if (message == null) {
                return;
            }
            Bundle bundle;
            // Unknown codes fall to default and are ignored.
            switch (message.what) {
                // 1004 and 1005 post the same action with one boolean extra set to true or false,
                // which is how scheduleWork passes its isDelay choice through the timer.
                case 1004:
                    bundle = new Bundle();
                    bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    post(context, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
                    return;
                case 1005:
                    bundle = new Bundle();
                    bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    post(context, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
                    return;
                // 1006 and 1007 come from scheduleRetry's two outcomes and post one shared action
                // without extras.
                case 1006:
                case 1007:
                    post(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                    return;
                // 1011 is the reconnect timer set by scheduleReconnect.
                case 1011:
                    post(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                    return;
                case 1022:
                    post(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                    return;
                // 2000 is set by startSession 2 s after a session opens and calls
                // reportSdkVersions directly instead of posting.
                case 2000:
                    DispatchManager.getInstance().reportSdkVersions(context);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Double-checked locking: the unlocked null test avoids taking the lock once the instance
     * exists, and the second test inside the lock stops two threads from both constructing one.
     */
    public static ConnectionManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized and guarded by initialized, so repeated calls from post do the setup once.
     */
    public synchronized void init(Context ctx) {
        if (initialized) {
            return;
        }
        // A null context returns before initialized is set, so a later call with a real context
        // can still finish setup.
        if (ctx == null) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Keeps the application context rather than the caller's, so the stored reference is not
        // tied to a short-lived component.
        this.context = ctx.getApplicationContext();

        EventReporter.reportText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        TaskScheduler.getInstance().init(this.context);

        // TaskScheduler is initialised first because the heartbeat check may schedule work on it.
        HeartbeatManager.getInstance().checkAndRun(ctx, true);

        // Set last, so the flag is only true after every step above has run without throwing.
        initialized = true;
    }

    /**
     * Every external request enters here; init is called first so a post made before explicit
     * setup still leaves the manager ready.
     */
    public void post(Context context, String action, Bundle extras) {
        init(context);
        EventReporter.postBackgroundTask(new ActionTask(context, action, extras));
    }

    /**
     * Runs a request now or after a delay: with no channel it connects instead, with delay 0 or
     * less it goes straight to handleBundleRequest, otherwise it arms timer 1004 or 1005.
     */
    public void scheduleWork(Bundle bundle) {
        // While the setting from createFalseBooleanAlt is true, no work is scheduled; tryStart
        // sets it and startFromContext clears it.
        if (SharedPrefs.get(this.context, Setting.createFalseBooleanAlt()).booleanValue()) {
            Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        boolean isDelay = true;
        long delayMs = 0;
        // A null bundle keeps the defaults isDelay true and delayMs 0, which leads to an immediate
        // handleBundleRequest when a channel exists.
        if (bundle != null) {
            isDelay = bundle.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            delayMs = bundle.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        }

        if (channel == null) {
            connect();
        } else {
            // A delay of 0 or a negative one both run the request at once.
            if (delayMs <= 0) {
                handleBundleRequest(bundle);
            } else {
                // A delayed request cancels any pending 1004 and 1005 first, so only the newest
                // one fires; a request without it leaves earlier timers in place.
                if (isDelay) {
                    TaskScheduler.getInstance().cancel(1005);
                    TaskScheduler.getInstance().cancel(1004);
                }
                // Example: isDelay true with delayMs 5000 arms 1004 for 5 s; isDelay false with
                // delayMs 5000 arms 1005.
                int msgType = isDelay ? 1004 : 1005;
                TaskScheduler.getInstance().reschedule(msgType, delayMs, timeoutCallback);
            }
            Logger2.infoAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + isDelay
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + delayMs);
        }
    }

    /**
     * Reads the heartbeat switch and period from a JSON config; any exception is logged and the
     * fields keep whatever was set before it.
     */
    public void applyConfig(JSONObject config) {
        try {
            if (config != null) {
                heartbeatEnabled = config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With the switch off, heartbeatInterval keeps its previous value.
                if (heartbeatEnabled) {
                    int interval = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A missing or non-positive interval (optInt yields 0 when absent) becomes 15
                    // seconds.
                    if (interval <= 0) {
                        Logger2.warnAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        heartbeatInterval = 15;
                    } else if (interval >= JConstants.DEFAULT_HEARTBEAT_INTERVAL / 2) {
                        Logger2.warnAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + JConstants.DEFAULT_HEARTBEAT_INTERVAL
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + JConstants.DEFAULT_HEARTBEAT_INTERVAL
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        heartbeatInterval = JConstants.DEFAULT_HEARTBEAT_INTERVAL;
                        heartbeatInterval = 0;
                    } else {
                        Logger2.warnAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + interval);
                        heartbeatInterval = interval;
                    }
                    // Only a positive period clears backoff and restarts the heartbeat; the 0
                    // result above skips it.
                    if (heartbeatInterval > 0) {
                        resetBackoff();
                    }
                }
            }
        } catch (Throwable th) {
            // Throwable is caught, so a malformed config cannot stop the caller.
            Logger2.warnAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + th);
        }
    }

    /**
     * Starts a new timing window: drops the pending 1022 timeout, records now as startTime for
     * isWithinWindow, and clears attemptCount and sending so the next request may go out.
     */
    public void resetTimer() {
        TaskScheduler.getInstance().cancel(1022);
        startTime = System.currentTimeMillis();
        attemptCount = 0;
        sending.set(false);
        Logger2.infoAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Answers a boolean in extras by re-arming a 3 s timer, 1006 on success and 1007 otherwise;
     * extras is read without a null check, so callers must pass a bundle.
     */
    public void scheduleRetry(Bundle extras) {
        if (SharedPrefs.get(this.context, Setting.createFalseBooleanAlt()).booleanValue()) {
            Logger2.warnAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Both timers are cancelled first so only one of them is pending after this call.
        TaskScheduler.getInstance().cancel(1006);
        TaskScheduler.getInstance().cancel(1007);

        // The boolean defaults to false, so a missing key takes the 1007 path.
        boolean success = extras.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (success) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (channel == null) {
                connect();
            } else {
                // With a channel already open, a success only re-arms 1006 instead of connecting
                // again.
                TaskScheduler.getInstance().reschedule(1006, 3000, timeoutCallback);
            }
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            TaskScheduler.getInstance().reschedule(1007, 3000, timeoutCallback);
        }
    }

    public ConnectionWorker getChannel() {
        return channel;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Grows the stored backoff: the first step is twice the heartbeat, later steps double until
     * the doubled value is not below half the default, then it is set to the default.
     */
    public void increaseBackoff() {
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.backoffInterval);
        // With no positive heartbeat period the backoff is left unchanged.
        if (heartbeatInterval > 0) {
            int currentInterval = this.backoffInterval;
            // Example: heartbeatInterval 30 and backoff 0 gives 60; the next call gives 120 when
            // 120 is below half of DEFAULT_HEARTBEAT_INTERVAL, otherwise the default itself.
            if (currentInterval == 0) {
                this.backoffInterval = heartbeatInterval * 2;
            } else {
                int maxInterval = JConstants.DEFAULT_HEARTBEAT_INTERVAL;
                if (currentInterval * 2 < maxInterval / 2) {
                    this.backoffInterval = currentInterval * 2;
                } else {
                    this.backoffInterval = maxInterval;
                }
            }
        }
    }

    /**
     * Returns the interval in seconds now in force: the default when no heartbeat is set, else the
     * backoff if one has been set, else the heartbeat.
     */
    public int getBackoffInterval() {
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.backoffInterval);
        // Example: heartbeatInterval 30 with backoff 0 returns 30; with backoff 60 returns 60.
        return heartbeatInterval <= 0 ? JConstants.DEFAULT_HEARTBEAT_INTERVAL : this.backoffInterval != 0 ? this.backoffInterval : heartbeatInterval;
    }

    /**
     * Computes what one more doubling would give without storing it, capping at the default when
     * the doubled value is not below half the default.
     */
    public int getNextBackoff() {
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.backoffInterval);
        if (heartbeatInterval <= 0) {
            return JConstants.DEFAULT_HEARTBEAT_INTERVAL;
        }
        // With no backoff yet, the doubling starts from heartbeatInterval.
        if (this.backoffInterval == 0) {
            int maxInterval = JConstants.DEFAULT_HEARTBEAT_INTERVAL;
            return heartbeatInterval * 2 < maxInterval / 2 ? heartbeatInterval * 2 : maxInterval;
        }
        int maxInterval2 = JConstants.DEFAULT_HEARTBEAT_INTERVAL;
        return this.backoffInterval * 2 < maxInterval2 / 2 ? this.backoffInterval * 2 : maxInterval2;
    }

    /**
     * Delay in seconds that waits a little past the current interval: 5 more than the backoff, or
     * than the heartbeat when no backoff is set.
     */
    public int getRetryDelay() {
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.backoffInterval);
        if (heartbeatInterval <= 0) {
            return JConstants.DEFAULT_ALARM_DELAY;
        }
        // Example: heartbeatInterval 30 with backoff 0 returns 35; with backoff 60 returns 65.
        return this.backoffInterval == 0 ? heartbeatInterval + 5 : this.backoffInterval + 5;
    }

    /**
     * Called from applyConfig after a new positive period; the heartbeat restarts so it picks up
     * the shorter interval straight away.
     */
    public void resetBackoff() {
        backoffInterval = 0;
        HeartbeatManager.getInstance().restart();
    }

    /**
     * Clears the stop setting and connects when no session is running and no channel exists; an
     * open channel or running session is only logged.
     */
    private void startFromContext(Context context) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The stop setting is cleared before the checks, so later scheduleWork and connect calls
        // are no longer blocked even if this call does not connect.
        SharedPrefs.putAsync(context, new Setting[]{Setting.createFalseBooleanAlt().setValue(false)});

        if (!running) {
            if (channel == null) {
                connect();
                return;
            }
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stops the connection: when not already stopped and ActionDispatcher allows action 0, it sets
     * the stop setting and closes the channel.
     */
    private void tryStart(Context context) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Already stopped: nothing to do.
        if (SharedPrefs.get(context, Setting.createFalseBooleanAlt()).booleanValue()) {
            Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (!ActionDispatcher.getInstance().checkAction(0)) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The setting is written before closing, so the checks in connect and scheduleWork refuse
        // to reopen straight after the close.
        SharedPrefs.putAsync(context, new Setting[]{Setting.createFalseBooleanAlt().setValue(true)});

        closeChannel();
    }

    /**
     * Switches off the setting from createTrueBooleanAlt and closes the channel; connect needs
     * that setting true, so no new channel opens afterward.
     */
    private void startAlternate(Context context) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns when the setting is already false, making a repeat call a no-op.
        if (!SharedPrefs.get(context, Setting.createTrueBooleanAlt()).booleanValue()) {
            Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (!ActionDispatcher.getInstance().checkAction(0)) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Written before closeChannel for the same reason as in tryStart: connect sees the new
        // value on its next call.
        SharedPrefs.putAsync(context, new Setting[]{Setting.createTrueBooleanAlt().setValue(false)});
        closeChannel();
    }

    // ==================== 状态更新 ====================

    private void updateStatus(int newStatus) {
        // Stores the code and drops the channel; a code of 102 then blocks connect until the reset
        // action clears failCode.
        this.failCode = newStatus;
        // 1012 also clears RegisterHelper's cached data before the close.
        if (newStatus == 1012) {
            RegisterHelper.resetCache(context);
        }
        closeChannel();
    }

    /**
     * Sends a request over the open session unless one is already awaiting its answer or the
     * current window has not yet run out.
     */
    private void handleBundleRequest(Bundle extras) {
        // The sending flag stops a second request while one is outstanding; it is cleared by
        // resetTimer or onAttemptTimeout.
        if (sending.get()) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A true boolean in extras forces a send even inside the window; a null bundle counts as
        // false.
        boolean isResetTimer = extras != null
                && extras.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Example: heartbeatInterval 30 and 10 s since startTime is inside the 26 s window, so
        // without the forcing flag nothing is sent.
        if (isResetTimer || !isWithinWindow()) {
            Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            TaskScheduler.getInstance().cancel(1005);
            // Pending 1005 is dropped either way, but a request only goes out while a session is
            // running.
            if (running) {
                sendRequest();
            } else {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Ends a running session and arms a reconnect unless the connection has been stopped on
     * purpose.
     */
    private void stopAndReschedule() {
        Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The -1 event is dispatched once per session because running is cleared at the same time.
        if (running) {
            running = false;
            ActionDispatcher.getInstance().dispatchEvent(context, -1, -1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // No channel plus the stop setting means the stop was requested, so no reconnect is
        // scheduled.
        if (channel == null && SharedPrefs.get(context, Setting.createFalseBooleanAlt()).booleanValue()) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // retryCount is incremented after scheduleReconnect, so the first reconnect after a
        // session uses retryCount 0 and a 3 s delay.
        attemptCount = 0;
        closeChannel();
        scheduleReconnect();
        retryCount++;
    }

    /**
     * Sets up a newly opened session: marks it running, resets timing and counters, posts
     * follow-up actions, then starts the dependent services only if checkServices passes.
     */
    private void startSession() {
        Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The event with code 1 is dispatched only on the change from not running to running.
        if (!running) {
            running = true;
            ActionDispatcher.getInstance().dispatchEvent(context, 1, 0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Clears sending and the 1022 timeout so a request from before the session does not block
        // or time out the new one.
        resetTimer();
        retryCount = 0;
        attemptCount = 0;
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Hands PushInitializer a timed dispatch of 12000 ms.
        PushInitializer.dispatchTimed(
                context, true, 12000L);

        ActionSender.getDataSafely(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);

        // The second action carries a boolean set to true; the first is sent without extras.
        Bundle registerBundle = new Bundle();
        registerBundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        ActionSender.getDataSafely(context, StringDecoder.decode(new byte[]{}, new byte[]{}), registerBundle);

        // When neither a feature nor SDK versions are found, checkServices has already closed the
        // channel, so the remaining services are not started.
        if (!checkServices()) {
            return;
        }

        // Timer 2000 fires after 2 s and calls reportSdkVersions through timeoutCallback.
        TaskScheduler.getInstance().reschedule(2000, 2000L, timeoutCallback);
        ProviderSyncManager.getInstance().start(context);
        RequestRetryManager.getInstance().resendTimedOut(context);
        HeartbeatManager.getInstance().checkAndRun(context, true);
    }

    /**
     * Returns false, clears available and closes the channel when FeatureProbe finds no feature
     * and DispatchManager has no SDK versions; either one is enough to pass.
     */
    private boolean checkServices() {
        if (!FeatureProbe.getInstance().isAnyAvailable(context) && !DispatchManager.getInstance().hasSdkVersions(context)) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            available = false;
            closeChannel();
            return false;
        }
        return true;
    }

    /**
     * Arms timer 1011 with an exponential delay, capped by the backoff, while the network is up,
     * no status code is set and the retry limit is not reached.
     */
    private void scheduleReconnect() {
        Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount);
        // No network means no timer; a later action has to start the connection again.
        if (!PackageUtils.isNetworkAvailable(context.getApplicationContext())) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // A positive status code from the server blocks automatic reconnects until status is
        // cleared.
        if (status > 0) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
            return;
        }

        int netStatus = PackageUtils.getConnectStatus(context.getApplicationContext());
        // Delay in ms is 3000 times 2 to the power retryCount: 3000, 6000, 12000, 24000 for counts
        // 0 to 3.
        int delay = (int) (Math.pow(2, retryCount) * 3 * 1000);
        int maxInterval = getBackoffInterval();
        // The cap is half the interval from getBackoffInterval, converted from seconds to ms; with
        // heartbeatInterval 30 and no backoff it is 15000, so retryCount 3 waits 15000 ms instead
        // of 24000.
        int threshold = (maxInterval * 1000) / 2;
        if (delay > threshold) {
            delay = threshold;
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + netStatus
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxInterval
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);

        // A connect status of 1 allows up to 30 retries; any other value allows 5.
        boolean canRetry = netStatus == 1 ? retryCount < 30 : retryCount < 5;
        if (canRetry) {
            // An existing 1011 timer is left alone, so repeated stops do not stack reconnects.
            if (!TaskScheduler.getInstance().hasTask(1011)) {
                TaskScheduler.getInstance().reschedule(1011, delay, timeoutCallback);
                return;
            }
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Synchronized, so two background tasks cannot each see channel as null and create two
     * workers.
     */
    private synchronized void connect() {
        Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid());

        // checkServices clears available; no shown code sets it back to true.
        if (!available) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (!PackageUtils.isNetworkAvailable(context.getApplicationContext())) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The stop setting blocks connecting, matching the checks in scheduleWork and
        // scheduleRetry.
        if (SharedPrefs.get(context, Setting.createFalseBooleanAlt()).booleanValue()) {
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The setting from createTrueBooleanAlt must be true; startAlternate sets it false.
        if (!SharedPrefs.get(context, Setting.createTrueBooleanAlt()).booleanValue()) {
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // These status codes are reported as event 2002 with the code rather than retried.
        if (status == 1005 || status == 1006 || status == 1008 || status == 1009) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
            ActionDispatcher.getInstance().dispatchEvent(context, 2002, status, "");
            return;
        }

        // failCode 102, set through updateStatus, blocks connecting until the reset action clears
        // it.
        if (failCode == 102) {
            Logger2.errorAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // An existing channel is kept; closeChannel must run first to replace it.
        if (channel != null) {
            Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The worker is created on the application context and registered straight away.
        channel = new ConnectionWorker(context.getApplicationContext());
        channel.register();
    }

    /**
     * Tells whether the current window since startTime is still open, using heartbeatInterval
     * minus 4 seconds or a fixed 18 s.
     */
    private boolean isWithinWindow() {
        long elapsed = System.currentTimeMillis() - startTime;
        if (heartbeatInterval > 0) {
            // Example: heartbeatInterval 30 gives a 26000 ms window; heartbeatInterval 4 gives 0,
            // so any elapsed time counts as outside.
            return elapsed < (heartbeatInterval - 4) * 1000L;
        }
        return elapsed < 18000;
    }

    /**
     * Handles an unanswered request: the first timeout while running retries after 5 s, and later
     * ones close the channel and schedule a reconnect.
     */
    private void onAttemptTimeout() {
        sending.set(false);
        attemptCount++;
        Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + attemptCount);
        Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // An open channel without a running session is left alone; session setup is still in
        // progress.
        if (channel != null && !running) {
            Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Example: the first timeout gives attemptCount 1 and re-arms 1005 for 5 s; a second
        // timeout gives 2 and falls through to the close.
        if (running && attemptCount <= 1) {
            Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            TaskScheduler.getInstance().reschedule(1005, 5000L, timeoutCallback);
            return;
        }

        // Closing before scheduleReconnect lets the 1011 timer's later connect see channel as null
        // and open a new one.
        closeChannel();
        scheduleReconnect();
    }

    /**
     * Builds, encrypts and sends a command packet on the open channel, then arms 1022 to catch a
     * missing answer after 10 s.
     */
    private void sendRequest() {
        // sending is set first so handleBundleRequest rejects overlapping requests from here on.
        sending.set(true);
        TaskScheduler.getInstance().cancel(1022);

        Long sessionId = RegisterHelper.nextSessionId(context);
        long deviceId = DeviceInfo.getRegistrationId(context);
        int appKey = EventReporter.status;
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + "1"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey);

        // The packet carries the next session id, the shared TCP session id, the registration id,
        // command 1 and EventReporter.status.
        byte[] cmdPacket = PacketBuilder.buildCommandPacket(sessionId, JConstants.tcpSessionId, deviceId, (short) 1, appKey);

        byte[] encrypted = PacketBuilder.encryptPacket(context, cmdPacket);

        // A failed encryption is logged and nothing is sent, but the 1022 timer below is still
        // armed.
        if (encrypted != null) {
            channel.getConnectInfo().send(encrypted);
        } else {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // resetTimer cancels this timer, so its handler only runs when no reset arrives within 10
        // s.
        TaskScheduler.getInstance().reschedule(1022, 10000L, timeoutCallback);
    }

    /**
     * Dispatches event 19 through ActionDispatcher with a fixed message.
     */
    private void requestReport() {
        Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        ActionDispatcher.getInstance().dispatchEvent(context, 19, 0, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Unregisters and drops the worker so connect may build a new one; with no channel it only
     * logs, so repeat calls are harmless.
     */
    private void closeChannel() {
        if (channel != null) {
            channel.unregister();
            channel = null;
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Background task that carries one action name and its extras; runTask compares the name
     * against a chain of fixed strings and calls the matching handler on the outer manager.
     */
    public class ActionTask extends Callback2 {
        public Context context;
        public String action;
        public Bundle extras;

        public ActionTask(Context context, String action, Bundle extras) {
            this.context = context;
            this.action = action;
            this.extras = extras;
            // taskName is inherited from Callback2 and given a fixed name for every action.
            this.taskName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        /**
         * Runs one action; any Throwable is caught at the end, so a bad bundle only fails this
         * task.
         */
        @Override
        public void runTask() {
            try {
                // This action only connects when no channel exists.
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (channel == null) {
                        connect();
                    }

                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                        action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                        action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // These three actions send a payload and need an open channel with connect
                    // info; without a channel the payload is dropped and a connect is started.
                    if (channel != null) {
                        if (channel.getConnectInfo() != null) {
                            byte[] data = extras.getByteArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            int msgType = extras.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                            int flags = extras.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                            long sessionId = extras.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                            String functionId = extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + msgType
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + flags
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + data.length);

                            // Missing keys default to -1, so a bundle without type, flags or
                            // session id is skipped.
                            if (msgType >= 0 && flags >= 0 && sessionId >= 0) {
                                // One action goes through RequestRetryManager; the other two build
                                // a secure packet and send it at once.
                                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    RequestRetryManager.getInstance().sendRequest(context, sessionId, msgType, flags, data, functionId);
                                } else {
                                    long extra;
                                    // This action requires a non-zero extra value; a missing key
                                    // gives 0 and the send is abandoned.
                                    if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        extra = extras.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                        if (extra == 0) {
                                            Logger2.warnAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            return;
                                        }
                                    } else {
                                        extra = 0;
                                    }
                                    // The third action sends with extra 0.
                                    byte[] secure = PacketBuilder.buildSecurePacket(context, msgType, flags, sessionId, data, extra);
                                    ConnectionManager.getInstance().getChannel().getConnectInfo().send(secure);
                                }
                            }
                        }
                    } else {
                        // The payload is not sent in this call; only a connect is started.
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        connect();
                    }
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Sends through sendRequestWithTimeout, which also needs a non-empty function
                    // id besides non-negative type, flags and session id.
                    if (extras != null) {
                        byte[] data = extras.getByteArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int msgType = extras.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                        int flags = extras.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                        long sessionId = extras.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                        String functionId = extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long extra = extras.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Logger2.debug(StringDecoder.decode(new byte[]{27, -123, 62, -76, 52, -110, 18, -106, 28, -89, 63, -89, 54, -93, 35},
                                new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + msgType
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + flags
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + data.length);
                        // functionId is checked with TextUtils.isEmpty, so both null and "" are
                        // rejected.
                        if (msgType >= 0 && flags >= 0 && sessionId >= 0L && !TextUtils.isEmpty(functionId)) {
                            RequestRetryManager.getInstance().sendRequestWithTimeout(context, sessionId, msgType, flags, data, functionId, extra);
                        }
                    }
                } else if (action.equals(StringDecoder.decode(new byte[]{15, 28, 11, 32, 26, 78, 66},
                        new byte[]{}))) {
                    // Ends the session and arms a reconnect through stopAndReschedule.
                    stopAndReschedule();
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceInfo.getStateInfo(context));
                    // The connect status is read here but its result is not used; the state info
                    // is dispatched as event 0.
                    PackageUtils.getConnectStatus(context);
                    ActionDispatcher.getInstance().dispatchEvent(context, 0, 0, DeviceInfo.getStateInfo(context));
                    ActionSender.getDataSafely(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    startSession();
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    startFromContext(context);
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    tryStart(context);
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Runs the heartbeat check with false, then hands the extras to scheduleWork
                    // to run the request now or later.
                    HeartbeatManager.getInstance().checkAndRun(context, false);
                    scheduleWork(extras);
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{-2, 33, -1, 35, -27, 48, -23, 54, -84, 34, -19, 45, -32, 33, -24},
                            new byte[]{}));
                    // Stores a server code in status, which then steers scheduleReconnect and
                    // connect, and passes it to RegisterHelper.handleErrorCode.
                    if (extras != null) {
                        int code = extras.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        status = code;
                        RegisterHelper.handleErrorCode(context, code, false);
                    }
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Logger2.debugAlways(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (extras != null) {
                        int code = extras.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        // A code from extras is passed to updateStatus, which closes the channel;
                        // a missing key gives 0.
                        updateStatus(code);
                    }
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    connect();
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    scheduleRetry(extras);
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    handleBundleRequest(extras);
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    onAttemptTimeout();
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    requestReport();
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (extras != null) {
                        long requestId = extras.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                        // Request ids of 0 or below, including the -1 default for a missing key,
                        // are ignored.
                        if (requestId > 0) {
                            RequestRetryManager.getInstance().cancelRequest(context, requestId);
                        }
                    }
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (extras != null) {
                        long requestId = extras.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                        if (requestId > 0) {
                            RequestRetryManager.getInstance().onResponse(context, requestId);
                        }
                    }
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Repeats the feature and SDK-version check, which may clear available and
                    // close the channel.
                    checkServices();
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    resetTimer();
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    startAlternate(context);
                } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Full reset: close the channel, clear failCode and status so connect's
                    // blocking checks pass, then connect.
                    closeChannel();
                    failCode = 0;
                    status = 0;
                    connect();
                }
            } catch (Throwable th) {
                // Only the exception message is logged; the task ends without rethrowing.
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
            }
        }
    }
}
