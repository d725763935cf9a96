/*
 * Runs one server connection as a background task: it connects, registers over the connection and
 * then receives packets until stopped or until a receive fails. execute() calls initConnection,
 * which swaps in the connection built by ServerConnector and then calls tryConnect with two
 * retries. tryConnect calls checkNetwork before each registration. Each packet received is handed
 * to a PacketTask through EventReporter. Failure paths end in finishWith, which closes
 * connectInfo, posts a notice through ConnectionManager and records a code in RequestCache: 1 for
 * a connect error or loop end, 2 for a registration error, 3 for a net-type error and 4 when
 * retries run out. register() submits this task to ExecutorManager, and unregister() closes the
 * connection and sets stopped.
 */
package cn.jiguang.connect;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.cache7.AppInfo;
import cn.jiguang.cache8.RequestCache;
import cn.jiguang.dispatch2.ConnectionManager;
import cn.jiguang.dispatch2.LookupError;
import cn.jiguang.report3.EventReporter;
import cn.jiguang.report2.Logger2;
import cn.jiguang.transport.BaseConnection;
import cn.jiguang.transport.SocketConnection;
import cn.jiguang.state.SdkConfig;
import cn.jiguang.state.SdkState;
import cn.jiguang.task.BaseTask;
import cn.jiguang.executor.ExecutorManager;
import cn.jiguang.util3.DataUtils;
import cn.jiguang.util3.PackageUtils;
import app.main.module.codec.StringDecoder;

import java.nio.ByteBuffer;

/**
 * 连接工作任务
 */
public class ConnectionWorker extends BaseTask {

    /** 停止工作 */
    public boolean stopped;
    /**
     * Used for every SDK, cache and reporting call the worker makes.
     */
    public Context context;
    public BaseConnection connectInfo;


