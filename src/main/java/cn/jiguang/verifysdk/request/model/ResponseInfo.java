/*
 * Mutable holder for one verification outcome: code, message, phone, token, uuid, type, timestamp
 * and uid. Fields are public and most also have getters and setters. toString renders most of them
 * for logging.
 */
package cn.jiguang.verifysdk.request.model;

import app.main.module.codec.StringDecoder;

public class ResponseInfo {

    public int code;

    public String message;

    public String phone;

    public String token;

    /**
     * Has no accessor methods, so it is read or written only through the public field.
     */
    public String uuid;

    public int type;

    public long timestamp;

    /**
     * The only field that toString leaves out.
     */
    public long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCode() {
        return this.code;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return this.type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return this.token;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        // Wraps token, phone, uuid and message in single quotes but not code, type and timestamp,
        // and closes with '}'. Null strings appear as "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.token + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.phone + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.uuid + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.message + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.code + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.type + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.timestamp + '}';
    }

}
