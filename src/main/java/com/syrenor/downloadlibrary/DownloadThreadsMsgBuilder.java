/*
 * Converts the per-thread progress records of a split download to a JSON array and back. toJson
 * writes eleven fields of each SingleThreadBean into one object. fromJson reads the same fields
 * with opt getters and merges each bean into a list through addOrUpdate, where beans match on
 * index alone because of the overridden equals. Each field's key comes from a StringDecoder.decode
 * call, so a field's key in toJson must match its key in fromJson for a round trip to keep the
 * value.
 */
package com.syrenor.downloadlibrary;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DownloadThreadsMsgBuilder {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * A null or empty list gives the empty string, which fromJson turns back into null rather than
     * an empty list.
     */
    public static String toJson(List<SingleThreadBean> threads) {
        if (threads == null || threads.size() == 0) {
            return "";
        }

        JSONArray jsonArray = new JSONArray();
        for (SingleThreadBean threadIndex : threads) {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadIndex.index);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadIndex.startPos);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadIndex.endPos);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadIndex.status);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadIndex.retryAfter);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadIndex.currentByte);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadIndex.failNum);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadIndex.httpCode);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadIndex.startIndex);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadIndex.endIndex);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                threadIndex.currentIndex);
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return jsonArray.toString();
    }

    /**
     * When dest is given it is filled and returned, so beans already in it are updated in place by
     * index and beans absent from the JSON stay. A null dest gets a new list. Returns null for
     * empty text or when the text is not a JSON array.
     */
    public static List<SingleThreadBean> fromJson(List<SingleThreadBean> dest, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        List<SingleThreadBean> threadBeans;
        try {
            JSONArray jsonArray = new JSONArray(json);
            if (dest == null) {
                threadBeans = new ArrayList<>();
            } else {
                threadBeans = dest;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                SingleThreadBean bean = new SingleThreadBean();
                // Missing keys read as 0, not the field default of -1 for index, so two entries
                // without an index both map to index 0 and merge into one bean.
                bean.index = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                bean.currentByte = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                bean.status = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                bean.startPos = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                bean.endPos = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                bean.failNum = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                bean.retryAfter = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                bean.httpCode = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                bean.startIndex = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                bean.endIndex = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                bean.currentIndex = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                addOrUpdate(threadBeans, bean);
            }

            return threadBeans;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Linear search by index: the first bean with the same index receives all of src's fields
     * through copyData, otherwise src itself is appended. For example, JSON entries with index 2
     * and then index 2 again leave one bean holding the second entry's values.
     */
    public static void addOrUpdate(List<SingleThreadBean> dest, SingleThreadBean src) {
        int index = -1;
        for (int i = 0; i < dest.size(); i++) {
            if (dest.get(i).equals(src)) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            dest.add(src);
        } else {
            dest.get(index).copyData(src);
        }

    }

    public static class SingleThreadBean implements Serializable {
        public int index = -1; //第几个线程
        public long startPos; //绝对起始位置
        public long endPos; //绝对终点位置
        public long currentByte; //当前下载位置
        public int status; //下载状态
        public int failNum; // 失败次数
        public long retryAfter; // 下一次尝试从那个时间开始
        public int httpCode; //http返回码
        public int startIndex; //绝对起始的index
        public int endIndex; //绝对终点的index
        public int currentIndex; //当前暂停下载的currentByte是在切的第几个分段里

        /**
         * Ignores null and overwrites every field, index included, so a bean found by index keeps
         * that same index.
         */
        public void copyData(SingleThreadBean other) {
            if (other == null) return;
            index = other.index;
            startPos = other.startPos;
            endPos = other.endPos;
            currentByte = other.currentByte;
            status = other.status;
            failNum = other.failNum;
            retryAfter = other.retryAfter;
            httpCode = other.httpCode;
            startIndex = other.startIndex;
            endIndex = other.endIndex;
            currentIndex = other.currentIndex;
        }

        @Override
        public boolean equals(Object object) {
            if (object instanceof SingleThreadBean) {
                SingleThreadBean other = (SingleThreadBean) object;
                // Equality looks only at index, the thread number, which is what addOrUpdate
                // relies on to merge progress.
                return other.index == this.index;
            }
            // Anything that is not a bean falls back to identity comparison.
            return super.equals(object);
        }

        @Override
        public String toString() {
            // Labels from StringDecoder.decode alternate with seven of the fields; httpCode and
            // the three segment indexes are not included.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + startPos + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + endPos
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentByte
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + failNum
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryAfter;
        }
    }
}
