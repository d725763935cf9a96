/*
 * Sends byte payloads to remote endpoints over shared socket sessions, retries them across
 * candidate endpoints and reports each outcome through a background event. A caller builds a task
 * with createTask and passes it to submitTask, which picks endpoints from tag-based routes, queues
 * the task per endpoint and either sends it on a connected socket or opens a new session. Opening
 * a session runs flushEndpoint on an executor, which connects, triggers resumeEndpoint to send
 * queued tasks, then reads responses until the socket fails. Responses, 15-second task timers and
 * 31-second session idle timers all lead back into submitTask or finishEndpoint, and all of these
 * share the sessions and pendingTasks maps.
 */
package cn.jiguang.dispatch2;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.api.ReportCallBack;
import cn.jiguang.cache7.ByteWriter;
import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.connect.HostPort;
import cn.jiguang.dnsconfig.HostConfig;
import cn.jiguang.executor.ExecutorManager;
import cn.jiguang.report2.Logger2;
import cn.jiguang.report3.EventReporter;
import cn.jiguang.scheduler.MessageHandler;
import cn.jiguang.scheduler.TaskScheduler;
import cn.jiguang.transport.BaseConnection;
import cn.jiguang.transport.SocketConnection;
import cn.jiguang.util3.DataUtils;
import cn.jiguang.util3.PackageUtils;
import cn.jiguang.util3.StringUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * One shared instance comes from getInstance, and SendJob reaches the private methods through the
 * static helpers whose names end in Of.
 */
public class SendManager {

    /**
     * The read loop in flushEndpoint checks this before each receive, and once it is true the loop
     * exits at its next check; nothing in the shown code sets it.
     */
    public final AtomicBoolean stopped = new AtomicBoolean(false);

    /**
     * Holds the last session id handed out by nextSequence, which stays in 0..9999.
     */
    public static int sequence = 0;

    public static SendManager instance = null;

    /**
     * Holds one socket per endpoint with its session id, and that id plus 60000 is the idle-timer
     * message code. An entry exists from the moment dispatchTask creates the socket, before it
     * connects.
     */
    public final Map<HostPort, Pair<Integer, BaseConnection>> sessions = new ConcurrentHashMap();

    /**
     * Holds the tasks waiting for a response, keyed by endpoint and then by task id;
     * finishEndpoint drains an endpoint's map to resubmit or report what is left.
     */
    public final Map<HostPort, ConcurrentHashMap<Integer, SendTask>> pendingTasks = new ConcurrentHashMap<>();

    /**
     * Maps each route key to an ordered set of endpoints, filled lazily by loadRoutes from a
     * stored JSON setting.
     */
    public Map<String, Set<HostPort>> routes = new HashMap<>();

    /**
     * Wraps at 10000, so after 9999 the next value is 0 and the first call returns 1. Ids below
     * 10000 keep the session timer codes (id plus 60000) within 60000..69999.
     */
    public synchronized static int nextSequence() {
        sequence = ((sequence + 1) % 10000);
        return sequence;
    }

    /**
     * Uses the same wrap as nextSequence, but the counter lives in SharedPrefs, and with no stored
     * value it starts from a random seed in 0..9999. Example: a stored 9999 gives 0, and 0 is
     * written back for the next call. Ids below 10000 keep the task timer codes (id plus 50000) in
     * 50000..59999, below the session timer range.
     */
    public synchronized static int nextSequenceId(Context context) {
        Integer seed = SharedPrefs.fetch(context, Setting.createIntMinusOne());
        if (seed == null) {
            seed = Math.abs(new SecureRandom().nextInt(10000));
        }
        seed = ((seed + 1) % 10000);
        SharedPrefs.putAsync(context, new Setting[]{Setting.createIntMinusOne().setValue(seed)});
        return seed;
    }

