package cn.jiguang.cache4;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import cn.jiguang.log.Logger2;
import cn.jiguang.report5.ErrorCode;
import cn.jiguang.report5.PushCommand;
import cn.jiguang.report.ActionReporter;
import cn.jiguang.report.ReportKeys;
import cn.jiguang.report.callback.DownloadCallback;
import cn.jiguang.codec.AesUtils;
import cn.jiguang.codec.AppKeyHelper;
import cn.jiguang.codec.DateFormatCache;
import cn.jiguang.codec.FileUtils;
import cn.jiguang.codec.JsonLoader;
import cn.jiguang.codec.NetUtils;
import cn.jiguang.codec.ReflectBridge;

import app.main.module.codec.StringDecoder;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通过网络请求资源
 */
public class ResourceFetcher {

    public static final String plainHost = new String(new byte[]{});
    public static final String secureHost = new String(new byte[]{});

    /**
     * 是否使用加密的数据
     */
    public boolean encryptEnabled = true;
    /**
     * AES加密和解密的密钥
     */
    public String encryptKey = new String(new byte[]{});
    /**
     * AES加密和解密的初始向量
     */
    public String encryptIv = new String(new byte[]{});
    public static ResourceFetcher instance;

    /**
     * 获取单例对象
     */
    public static ResourceFetcher getInstance() {
        if (instance == null) {
            synchronized (ResourceFetcher.class) {
                if (instance == null) {
                    instance = new ResourceFetcher();
                }
            }
        }
        return instance;
    }

    /**
     * 拉取数据
     *
     * @param context    上下文
     * @param resourceId 资源id
     * @param url        服务器地址， 可以为空
     */
    public void fetch(final Context context, final int resourceId, final String url, final DownloadCallback callback) {
        if (!shouldFetch(context, resourceId)) {
            return;
        }
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        ReflectBridge.invokeBridge(context, methodName, 76, null, null, new Object[]{new FetchTask(context, resourceId, url, callback)});
    }

    /**
     * @param context    上下文
     * @param resourceid 资源id
     */
    public int getCachedPriority(Context context, int resourceid) {
        PushCommand record = FileCache.getRecord(context, resourceid);
        final File cacheFile = FileCache.getCacheFile(context, resourceid);
        if (cacheFile == null) {
            final String string = FileCache.getBundleString(resourceid, 4);
            try {
                return Integer.parseInt(string);
            } catch (Throwable e) {
            }
            return -1;
        } else {
            return record.priority;
        }
    }

