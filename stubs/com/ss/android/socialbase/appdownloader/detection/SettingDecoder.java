// Stand-in for the download library's decoder of hidden setting strings (not in the project).
// Like the project's StringDecoder stand-in it decodes nothing: the text comes back as it stands,
// the key unused.
package com.ss.android.socialbase.appdownloader.detection;

public class SettingDecoder {
    public static String decode(String text, String key) {
        return text;
    }
}
