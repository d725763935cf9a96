/*
 * Mutable record for one Android intent entry: its action, category and flags, the Intent objects
 * themselves, and priority, package name, extra text, and retry and status counters. Two entries
 * are equal when their action strings match, whatever their other fields hold. toString joins
 * every field into one line for display.
 */
package cn.jiguang.af;

import android.content.Intent;

import app.main.module.codec.StringDecoder;

/**
 * Intent信息数据类
 * 用于存储Intent相关的信息
 */
public class IntentInfo {

    public String action;
    public String category;
    public int flags;

    public Intent intent;
    public Intent pendingIntent;
    public int priority;
    public String extra;
    public String packageName;

    /**
     * retryCount and status start at zero under both constructors, because field initializers run
     * before either constructor body.
     */
    public int retryCount = 0;
    public int status = 0;

    /**
     * Leaves action, category, both Intent fields, extra and packageName null, and flags and
     * priority at zero.
     */
    public IntentInfo() {}

    /**
     * 带参数的构造函数
     * @param action Intent的action字符串
     * @param category Intent的category字符串
     * @param flags Intent的标志位
     */
    public IntentInfo(String action, String category, int flags) {
        this.action = action;
        this.category = category;
        this.flags = flags;
    }

    /**
     * 重写equals方法，仅根据action字段判断对象是否相等
     * @param otherObject 要比较的另一个对象
     * @return 如果两个对象的action相等则返回true，否则返回false
     */
    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        } else if (otherObject == null || IntentInfo.class != otherObject.getClass()) {
            return false;
        } else {
            IntentInfo other = (IntentInfo) otherObject;
            // Null-safe action comparison: two instances built with the no-arg constructor are
            // equal even if their flags or intents later differ.
            if (this.action != null) {
                return this.action.equals(other.action);
            }

            return other.action == null;
        }
    }

    /**
     * 重写toString方法，返回包含所有信息的字符串表示
     * @return 包含IntentInfo所有信息的字符串
     */
    @Override
    public String toString() {
        // Writes action, category, flags, packageName, pendingIntent, intent, retryCount, extra,
        // priority and status in that order. Labels come from StringDecoder.decode on each call,
        // the three string fields get a trailing quote, and the text ends with a closing brace.
        return StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        )+action+"'"+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+category+"'"+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+flags+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+packageName+"'"+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+pendingIntent+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+intent+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+retryCount+
                StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                )+extra+StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        )+priority+StringDecoder.decode(
                new byte[] {},
                new byte[] {}
                )+status+"}";
    }
}
