/*
 * Mutable holder for one status change seen by a download listener, storing status, timestamp,
 * extra JSON, code, tag and label. setStatus and setCode return this so they can be chained, e.g.
 * new DownloadEventModel().setStatus(STATUS_READY).setCode(1).
 */
package com.ss.android.downloadlib.addownload.state;

import org.json.JSONObject;

public class DownloadEventModel {

    public static int STATUS_NONE = 0;
    public static int STATUS_READY = 1;
    public static int STATUS_ACTIVE = 2;
    /**
     * 当前状态
     */
    public int status = STATUS_NONE;
    /**
     * 本次改变状态的时间戳
     */
    public long timestamp = 0;
    /**
     * 本次改变状态时的 json 扩展字段
     */
    public JSONObject extra = null;
    /**
     * 本次状态改变的细化字段
     */
    public int code = 0;
    /**
     * 本次监听状态改变的分类信息
     */
    public String tag = "";
    /**
     * 事件中的 label 字段
     */
    public String label = "";

    public DownloadEventModel setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * True only for STATUS_READY; STATUS_ACTIVE returns false.
     */
    public boolean isReady() {
        return this.status == STATUS_READY;
    }

    public int getCode() {
        return code;
    }

    public DownloadEventModel setCode(int code) {
        this.code = code;
        return this;
    }
}
