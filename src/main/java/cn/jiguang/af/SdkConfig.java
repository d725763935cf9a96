/*
 * Holds SDK settings as public mutable fields, each with a default, so a new instance is usable
 * without further setup. The settings cover feature switches, retry and batch limits, millisecond
 * intervals and timeouts, compression and encryption switches, a sample rate, an endpoint string,
 * a map of RecordInfo entries keyed by string, and three string lists. The map and the lists have
 * no initializer, so callers must assign them before use. toString joins the fields into one line.
 */
package cn.jiguang.af;

import java.util.List;
import java.util.Map;

import app.main.module.codec.StringDecoder;

/**
 * SDK配置数据类
 */
public class SdkConfig {

    /**
     * The seven feature switches default to on, except enableDebug, which defaults to off.
     */
    public boolean enableCollect = true;
    public boolean enableReport = true;
    public boolean enableLocation = true;
    public boolean enableWifi = true;
    public boolean enableDebug = false;
    public boolean enableUpload = true;
    public boolean enableSync = true;

    /**
     * maxRetry defaults to 5, while batchSize and sampleRate (set further down) default to zero.
     */
    public int maxRetry = 5;
    public int batchSize = 0;
    /**
     * 1800000 ms is 30 minutes (1,800,000 / 60,000 = 30); the report, retry and poll intervals all
     * share this default.
     */
    public long reportIntervalMs = 1800000L;
    public long retryIntervalMs = 1800000L;
    public long pollIntervalMs = 1800000L;
    /**
     * 3600000 ms is one hour, shared by the session and cache timeouts, and expireMs at 7200000 ms
     * is two hours.
     */
    public long sessionTimeoutMs = 3600000L;
    public long cacheTimeoutMs = 3600000L;
    public long expireMs = 7200000L;

    /**
     * Compression and encryption both default to off.
     */
    public boolean enableCompression = false;
    public boolean enableEncryption = false;
    public int sampleRate = 0;

    /**
     * The endpoint default is decoded for every new instance, because field initializers run once
     * per constructed object.
     */
    public String endpoint = StringDecoder.decode(
            new byte[] {},
            new byte[] {}
    );

    /**
     * This map and the three lists below start null, so code that reads them must check for null
     * first; toString prints them as "null" until they are assigned.
     */
    public Map<String, RecordInfo> settingsMap;
    public List<String> allowList;
    public List<String> denyList;
    public List<String> excludeList;

    /**
     * 重写toString方法，返回包含所有配置信息的字符串表示
     */
    @Override
    public String toString() {
        // The output order differs from declaration order: for example, maxRetry and
        // reportIntervalMs come before enableUpload, and settingsMap sits between batchSize and
        // sessionTimeoutMs. Each label is decoded again on every call, endpoint gets a trailing
        // quote, and the text ends with a closing brace after excludeList.
        return StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        )+enableCollect
        +StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        )+enableReport+
        StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        )+enableLocation+
        StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        )+enableWifi+
        StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        )+enableDebug+StringDecoder.decode(
                new byte[] {},
                new byte[] {}
                )+maxRetry+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+reportIntervalMs+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+enableUpload+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+enableSync+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+batchSize+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+settingsMap+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+sessionTimeoutMs+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+cacheTimeoutMs+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+endpoint+"'"+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+allowList+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+denyList+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+retryIntervalMs+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+pollIntervalMs+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+expireMs+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+enableCompression+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+enableEncryption+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+sampleRate+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+excludeList+"}";
    }
}
