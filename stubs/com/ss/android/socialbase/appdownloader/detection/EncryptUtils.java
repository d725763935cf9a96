// Stand-in for the app downloader's settings decryption (not in the project): the ad network's
// settings carry some values encrypted under a key that can't be had, so this decrypts nothing and
// hands each value back as it stands.
package com.ss.android.socialbase.appdownloader.detection;

public class EncryptUtils {

    public static String decryptWithKey(String value, String seed) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }
}