    /**
     * Always returns exactly 16 bytes: a null digest becomes a zero-filled array, a longer one is
     * cut to its first 16 bytes and a shorter one is padded with zeros. The digest input joins the
     * timestamp, a hex hash of the app key and a hex digest of the payload.
     */
    public static byte[] buildSignature(Context context, long timestamp, byte[] data) {
        String appKey = SharedPrefs.get(context, Setting.createEnabledEmptyStringOther());
        // Falls back to a second stored key when the first one is empty.
        if (TextUtils.isEmpty(appKey)) {
            appKey = SharedPrefs.get(context, Setting.createDefaultEmptyStringAlt());
        }
        byte[] rawData = StringUtils.digestStringBytes(timestamp
                + StringUtils.hashCharsToHex(appKey)
                + StringUtils.digestBytesToHex(data));
        if (rawData == null) {
            return new byte[16];
        }
        if (rawData.length == 16) {
            return rawData;
        }
        byte[] sd = new byte[16];
        System.arraycopy(rawData, 0, sd, 0, Math.min(rawData.length, 16));
        return sd;
    }

    /**
     * A valid test override endpoint replaces the routed endpoints entirely. The result is a new
     * set, so submitTask can remove tried endpoints without changing the shared routes map.
     */
    private LinkedHashSet<HostPort> selectEndpoints(Context context, Set<String> tags) {
        LinkedHashSet<HostPort> endpoints = new LinkedHashSet<>();
        HostPort testEndpoint = HostPort.parse(HostConfig.getTestOverride());
        if (testEndpoint != null && testEndpoint.isValid()) {
            endpoints.add(testEndpoint);
        } else {
            Set<HostPort> resolved = findEndpoints(context, tags);
            if (resolved != null) {
                for (HostPort endpoint : resolved) {
                    if (endpoint != null && endpoint.isValid()) {
                        endpoints.add(endpoint);
                    }
                }
            }
        }
        Logger2.debug(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + endpoints);
        return endpoints;
    }

    /**
     * The layout is a 2-byte length, a 1-byte value 1, 4-byte flags, an 8-byte timestamp, a
     * 16-byte signature, a 4-byte action and a 2-byte sequence id, then the payload, which makes a
     * 37-byte header. The 30683-byte payload cap makes the largest packet 30683 + 37 = 30720
     * bytes, the 1024*30 buffer size given to SocketConnection. Returns null for a null, empty or
     * oversized payload.
     */
    private byte[] buildPacket(Context context, byte[] payload, int actionCode, int sequenceId) {
        if (payload == null || payload.length == 0 || payload.length > 30683) {
            return null;
        }
        ByteWriter buffer = new ByteWriter(payload.length + 37);
        buffer.writeShort(0);
        buffer.writeByte(1);
        buffer.writeInt((long) ActionDispatcher.getInstance().getRegFlags());
        // The header and the signature must use the same timestamp, so it is read once and used
        // for both.
        long timestamp = SharedPrefs.get(context, Setting.createEnabledLongZeroAlt()).longValue();
        buffer.writeLong(timestamp);
        buffer.writeBytes(buildSignature(context, timestamp, payload));
        buffer.writeInt((long) actionCode);
        buffer.writeShort(sequenceId);
        buffer.writeBytes(payload);
        // write the final length into the leading header field
        buffer.writeShortAt(buffer.getPosition(), 0);
        return buffer.toByteArray();
    }