    public ConnectionWorker(Context context) {
        this.context = context;
        // Starts as an unconnected SocketConnection so finishWith and checkNetwork can read host,
        // port and ip even before initConnection replaces it.
        this.connectInfo = new SocketConnection(8128, 20);
        name = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** 分发收到的数据包 */
    private void sendData(ByteBuffer byteBuffer) {
        // Hands over the whole backing array of the buffer, not just its remaining bytes, so
        // receive must return a buffer sized to the packet.
        EventReporter.postTask(new PacketTask(context, byteBuffer.array()));
    }

    /** 在失败的情况下重试尝试连接 */
    private boolean tryConnect(int maxTry) {
        // A stopped worker returns false here without calling finishWith.
        if (stopped) {
            return false;
        }

        // 重试次数已用完
        if (maxTry <= 0) {
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            clearCache();
            // Reached after a chain of 108 results: initConnection's tryConnect(2) gets 108, then
            // tryConnect(1) gets 108, then tryConnect(0) ends here with code 4.
            finishWith(4);
            return false;
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + maxTry);

        if (!checkNetwork()) {
            return false;
        }

        String cacheKey = RequestCache.getInstance().registerKey(connectInfo.host,
                connectInfo.port,
                connectInfo.ip);
        int ret = RegisterHelper.register(context, connectInfo);
        // Records the outcome under the key taken before the call, so the cache pairs this result
        // with this host, port and ip.
        RequestCache.getInstance().onRegisterResult(cacheKey, ret);
        if (ret < 0) {
            // A negative result finishes the connection but keeps the registration cache, unlike
            // the positive error codes below.
            finishWith(2);
            return false;
        } else if (ret > 0) {
            clearCache();
            // Code 108 is the only result that is retried; the cache is cleared and a launch event
            // is reported first, and each retry uses one fewer attempt.
            if (ret == 108) {
                EventReporter.reportLaunch(context);
                int remain = maxTry - 1;
                return tryConnect(remain);
            } else {
                reportError(ret);
                finishWith(2);
            }
            return false;
        } else {
            // A zero result means registration succeeded; the notice is posted and the receive
            // loop may start.
            ConnectionManager.getInstance().post(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        }

        return true;
    }

    /** 初始化连接 */
    private boolean initConnection(Context context) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppInfo.getInstance(context);
        ReportManager reportManager = ReportManager.getInstance(context);
        ServerConnector serverConnector = new ServerConnector(reportManager);
        try {
            // Replaces the placeholder connection; any failure, including LookupError, whose code
            // is logged, ends the worker with code 1.
            this.connectInfo = serverConnector.connect(this);// 连接信息
        } catch (Exception e) {
            if (e instanceof LookupError) {
                Logger2.severe(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + ((LookupError) e).getCode());
            }
            finishWith(1);
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            return false;
        }
        // 注册到服务器
        if (!tryConnect(2)) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        return true;
    }

    private void reportError(int errCode) {
        Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + errCode);
        Bundle bundle = new Bundle();
        // Carries the registration error code so ConnectionManager listeners can read it.
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), errCode);
        ConnectionManager.getInstance().post(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
    }

    private void finishWith(int error) {
        // 这个 connection 可以关闭了
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Closed before the notice and cache update, so anything those calls trigger already sees
        // a closed connection; host, port and ip stay readable for the cache call.
        DataUtils.closeQuietly(this.connectInfo);
        ConnectionManager.getInstance().post(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}), null);

        RequestCache.getInstance()
                .onFinish(connectInfo.host,
                        connectInfo.port,
                        connectInfo.ip,
                        error);
    }

    /** 检查网络状态、数据类型等 */
    private boolean checkNetwork() {
        // Registration is reported only when the net type is not yet synced or the stored net type
        // is empty; otherwise this returns true at once.
        if (!SdkState.isNetTypeSynced(context) || TextUtils.isEmpty(SdkConfig.getNetType(context))) {
            String cacheKey = RequestCache.getInstance().netTypeKey(connectInfo.host,
                    connectInfo.port,
                    connectInfo.ip);
            int ret = RegisterHelper.reportRegistration(context, connectInfo);
            RequestCache.getInstance().onNetTypeResult(cacheKey, ret);

            // Any non-zero result is posted with its code, clears the registration cache and
            // finishes with code 3.
            if (ret != 0) {
                Bundle bundle = new Bundle();
                bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ret);
                ConnectionManager.getInstance()
                        .post(context, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);

                clearCache();
                finishWith(3);
                return false;
            } else {
                ConnectionManager.getInstance()
                        .post(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }
        }

        return true;
    }

    private void clearCache() {
        RegisterHelper.resetCache(context);
    }

    @Override
    public void execute() {
        Logger2.notice(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + Thread.currentThread().getId());
        try {
            // initConnection has already called finishWith on its failures, so this path returns
            // without calling it again.
            if (!initConnection(context)) {
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            while (!stopped) {
                Logger2.detail(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                ByteBuffer byteBuffer;
                try {
                    // A LookupError from receive ends the loop normally; any other Throwable is
                    // caught by the outer handler.
                    byteBuffer = connectInfo.receive();
                } catch (LookupError e) {
                    Logger2.critical(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + e
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
                sendData(byteBuffer);
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + byteBuffer.array().length
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + cn.jiguang.device5.DeviceInfo.getNetworkType(context));
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        if (stopped) {
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Runs after the loop ends by stop, receive error or any caught Throwable, so the
        // connection is always closed and code 1 is recorded.
        finishWith(1);
    }

    public synchronized void register() {
        try {
            // A failure to submit the task is only logged; no connection is opened and nothing is
            // finished.
            ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
        } catch (Throwable e) {
            Logger2.severe(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
    }

    public synchronized void unregister() {
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        DataUtils.closeQuietly(connectInfo);
        // Set after closing the connection; the receive loop checks it only between packets, and
        // tryConnect checks it at entry.
        stopped = true;
        ExecutorManager.shutdown(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public BaseConnection getConnectInfo() {
        return connectInfo;
    }
}
