// Stand-in for the app downloader's settings decryption (not in the project): the ad network's
// settings carry some values encrypted under a key that can't be had, so this decrypts nothing and
// hands each settings value back as it stands. The server's answers that decrypt() opens are parsed
// by their callers, so it fails instead of handing them back undecrypted.
package com.ss.android.socialbase.appdownloader.detection;

public class EncryptUtils {

    public static String decryptWithKey(String value, String seed) {
        return value;
    }

    public static String decrypt(String value) {
        throw new IllegalStateException("no key to decrypt the answer with");
    }
}