    /**
     * A packet that cannot be built fails the task with code -1. Otherwise the task is marked sent
     * before the write and both timers restart: the session idle timer for 31 s and this task's
     * response timer for 15 s, after which SendJob.handleMessage retries the task.
     */
    private void sendPacket(Context context, int sessionId, BaseConnection socket, HostPort endpoint, SendTask task) {
        byte[] packet = buildPacket(context, task.data, task.kind, task.id);
        if (packet == null || packet.length == 0) {
            Logger2.debug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + task);
            failTask(context, task, -1);
            return;
        }
        Logger2.debug(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + packet.length + StringDecoder.decode(new byte[]{}, new byte[]{}) + task);
        // resumeEndpoint skips tasks with sent set, so this flag keeps a task from being sent
        // twice after connect.
        task.sent = true;
        socket.send(packet);
        TaskScheduler.getInstance().reschedule(sessionId + 60000, 31000L, new SendJob(context, endpoint));
        TaskScheduler.getInstance().reschedule(task.id + 50000, 15000L, new SendJob(context, task));
    }

    /**
     * Runs for a new task and again for each retry, and a null candidates field marks the first
     * call. Each call uses up one candidate, so repeated failures walk the list until it is empty
     * and the task fails with -1; with no network it fails with -2. Any exception is logged and
     * swallowed.
     */
    public void submitTask(Context context, SendTask task) {
        try {
            boolean isFirst = task.candidates == null;
            if (isFirst) {
                TaskScheduler.getInstance().init(context);
                // Endpoints are selected only once per task, and later retries reuse what is left.
                task.candidates = selectEndpoints(context, task.tags);
                Logger2.debug(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + task);
            }
            if (!PackageUtils.isNetworkAvailable(context)) {
                failTask(context, task, -2);
                return;
            } else if (task.candidates == null || task.candidates.isEmpty()) {
                failTask(context, task, -1);
                return;
            }
            HostPort endpoint = null;
            // An endpoint that already has a session is preferred, so tasks share an open socket
            // instead of opening another one.
            for (HostPort active : sessions.keySet()) {
                if (task.candidates.contains(active)) {
                    endpoint = active;
                    Logger2.debug(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + endpoint);
                    break;
                }
            }
            if (endpoint == null) {
                endpoint = task.candidates.iterator().next();
                Logger2.debug(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + endpoint);
            }
            task.endpoint = endpoint;
            // Removing the chosen endpoint makes a retry after a timeout or error move on to the
            // next candidate.
            task.candidates.remove(endpoint);
            if (isFirst) {
                // The response timer starts here only on the first call; later calls rely on
                // sendPacket restarting it when the packet goes out.
                TaskScheduler.getInstance().reschedule(task.id + 50000, 15000L, new SendJob(context, task));
            }
            ConcurrentHashMap<Integer, SendTask> endpointTasks = pendingTasks.get(endpoint);
            if (endpointTasks == null) {
                endpointTasks = new ConcurrentHashMap<>();
                pendingTasks.put(endpoint, endpointTasks);
            }
            // Cleared so that resumeEndpoint sends the task if the socket is not connected yet.
            task.sent = false;
            endpointTasks.put(task.id, task);
            dispatchTask(context, endpoint, task);
        } catch (Throwable thr) {
            Logger2.warn(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + thr);
        }
    }

    /**
     * Synchronized so that two tasks for one endpoint cannot create two sockets. With no session
     * it creates and registers the socket and starts flushEndpoint on an executor, leaving the
     * task queued for resumeEndpoint to send after connect. With a session that is not yet
     * connected it does nothing, which also leaves the task queued.
     */
    private synchronized void dispatchTask(Context context, HostPort remote, SendTask task) {
        Pair<Integer, BaseConnection> session = sessions.get(remote);
        BaseConnection socket = session != null ? session.second : null;
        if (socket == null) {
            socket = new SocketConnection(1024 * 30, 19);
            int sessionId = nextSequence();
            sessions.put(remote, new Pair(sessionId, socket));
            SendJob job = new SendJob(context, 1, remote);
            ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), job);
            return;
        } else if (socket.isConnected()) {
            sendPacket(context, session.first, socket, remote, task);
        }
    }

    /**
     * Returns the removed task, or null when the endpoint or the task id is unknown.
     */
    private SendTask removeTask(HostPort endpoint, int taskId) {
        if (endpoint != null) {
            ConcurrentHashMap<Integer, SendTask> endpointTasks = pendingTasks.get(endpoint);
            if (endpointTasks != null) {
                SendTask task = endpointTasks.get(Integer.valueOf(taskId));
                endpointTasks.remove(Integer.valueOf(taskId));
                return task;
            }
        }
        return null;
    }

    /**
     * Reports the task with the given code through a type 3 SendJob and cancels its response
     * timer, so the timer cannot retry a task that has already been reported.
     */
    private void failTask(Context context, SendTask task, int code) {
        HostPort endpoint = task.endpoint;
        if (endpoint != null) {
            ConcurrentHashMap<Integer, SendTask> endpointTasks = pendingTasks.get(endpoint);
            if (endpointTasks != null) {
                endpointTasks.remove(Integer.valueOf(task.id));
            }
        }
        TaskScheduler.getInstance().cancel(task.id + 50000);
        SendJob job = new SendJob(context, 3, task);
        SendJob.setCode(job, code);
        EventReporter.postBackgroundTask(job);
    }

    /**
     * Expects the status byte at offset 2 to be 0 or 1, the sequence id at offset 15 and the
     * response code at offset 17, and drops any other status. Code 0 reports success, 401 reports
     * failure and tears down the whole endpoint with 401, and any other code resubmits the task to
     * its next candidate.
     */
    private void handleResponse(Context context, ByteBuffer response, HostPort endpoint) {
        try {
            Logger2.debug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + response.array().length);
            byte status = response.get(2);
            if (status != 1 && status != 0) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            short sequenceId = response.getShort(15);
            short responseCode = response.getShort(17);
            Logger2.debug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sequenceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + responseCode);
            // The timer is cancelled before the lookup, so a response whose task is no longer
            // pending still stops the retry timer.
            TaskScheduler.getInstance().cancel(50000 + sequenceId);
            SendTask task = removeTask(endpoint, sequenceId);
            if (task != null) {
                if (responseCode == 0) {
                    SendJob job = new SendJob(context, 3, task);
                    SendJob.setCode(job, responseCode);
                    EventReporter.postBackgroundTask(job);
                } else if (responseCode == 401) {
                    failTask(context, task, responseCode);
                    finishEndpoint(context, endpoint, responseCode);
                } else {
                    submitTask(context, task);
                }
            }
        } catch (Throwable thr) {
            Logger2.warn(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + thr);
        }
    }

    /**
     * Runs on an executor thread and blocks for the life of the session, returning early when
     * there is no session or the socket is already connected. A connect result of 0 posts
     * resumeEndpoint and then loops over received responses, each of which restarts the 31 s idle
     * timer. A LookupError ends the loop, and finishEndpoint with code 0 then resubmits whatever
     * is still pending.
     */
    private void flushEndpoint(Context context, HostPort endpoint) {
        if (endpoint == null) {
            return;
        }
        try {
            Pair<Integer, BaseConnection> session = sessions.get(endpoint);
            if (session == null) {
                return;
            }
            BaseConnection socket = session.second;
            if (socket == null || socket.isConnected()) {
                return;
            }
            Logger2.debug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + session.first + StringDecoder.decode(new byte[]{}, new byte[]{}) + endpoint);
            if (socket.connect(endpoint.host, endpoint.port) == 0) {
                // Queued tasks are sent by a separate background job so that this thread can start
                // reading at once.
                EventReporter.postBackgroundTask(new SendJob(context, 2, endpoint));
                SendJob refresh = new SendJob(context, endpoint);
                while (!stopped.get()) {
                    boolean broke = false;
                    try {
                        ByteBuffer received = socket.receive();
                        handleResponse(context, received, endpoint);
                        TaskScheduler.getInstance().reschedule(session.first + 60000, 31000L, refresh);
                    } catch (LookupError err) {
                        broke = true;
                        // Code -997 ends the loop without a warning.
                        if (err.code != -997) {
                            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + err);
                        }
                    }
                    if (broke) {
                        break;
                    }
                }
            } else {
                finishEndpoint(context, endpoint, 0);
            }
            finishEndpoint(context, endpoint, 0);
            Logger2.warn(
                    stopped.get() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                    stopped.get() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable thr) {
            Logger2.error(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    thr);
        }
    }

    /**
     * Removes and closes the session and takes its pending tasks. Code 0 means a normal end and
     * becomes -2 when the network is down; with code 0 each leftover task is resubmitted,
     * otherwise each one is reported with the code. Example: an idle timeout calls this with 0
     * while online, so two unanswered tasks go back through submitTask to their next candidates.
     */
    private void finishEndpoint(Context context, HostPort endpoint, int code) {
        Pair<Integer, BaseConnection> session = sessions.remove(endpoint);
        int sessionId = 0;
        if (session != null) {
            sessionId = session.first;
            DataUtils.closeQuietly(session.second);
        }
        ConcurrentHashMap<Integer, SendTask> endpointTasks = pendingTasks.remove(endpoint);
        if (code == 0 && !PackageUtils.isNetworkAvailable(context)) {
            code = -2;
        }
        if (endpointTasks != null && endpointTasks.size() > 0) {
            Logger2.debug(
                    code == 0 ? StringDecoder.decode(new byte[]{-36, 59, -8, 10, -19, 40, -25, 42, -4, 61, -6}, new byte[]{}) : StringDecoder.decode(new byte[]{97, -12, 69, -59, 80, -25, 90, -27, 65, -14, 71}, new byte[]{}),
                    code == 0 ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + endpoint + StringDecoder.decode(new byte[]{}, new byte[]{})) : (StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + endpoint + StringDecoder.decode(new byte[]{}, new byte[]{}) + code));
            for (SendTask task : endpointTasks.values()) {
                if (task == null) {
                    continue;
                }
                // Response timers are cancelled first so they cannot retry a task that is handled
                // here.
                TaskScheduler.getInstance().cancel(task.id + 50000);
                if (code == 0) {
                    submitTask(context, task);
                } else {
                    SendJob job = new SendJob(context, 3, task);
                    SendJob.setCode(job, code);
                    EventReporter.postBackgroundTask(job);
                }
            }
        } else if (sessionId > 0) {
            Logger2.debug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + endpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs after a successful connect and sends only the tasks not yet sent. It then starts the
     * idle timer even if nothing was sent, so an unused session is closed after 31 s.
     */
    private void resumeEndpoint(Context context, HostPort endpoint) {
        Logger2.debug(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + endpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentHashMap<Integer, SendTask> endpointTasks = pendingTasks.get(endpoint);
        Pair<Integer, BaseConnection> session = sessions.get(endpoint);
        if (session == null) {
            return;
        }
        if (endpointTasks != null) {
            BaseConnection socket = session.second;
            if (socket != null && socket.isConnected()) {
                for (SendTask task : endpointTasks.values()) {
                    if (task != null && !task.sent) {
                        sendPacket(context, session.first, socket, endpoint, task);
                    }
                }
            }
        }
        TaskScheduler.getInstance().reschedule(session.first + 60000, 31000L, new SendJob(context, endpoint));
    }

    /**
     * Static entry point that lets SendJob call the private method on a given instance.
     */
    public static void resumeEndpointOf(SendManager instance, Context context, HostPort endpoint) {
        instance.resumeEndpoint(context, endpoint);
    }

    public static void flushEndpointOf(SendManager instance, Context context, HostPort endpoint) {
        instance.flushEndpoint(context, endpoint);
    }

    public static void finishEndpointOf(SendManager instance, Context context, HostPort endpoint, int code) {
        instance.finishEndpoint(context, endpoint, code);
    }

    public static SendTask removeTaskOf(SendManager instance, HostPort endpoint, int taskId) {
        return instance.removeTask(endpoint, taskId);
    }

    /**
     * Each tag is normalized to a route key and the candidate sets are intersected in order. A tag
     * without endpoints, or an empty intersection, falls back to the default route. Example: tags
     * a and b with routes a to {h1, h2} and b to {h2, h3} give {h2}.
     */
    private Set<HostPort> findEndpoints(Context context, Set<String> tags) {
        loadRoutes(context);
        if (tags == null || tags.isEmpty()) {
            return routes.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Set<HostPort> endpoints = null;
        for (String tag : tags) {
            String normalized = normalizeKey(tag);
            Set<HostPort> candidates = routes.get(normalized);
            if (candidates == null || candidates.isEmpty()) {
                return routes.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (endpoints == null) {
                endpoints = new LinkedHashSet<>(candidates);
            } else {
                endpoints.retainAll(candidates);
            }
            if (endpoints.isEmpty()) {
                return routes.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return endpoints;
    }

    /**
     * Loads only while routes is empty, so after a successful parse the stored JSON is read once;
     * a missing or unparsable value leaves routes empty, and the next call tries again.
     */
    private void loadRoutes(Context context) {
        if (routes != null && !routes.isEmpty()) {
            return;
        }
        String raw = SharedPrefs.get(context, Setting.createEnabledRequiredEmptyString());
        if (!TextUtils.isEmpty(raw)) {
            try {
                parseRoutes(new JSONObject(raw));
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Expects an object mapping each key to an array of endpoint strings. Invalid entries are
     * dropped, and a key left with none keeps an empty set, which findEndpoints treats as a miss.
     * Routes are replaced only when the parse completes, so a JSONException part way leaves the
     * previous routes in place.
     */
    private void parseRoutes(JSONObject json) {
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            Map<String, Set<HostPort>> parsed = new HashMap<>();
            for (Iterator<String> iter = json.keys(); iter.hasNext(); ) {
                String key = iter.next();
                JSONArray array = json.optJSONArray(key);
                Set<HostPort> candidates = new LinkedHashSet<>();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        HostPort endpoint = HostPort.parse(array.getString(i));
                        if (endpoint != null && endpoint.isValid()) {
                            candidates.add(endpoint);
                        }
                    }
                }
                parsed.put(key, candidates);
            }
            if (!parsed.isEmpty()) {
                routes = parsed;
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Works in two steps: the hash switch narrows the tag and equals confirms it, which guards
     * against hash collisions and yields an index. The second switch maps groups of indexes to one
     * shared route key. A tag outside the table keeps its own name when routes has that key and
     * otherwise maps to a fallback key.
     */
    private String normalizeKey(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        int index = -1;
        switch (tag.hashCode()) {
            case -1245458676:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 7;
                }
                break;
            case -1177318867:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 12;
                }
                break;
            case -1091230153:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 2;
                }
                break;
            case -1051289244:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 9;
                }
                break;
            case -1039745817:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 14;
                }
                break;
            case -820729752:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 8;
                }
                break;
            case -693746763:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 1;
                }
                break;
            case -295020531:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 13;
                }
                break;
            case -31313123:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 0;
                }
                break;
            case 96275:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 5;
                }
                break;
            case 2986591:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 6;
                }
                break;
            case 93223301:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 4;
                }
                break;
            case 907150721:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 11;
                }
                break;
            case 1350272347:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 3;
                }
                break;
            case 1973539834:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 10;
                }
                break;
            default:
                break;
        }
        // Indexes 0 to 6, 7 to 9 and 10 to 12 each share one key, while 13 and 14 have one key
        // each.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 7:
            case 8:
            case 9:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 10:
            case 11:
            case 12:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 13:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 14:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return routes.containsKey(tag) ? tag : StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Creates the instance on first use; the check inside the lock stops two threads that both saw
     * null from each creating one.
     */
    public static SendManager getInstance() {
        if (instance == null) {
            synchronized (SendManager.class) {
                if (instance == null) {
                    instance = new SendManager();
                }
            }
        }
        return instance;
    }

    /**
     * The id comes from the counter kept in SharedPrefs, and candidates stays null so the first
     * submitTask selects endpoints.
     */
    public SendTask createTask(Context context, JSONObject json, byte[] data, int action, File file, Set<String> tags, ReportCallBack callback, String logTag) {
        SendTask task = new SendTask();
        task.extras = json;
        task.kind = action;
        task.data = data;
        task.file = file;
        task.tags = tags;
        task.id = nextSequenceId(context);
        task.callback = callback;
        task.summary = logTag;
        return task;
    }

    /**
     * Carries the payload and the reporting details through retries: endpoint is the current
     * target, candidates holds the untried ones, and sent tells whether this attempt's packet was
     * written.
     */
    public static class SendTask {
        public int id = -1;
        public JSONObject extras;
        public byte[] data;
        public int kind;
        public File file;
        public Set<String> tags;
        /**
         * callback and summary go to JCoreManager.onEvent with the report but are left out of Java
         * serialization.
         */
        transient public ReportCallBack callback;
        transient public String summary;
        public HostPort endpoint;
        public LinkedHashSet<HostPort> candidates;
        public boolean sent;

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + tags
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + id
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + endpoint
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidates + "}";
        }
    }

    /**
     * Serves as a Runnable for background work (type 1 connects and reads, type 2 sends queued
     * tasks, type 3 reports a result) and as a timer handler whose message code tells session
     * timers from task timers.
     */
    public static class SendJob extends MessageHandler implements Runnable {
        public Context context;
        public int type;
        public final Object payload;
        public int code;

        /**
         * Sets the result code that a type 3 job reports and returns it.
         */
        public static int setCode(SendJob job, int code) {
            job.code = code;
            return code;
        }

        public SendJob(Context context, int type, Object payload) {
            this.context = context;
            this.type = type;
            this.payload = payload;
        }

        /**
         * Leaves type at 0, so run does nothing; these jobs serve only as timers.
         */
        public SendJob(Context context, Object payload) {
            this.context = context;
            this.payload = payload;
        }

        /**
         * A session timeout ends the endpoint with code 0, which resubmits its tasks, while a task
         * timeout removes the task from its endpoint and resubmits it to the next candidate.
         */
        @Override
        public void handleMessage(Message msg) {
            // what >= 60000: session idle timer; what >= 50000: task response timer
            if (msg.what >= 60000) {
                if (payload instanceof HostPort) {
                    Logger2.debug(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + payload);
                    SendManager.finishEndpointOf(SendManager.getInstance(), context, (HostPort) payload, 0);
                }
            } else if (msg.what >= 50000 && payload instanceof SendTask) {
                SendTask task = (SendTask) payload;
                Logger2.debug(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + task);
                // Removing the task first keeps it from sitting in two endpoints' maps once
                // submitTask queues it again.
                SendManager.removeTaskOf(SendManager.getInstance(), task.endpoint, task.id);
                SendManager.getInstance().submitTask(context, task);
            }
        }

        /**
         * Every exception is swallowed, so a failing job never reaches the executor.
         */
        @Override
        public void run() {
            try {
                switch (type) {
                    case 1:
                        if (payload instanceof HostPort) {
                            SendManager.flushEndpointOf(SendManager.getInstance(), context, (HostPort) payload);
                        }
                        break;
                    case 2:
                        if (payload instanceof HostPort) {
                            SendManager.resumeEndpointOf(SendManager.getInstance(), context, (HostPort) payload);
                        }
                        break;
                    case 3:
                        if (payload instanceof SendTask) {
                            SendTask task = (SendTask) payload;
                            Logger2.debug(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + task + StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
                            // Passes the result code together with the task's own fields and
                            // callback, so the caller gets back what it gave to createTask.
                            JCoreManager.onEvent(
                                    context,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    61,
                                    "",
                                    null,
                                    Integer.valueOf(code),
                                    task.extras,
                                    task.data,
                                    Integer.valueOf(task.kind),
                                    task.file,
                                    task.tags,
                                    task.callback,
                                    task.summary);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Throwable thr) {
                // ignore
            }
        }
    }

}
