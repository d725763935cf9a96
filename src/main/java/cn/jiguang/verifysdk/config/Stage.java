/*
 * Tracks one timed stage of a login flow and turns it into a report record. startTiming records a
 * monotonic start time, and stopTiming turns it into duration, then calls updateElapsed to measure
 * the gap since pause stored endTime. pause and resume flip a static flag that every Stage shares.
 * The VerifyResult entries collected in items are serialized by toJson with their list positions,
 * joined by buildText, and the last entry decides isLastItemOk. shouldReport reads the quota on
 * the restored token to decide per stage kind.
 */
package cn.jiguang.verifysdk.config;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import cn.jiguang.verifysdk.report.BaseReport;

public class Stage extends BaseReport {
    public int seq;
    public String content;
    public int duration, elapsed;
    public long startTime, endTime, timeout;
    public String name, detail = "";
    public LoginState.StageType kind;
    /**
     * The copy-on-write list lets toJson and buildText iterate while other threads append results,
     * without a ConcurrentModificationException.
     */
    public List<VerifyResult> items = new CopyOnWriteArrayList<>();
    public int count;
    /**
     * Because this flag is static, calling pause or resume on any Stage changes what updateElapsed
     * does for all of them.
     */
    public static boolean useElapsed = true;

    /**
     * time is passed to BaseReport, count is serialized only for VERIFY stages, and timeout
     * replaces elapsed while useElapsed is false.
     */
    public Stage(LoginState.StageType type, int count, long time, long timeout) {
        super(time);
        this.count = count;
        this.kind = type;
        this.timeout = timeout;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private void updateElapsed() {
        // elapsed is measured only once, after pause has set endTime and while it is still 0; for
        // example, endTime 1000 and a current clock of 1750 give 750.
        if (endTime > 0 && elapsed == 0) {
            elapsed = (int) Math.abs(SystemClock.elapsedRealtime() - endTime);
        }
        // Even after a measurement, a cleared shared flag overwrites elapsed with timeout cast to
        // int.
        if (!useElapsed) {
            elapsed = (int) timeout;
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), seq);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            // detail is written only for PHONE and VERIFY, elapsed only when positive, content
            // only when non-empty, and count only for VERIFY.
            if (kind == LoginState.StageType.PHONE || kind == LoginState.StageType.VERIFY) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail);
            }
            if (elapsed > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elapsed);
            }
            if (!TextUtils.isEmpty(content)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
            }
            if (kind == LoginState.StageType.VERIFY) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
            }
            JSONArray array = new JSONArray();
            // Null entries are skipped while i still advances, so each item keeps its list
            // position as index; for example, [a, null, b] yields indexes 0 and 2.
            for (int i = 0; i < items.size(); i++) {
                VerifyResult result = items.get(i);
                if (result != null) {
                    JSONObject item = result.toJson(i);
                    array.put(item);
                }
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
        } catch (JSONException e) {
        }
        return json;
    }

    @Override
    public boolean shouldReport(Context context) {
        //先检查下本地是否有token,如果有，需要解析出limit
        boolean result = true;
        // result stays true when no token is restored, when it has no limits, or when kind is none
        // of the three listed; otherwise the matching quota field must equal exactly 1.
        if (AuthManager.getInstance().restoreToken()) {
            ProviderConfig.Quota limit = AuthManager.getInstance().getToken().limits;
            if (limit != null) {
                switch (kind) {
                    case VERIFY:
                        result = limit.maxRetries == 1;
                        break;
                    case PHONE:
                        result = limit.batchSize == 1;
                        break;
                    case PREFETCH:
                        result = limit.retryDelay == 1;
                        break;
                    default:
                        break;
                }
            }
        }
        return result;
    }

    @Override
    public String getReportName() {
        // Any kind outside the three cases returns the empty string.
        String name = "";
        switch (kind) {
            case PREFETCH:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case PHONE:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case VERIFY:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return name;
    }

    /**
     * 停止计时
     */
    public void stopTiming() {
        // A startTime of 0 means startTiming never ran, and duration is then left as it was.
        if (startTime > 0) {
            duration = (int) Math.abs(SystemClock.elapsedRealtime() - startTime);
        }
        updateElapsed();
    }

    public void startTiming() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void pause() {
        // Clearing the shared flag makes any later updateElapsed store timeout until resume runs;
        // endTime marks where the elapsed gap starts.
        useElapsed = false;
        endTime = SystemClock.elapsedRealtime();
    }

    public void resume() {
        // The flag is restored before updateElapsed, so elapsed is measured from the endTime set
        // by pause, provided it is still 0.
        useElapsed = true;
        updateElapsed();
    }

    public boolean isLastItemOk() {
        // Returns the last entry's isRetryable result, and false when the list is empty or its
        // last entry is null.
        boolean result = false;
        if (items.size() > 0) {
            VerifyResult last = items.get(items.size() - 1);
            if (last != null) {
                result = last.isRetryable();
            }
        }
        return result;
    }

    public String buildText() {
        // Summaries are joined in list order with no separator, and null entries are skipped.
        StringBuilder sb = new StringBuilder();
        for (VerifyResult res : items) {
            if (res != null) {
                sb.append(res.summary());
            }
        }
        return sb.toString();
    }
}
