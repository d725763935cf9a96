package cn.jiguang.api;

/**
 * Stands in for the push SDK's report callback: told the result code (0 = sent)
 * once a queued report has gone or failed.
 */
public interface ReportCallBack {
    void onFinish(int code);
}
