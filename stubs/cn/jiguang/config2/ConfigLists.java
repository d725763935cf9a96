// Stand-in for the JCore SDK's tables of hidden system-property names (not in the project): the SDK
// keeps each name encoded and hands it out by list and index. Hidden strings are not decoded here,
// so every item is what the StringDecoder stand-in gives for it.
package cn.jiguang.config2;

import app.main.module.codec.StringDecoder;

public class ConfigLists {
    public static String getItem(int list, int index) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
