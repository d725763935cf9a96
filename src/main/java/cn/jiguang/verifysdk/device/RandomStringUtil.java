/*
 * Builds a string of the requested length by drawing each character uniformly from an embedded
 * alphabet with SecureRandom; zero or negative length gives an empty result.
 */
package cn.jiguang.verifysdk.device;

import java.security.SecureRandom;

import app.main.module.codec.StringDecoder;

public class RandomStringUtil {
    public static String randomString(int length) {
        String alphabet = StringDecoder.decode(new byte[]{}, new byte[]{});
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }
}
