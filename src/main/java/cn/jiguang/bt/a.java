package cn.jiguang.bt;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import app.main.module.codec.StringDecoder;
import cn.jiguang.util3.StringUtils;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class a {

    //上报url
    public static final String b_3 = cn.jiguang.bs.d.b(new byte[]{});
    public static String a_4 = "";
    public static String a(Context context, String fileName) {

        return b(context, fileName);
    }



    /**
     * 上传缓存文件
     *
     * @param context
     */
    public static void a(final Context context) {
        if (context == null) {
            return;
        }
        Integer delaySeconds = cn.jiguang.g.b.a(context, cn.jiguang.g.a.ac());
        if (delaySeconds <= 10) {
            delaySeconds = 10;
        }


        cn.jiguang.executor.ExecutorManager.executeDelayed(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new cn.jiguang.cache.SafeTask() {
                    @Override
                    public void doExecute() {

                        try {

                            long deviceId = cn.jiguang.device5.DeviceInfo.getRegistrationId(context);
                            if (deviceId == 0) {
                                return;
                            }
                            String dirPath = context.getFilesDir() + File.separator + cn.jiguang.report2.LogFileWriter.dirName + File.separator;
                            //缓存文件路径
                            String filePath = dirPath + cn.jiguang.report2.LogFileWriter.fileName;
                            File cacheFile = new File(filePath);
                            //如果上级目录都没有创建 那基本不存在缓存文件
                            if (!cacheFile.getParentFile().exists()) {
                                d.c(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return;
                            }
                            if (!cacheFile.exists() || cacheFile.length() == 0) {
                                d.c(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return;
                            }
                            String appLabel = cn.jiguang.util.DeviceInfo.getAppLabel(context);

                            String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + appLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId + StringDecoder.decode(new byte[]{}, new byte[]{});
                            File zipFile = new File(dirPath + fileName);
                            if (!zipFile.exists()) {
                                zipFile.createNewFile();
                                d.a(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + zipFile.getName());
                            } else {
                                zipFile.delete();
                                zipFile.createNewFile();
                                d.a(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + zipFile.getName());
                            }

                            //将缓存文件处理后写入zipFile
                            cn.jiguang.device4.FileCipher.encryptFile(cn.jiguang.bridge.BridgeInfo.getId(context), cacheFile, zipFile);

                            //如果生成的文件为空，不继续上传
                            if (zipFile.length() == 0) {
                                d.c(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                zipFile.delete();
                                return;
                            }
                            String signature = cn.jiguang.bt.a.a(context, fileName);
                            if (TextUtils.isEmpty(signature)) {
                                d.c(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                zipFile.delete();
                                return;
                            }
                            Map<String, String> headers = new HashMap<String, String>();
                            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
                            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
                            boolean uploadSuccess = cn.jiguang.device4.FileUploader.uploadFile(context, cn.jiguang.device4.FileUploader.contentType, zipFile, headers);
                            if (uploadSuccess) {
                                cacheFile.delete();
                            }
                            if (uploadSuccess) {
                                cn.jiguang.bt.a.a(context, uploadSuccess, appLabel, "");
                            }

                            zipFile.delete();
                        } catch (final Throwable e) {
                            d.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                        }

                    }
                }, delaySeconds * 1000);
    }

    public static void a(Context context, boolean uploadSuccess,
                         String packageName, String msg) {
        //判断从文件上传服务反馈通知到用户界面开关
        boolean status = cn.jiguang.g.b.a(context, cn.jiguang.g.a.L());
        //如果无法反馈 那么不主动唤醒APP
        if (!status) {
            return;
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long deviceId = cn.jiguang.device5.DeviceInfo.getRegistrationId(context);
        launchIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        String bridgeId = cn.jiguang.bridge.BridgeInfo.getId(context);
        launchIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), bridgeId);
        launchIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        launchIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        launchIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                uploadSuccess);
        context.startActivity(launchIntent);
    }


    public static String b(Context context, String fileName) {

        String result = "";
        try {
            String brigeId = cn.jiguang.bridge.BridgeInfo.getId(context);
            if (TextUtils.isEmpty(brigeId)) {
                d.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;
            }

            String url = b_3;

            //调试模式开启 且a_4已经赋值 那么就使用a_4作为请求地址
            if (cn.jiguang.cache.config.DebugFlags.debug && !TextUtils.isEmpty(a_4)) {
                url = a_4;
            }
            long deviceId = cn.jiguang.device5.DeviceInfo.getRegistrationId(context);
            if (deviceId == 0) {
                d.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            String deviceKey = cn.jiguang.device5.DeviceInfo.getSessionKey(context);
            if (TextUtils.isEmpty(deviceKey)) {
                d.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), brigeId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);

            String mdStr = StringUtils
                    .hashCharsToHex(deviceId + StringUtils.hashCharsToHex(deviceKey)
                            .toUpperCase()).toUpperCase();

            if (TextUtils.isEmpty(mdStr)) {
                return null;
            }
            String credentials = new StringBuilder().append(deviceId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(mdStr).toString();
            String authorization = Base64.encodeToString(credentials.getBytes(),
                    Base64.URL_SAFE | Base64.NO_WRAP);

            if (TextUtils.isEmpty(authorization)) {
                return null;
            }
            d.c(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            HttpRequest httpRequest = new HttpRequest(url);
            httpRequest.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            httpRequest.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            httpRequest.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            httpRequest.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), brigeId);
            httpRequest.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + authorization);
            httpRequest.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            httpRequest.setBody(jsonObject.toString());

            HttpResponse httpResponse = HttpUtils.httpPost(context, httpRequest);
            int responseCode = httpResponse.getResponseCode();
            d.c(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + responseCode);

            if (HttpURLConnection.HTTP_OK != responseCode) {
                return null;
            }

            String responseBody = httpResponse.getResponseBody();

            d.c(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + responseBody);


            if (TextUtils.isEmpty(responseBody)) {
                return result;
            }
            d.c(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + responseBody);
            JSONObject data = new JSONObject(responseBody);
            int status = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (status != 2000) {
                d.i(StringDecoder.decode(new byte[]{21, -120, 62, -95, 48, -117, 60, -81, 60, -117, 41, -126, 43}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                String errorMessage = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                a(context, false, "", errorMessage);
                return result;
            }
            result = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})) != null ? data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).optString(StringDecoder.decode(new byte[]{}, new byte[]{})) : "";

        } catch (final Throwable e) {
            d.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return result;
    }
}
