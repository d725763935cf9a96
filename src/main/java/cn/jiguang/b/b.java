/*
 * Background task that uploads the stored crash array. It wraps that array with the network type,
 * common device fields and optional extra data into one JSON body. It sends the body through
 * ReportBridge.reportJson with itself as the callback. On result code 0 it calls a.d, the same
 * step a.java runs on the stored log before rewriting it. When nothing is stored, no request is
 * sent.
 */
package cn.jiguang.b;

import android.content.Context;

import cn.jiguang.api.ReportCallBack;
import cn.jiguang.report2.d;
import cn.jiguang.report.ReportBridge;
import cn.jiguang.internal.JConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 用于向服务器提交之前收集到的crash日志
 */
public class b extends cn.jiguang.cache.SafeTask implements ReportCallBack {

    public b() {

        tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private JSONObject a(Context context) {
        // A null result means nothing is stored or it could not be parsed, and doExecute then
        // sends nothing.
        JSONArray local = a.c(context);
        if (local == null) {
            return null;
        }
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), local);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cn.jiguang.util.DeviceInfo.getNetworkType(context));
            cn.jiguang.device5.DeviceInfo.addCommonFields(context, requestBody, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object queryData = cn.jiguang.service.HelperActionHandler.queryData(context);
            // Extra data is added only when it is a non-empty JSONObject.
            JSONObject jsonObject = queryData instanceof JSONObject ? (JSONObject) queryData : null;
            if (jsonObject != null && jsonObject.length() > 0) {
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            }
        } catch (Exception e) {
        }

        // An exception while filling the body is swallowed, so a partly filled body may still be
        // sent.
        return requestBody;
    }

    @Override
    public void doExecute() {
        try {
            Context appContext = JConstants.getAppContext(null);
            if (appContext == null) {
                d.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            JSONObject requestBody = a(appContext);
            if (requestBody != null) {
                ReportBridge.reportJson(appContext, requestBody, this);
            }
        } catch (Throwable th) {

            d.l(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th);
        }

    }

    @Override
    public void onFinish(int i) {
        d.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
        // Only code 0 triggers a.d; any other result leaves the stored records for a later upload.
        if (i == 0) {
            a.d(JConstants.getAppContext(null));

        }
    }

}