    private boolean shouldFetch(Context context, int resourceId) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        long lastReqTime = sharedPreferences.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}) + resourceId, 0);
        long freezedTime = sharedPreferences.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}) + resourceId, 86400000L);
        boolean isNeedUpdate = (lastReqTime <= 0) || (System.currentTimeMillis() > lastReqTime + freezedTime);
        if (!isNeedUpdate) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + DateFormatCache.formatTime(lastReqTime));
        }
        return isNeedUpdate;
    }

    /**
     * 记录本次拉取的时间
     *
     * @param context
     * @param resourceId
     * @param fetchTime
     */
    private void storeFetchTime(Context context, int resourceId, long fetchTime) {
        try {
            android.content.SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
            sharedPreferences.edit().putLong(StringDecoder.decode(new byte[]{}, new byte[]{}) + resourceId, fetchTime).apply();
        } catch (Throwable e) {

        }
    }


    /**
     * 开始加载文件
     */
    private File requestResource(Context context, int resourceid, String url) {
        int priority = -1;
        try {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + resourceid + StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            priority = getCachedPriority(context, resourceid);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ReportKeys.RESOURCE_ID, resourceid);
            jsonObject.put(ReportKeys.PRIORITY, priority);
            String bundleVersion = FileCache.getBundleString(resourceid, 4);
            if (TextUtils.isEmpty(bundleVersion)) {
                Logger2.debug(StringDecoder.decode(new byte[]{111, 40, 119}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            try {
                int bundleHashCode = Integer.parseInt(bundleVersion);
                jsonObject.put(ReportKeys.BUNDLE_VERSION, bundleHashCode);
            } catch (Throwable e) {
                Logger2.warn(StringDecoder.decode(new byte[]{-105, 94, -113}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                return null;
            }
            ActionReporter.getInstance().report(context, resourceid, priority, ErrorCode.REQUEST, 0, null);

            JSONArray bundleArray = new JSONArray();
            bundleArray.put(jsonObject);
            long packageHashCode = ReflectBridge.getLongValue(context);
            String appKey = AppKeyHelper.getAppKey(context);
            String appChannel = AppKeyHelper.getAppChannel(context);
            PackageInfo packageInfo = ReflectBridge.getPackageInfo(context, 0);
            String versionName = packageInfo == null ? "" : packageInfo.versionName;
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String packageLabel = applicationInfo == null ? "" : context.getPackageManager().getApplicationLabel(applicationInfo).toString();
            JSONObject loader = JsonLoader.loadJsonConfig(context);
            if (null == loader) {
                loader = null;
            }
            JSONObject requestObj = new JSONObject();
            requestObj.put(ReportKeys.BUNDLES, bundleArray);
            requestObj.put(ReportKeys.TIMESTAMP, System.currentTimeMillis());
            requestObj.put(ReportKeys.APP_KEY, appKey == null ? "" : appKey);
            requestObj.put(ReportKeys.PACKAGE_HASH_CODE, packageHashCode);
            requestObj.put(ReportKeys.CHANNEL, appChannel == null ? "" : appChannel);
            requestObj.put(ReportKeys.VERSION_NAME, versionName == null ? "" : versionName);
            requestObj.put(ReportKeys.APP_LABEL, packageLabel);
            requestObj.put(ReportKeys.PACKAGE_NAME, context.getPackageName());
            requestObj.put(ReportKeys.CONFIG, loader == null ? "" : loader);
            Logger2.debug(StringDecoder.decode(new byte[]{98, -111, 122}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            String postRequest = requestObj.toString();
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{-76, 78, -73, 94, -93, 88, -78, 11, -74, 11, -4}, new byte[]{}) + postRequest);

            if (encryptEnabled) {
                postRequest = AesUtils.encryptToBase64(requestObj.toString().getBytes(), encryptKey, encryptIv);
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + postRequest);
                if (TextUtils.isEmpty(postRequest)) {
                    return null;
                }
            }
            String responseData = postRequest(url, postRequest);
            Logger2.debug(StringDecoder.decode(new byte[]{9, 92, 17}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + responseData);
            if (encryptEnabled && !TextUtils.isEmpty(responseData)) {
                responseData = new String(AesUtils.decryptBase64(responseData, encryptKey, encryptIv));
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + responseData);
            }
            if (!TextUtils.isEmpty(responseData)) {
                File handleResponseRet = handleResponse(context, resourceid, priority, responseData);
                return handleResponseRet;
            } else {
                ActionReporter.getInstance().report(context, resourceid, priority, ErrorCode.REQUEST, 2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable e) {
            Logger2.warnToFile(StringDecoder.decode(new byte[]{-114, -128, -106}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            ActionReporter.getInstance().report(context, resourceid, priority, ErrorCode.REQUEST, 2, e.getMessage());
        } finally {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + resourceid + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    private File downloadResource(Context context, PushCommand pushCommand) {

        int priority = getCachedPriority(context, pushCommand.msgType);
        File cacheFile = SecureFileCache.getCacheFile(context, pushCommand.category, pushCommand.msgType, pushCommand.priority);
        if (NetUtils.downloadFile(pushCommand.extra, 10000, cacheFile.getAbsolutePath()) != null) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pushCommand.extra + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheFile);
            ActionReporter.getInstance().report(context, pushCommand.msgType, priority, ErrorCode.DOWNLOAD, 1, null);
            ActionReporter.getInstance().report(context, pushCommand.msgType, priority, ErrorCode.VERIFY, 0, null);
            String md5 = FileUtils.getFileMd5(cacheFile.getAbsolutePath());
            if (TextUtils.isEmpty(md5) || !md5.equalsIgnoreCase(pushCommand.category)) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + md5 + StringDecoder.decode(new byte[]{}, new byte[]{}) + pushCommand.category);
                ActionReporter.getInstance().report(context, pushCommand.msgType, priority, ErrorCode.VERIFY, 2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                cacheFile.delete();
            } else {
                File oldbundle = FileCache.getCacheFile(context, pushCommand.msgType);
                FileCache.saveValue(context, pushCommand.msgType, pushCommand.rawJson, true);
                if (oldbundle != null && oldbundle.exists()) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + oldbundle.getAbsolutePath());
                    oldbundle.delete();
                }
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                ActionReporter.getInstance().report(context, pushCommand.msgType, priority, ErrorCode.VERIFY, 1, null);
            }
        } else {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pushCommand.extra + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ActionReporter.getInstance().report(context, pushCommand.msgType, priority, ErrorCode.DOWNLOAD, 2, StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return !cacheFile.exists() ? null : cacheFile;
    }

    private File handleResponse(Context context, int resourceid, int priority, String responseData) {
        JSONObject jsonObject;
        try {
            JSONObject jsonMessage = new JSONObject(responseData);
            int retcode = jsonMessage.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (retcode == 0) {
                JSONArray bundles = jsonMessage.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject = bundles.optJSONObject(0);
                if (null == jsonObject) {
                    ActionReporter.getInstance().report(context, resourceid, priority, ErrorCode.REQUEST, 2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                Logger2.warnToFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + retcode);
                Logger2.warnToFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonMessage.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                ActionReporter.getInstance().report(context, resourceid, priority, ErrorCode.REQUEST, 2, jsonMessage.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return null;
            }
        } catch (Throwable e) {
            jsonObject = null;
            Logger2.warnToFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            ActionReporter.getInstance().report(context, resourceid, priority, ErrorCode.REQUEST, 2, e.getMessage());
        }
        if (null == jsonObject) {
            Logger2.warnToFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        PushCommand config = PushCommand.parseJson(jsonObject);
        File cacheFile;
        if (config != null) {
            int delay = config.delay;
            ActionReporter.getInstance().setSilent(context, config.silent);
            ActionReporter.getInstance().setOffline(context, config.offline);
            // 0: 本地无资源时下载；1、2: 加载本地缓存；3: 删除本地缓存
            switch (delay) {
                case 2:
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    cacheFile = FileCache.loadFile(context, config, true);
                    break;
                case 1:
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    cacheFile = FileCache.loadFile(context, config, true);
                    break;
                case 3:
                    deleteCachedFile(context, resourceid);
                    FileCache.saveValue(context, resourceid, "", false);
                    cacheFile = null;
                    break;
                case 0:
                    if (isResourceAbsent(config, context)) {
                        ActionReporter.getInstance().report(context, resourceid, priority, ErrorCode.UPDATE, 0, null);
                        ActionReporter.getInstance().report(context, resourceid, priority, ErrorCode.DOWNLOAD, 0, null);
                        if (TextUtils.isEmpty(config.extra)) {
                            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + resourceid + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            ActionReporter.getInstance().report(context, resourceid, priority, ErrorCode.UPDATE, 2, StringDecoder.decode(new byte[]{}, new byte[]{}) + resourceid + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            ActionReporter.getInstance().report(context, resourceid, priority, ErrorCode.DOWNLOAD, 2, StringDecoder.decode(new byte[]{}, new byte[]{}) + resourceid + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return null;
                        } else {
                            cacheFile = downloadResource(context, config);
                            if (cacheFile == null || !cacheFile.exists()) {
                                ActionReporter.getInstance().report(context, resourceid, priority, ErrorCode.UPDATE, 2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    } else {
                        cacheFile = null;
                    }
                    break;
                default:
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
                    cacheFile = null;
                    break;
            }

            if (delay > 3 || delay < 0) {
                ActionReporter.getInstance().report(context, resourceid, priority, ErrorCode.REQUEST, 2, StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
            } else {
                ActionReporter.getInstance().report(context, resourceid, priority, ErrorCode.REQUEST, 1, null);
            }
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + responseData);
            ActionReporter.getInstance().report(context, resourceid, priority, ErrorCode.REQUEST, 2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            cacheFile = null;
        }
        return cacheFile;
    }

    /**
     * 删除资源的缓存文件
     *
     * @param context
     * @param resourceId
     */
    private void deleteCachedFile(Context context, int resourceId) {
        File cacheFile = FileCache.getCacheFile(context, resourceId);
        deleteFile(cacheFile);
    }

    /**
     * 删除文件
     *
     * @param cacheFile
     */
    private void deleteFile(File cacheFile) {
        if (null != cacheFile && cacheFile.exists()) {
            cacheFile.delete();
        }
    }

    private boolean isResourceAbsent(PushCommand config, Context context) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        File cacheFile = FileCache.loadFile(context, config, true);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheFile);
        if (null != cacheFile) {
            FileCache.saveValue(context, config.msgType, config.rawJson, false);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheFile.getAbsolutePath());
            return false;
        } else {
            return true;
        }
    }

    /**
     * 向服务器提交请求内容并返回响应
     *
     * @param href 服务器地址
     * @param body 请求内容
     */
    private String postRequest(String href, String body) {
        return NetUtils.postString(href, 10000, body);
    }

    /**
     * 获取Plain传输连接
     */
    public static String getPlainHost() {
        return plainHost;
    }

    /**
     * 获取Secure传输连接
     */
    public static String getSecureHost() {
        return secureHost;
    }

    public class FetchTask implements Runnable {
        public Context context;
        public int resourceId;
        public String url;
        public DownloadCallback callback;

        public FetchTask(Context context, int resourceId, String url, DownloadCallback callback) {
            this.context = context;
            this.resourceId = resourceId;
            this.url = url;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                if (TextUtils.isEmpty(url)) {
                    url = encryptEnabled ? getSecureHost() : getPlainHost();
                }
                if (ReflectBridge.getBooleanField()) {
                    boolean isPreview = !TextUtils.isEmpty(ReflectBridge.getCachedString());
                    if (isPreview) {
                        url = ReflectBridge.getCachedString();
                    }
                }
                File file = requestResource(this.context, this.resourceId, url);
                if (null == file) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (this.callback == null || this.callback.onFetched(file)) {
                    storeFetchTime(this.context, this.resourceId, System.currentTimeMillis());
                }
            } catch (Throwable e) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }
}
