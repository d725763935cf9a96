/*
 * Holds a string key together with an integer-to-integer map, and turns both into one line of text
 * through toString.
 */
package cn.jiguang.af;

import java.util.HashMap;

import app.main.module.codec.StringDecoder;

/**
 * ID映射关系数据类
 * 用于存储整数到整数的映射关系
 */
public class IdMap {

    public String key;
    /**
     * The map is created with the object, so callers can put entries without a null check, while
     * key starts as null.
     */
    public HashMap<Integer, Integer> idMap = new HashMap<>();

    @Override
    public String toString() {
        // Each label is decoded again on every call, and a null key is written as "null" by string
        // concatenation.
        return StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        )+key+StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        )+idMap;
    }
}
