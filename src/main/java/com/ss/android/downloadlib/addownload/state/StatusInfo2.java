/*
 * Value holder for one status change, identified by type, code and message; the shorter
 * constructors delegate to the three-argument one, using code 0 and a null message as defaults.
 */
package com.ss.android.downloadlib.addownload.state;

/**
 * 代表一次下载状态变化的信息属性
 * 通过 type、code、message 共同确定一次状态变化。
 */
public class StatusInfo2 {
    public int type;
    public int code;
    public String message;

    public StatusInfo2(int type) {
        this(type, 0, null);
    }

    public StatusInfo2(int type, int code) {
        this(type, code, null);
    }

    public StatusInfo2(int type, int code, String message) {
        this.type = type;
        this.code = code;
        this.message = message;
    }

    public StatusInfo2(int type, String message) {
        this(type, 0, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }
}
