// Stand-in for the JCore SDK's text cipher under its short name cn.jiguang.identity.f (not in the project):
// identity.CryptoUtil's AES text cipher, under the short names its callers use (a encrypts, b decrypts).
package cn.jiguang.identity;

public class f extends CryptoUtil {

    public static String a(String data, String key) {
        return encryptAes(data, key);
    }

    public static String b(String data, String key) {
        return decryptAes(data, key);
    }
}
