/*
 * Base for event reports whose JSON carries a type, a session id, a report id, a creation
 * timestamp and a payload supplied by the subclass. Each instance gets a random UUID report id and
 * the wall-clock millisecond time at construction. The session id is static, so every report
 * created in the same class-load shares it. toJson wraps these fields and the payload together, or
 * yields null when there is nothing to send.
 */
package cn.jiguang.report4;

import cn.jiguang.report2.Logger2;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public abstract class Report {
   public String reportId;// uuid
    public String type;//事件类型
    public long timestamp;//对象创建时的时间戳
    /**
     * Generated once when the class is initialised; each Report instance reads this same value.
     */
    public static String sessionId = UUID.randomUUID().toString();// 当前会话id，类加载时生成一次，每次发送数据时携带

    public Report(String type){
        this.type = type;
        reportId = UUID.randomUUID().toString();
        timestamp = System.currentTimeMillis();
    }
    public String getReportId(){
        return reportId;
    }
    public abstract JSONObject getPayload();

    /**
     * getPayload is called once for the null check and again for the value. The method returns
     * null when the payload is null or when a put throws JSONException, in which case the message
     * is logged.
     */
    public JSONObject toJson() {
        if (getPayload() != null) {
            try {
                JSONObject obj2 = new JSONObject();

                obj2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.type);
                obj2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                obj2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.reportId);
                obj2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.timestamp);
                obj2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getPayload());
                return obj2;
            } catch (JSONException e) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }

        return null;
    }

}
