// Stand-in for the JCore SDK's second packet cipher (algorithm 2; not in the project). Its own
// algorithm is not here, so it does the AES the packet codec uses for the other algorithm, with
// the same key and IV (the key's first 16 characters).
package cn.jiguang.identity;

public class TokenCipher {
    public byte[] encrypt(byte[] data, String key) throws Exception {
        return CryptoUtil.aesCipher(data, key, key.substring(0, 16), true);
    }

    public byte[] decrypt(byte[] data, String key) throws Exception {
        return CryptoUtil.aesCipher(data, key, key.substring(0, 16), false);
    }
}
