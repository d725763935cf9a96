/*
 * Plain data holder for a record's id, name, tag, value, type, enabled flag and count, with a
 * one-line text form for display.
 */
package cn.jiguang.af;

import app.main.module.codec.StringDecoder;

/**
 * 记录信息数据类
 */
public class RecordInfo {

    public int recordId;
    public String recordName;
    public String recordTag;
    public String recordValue;
    public int recordType;
    public boolean recordEnabled;
    /**
     * recordCount starts at zero, while the other fields keep Java defaults: 0, null or false.
     */
    public int recordCount = 0;

    /**
     * 重写toString方法，返回包含记录信息的字符串表示
     * @return 包含记录属性信息的字符串
     */
    @Override
    public String toString() {
        // Prints id, name, tag, value and count only; recordType and recordEnabled do not appear
        // in the text. The three strings get a trailing quote, and the text ends with "'}".
        return StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        )+recordId+StringDecoder.decode(
                new byte[] {},
                new byte[] {}
                )+recordName+"'"+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+recordTag+"'"+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+recordValue+"'"+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+recordCount+"'}";
    }
}
