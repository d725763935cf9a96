/*
 * Holds two public keys, each built by decoding Base64 text into X.509 key bytes and passing them
 * to a KeyFactory, and encrypts byte arrays with them through javax.crypto.Cipher. getInstance
 * creates one shared object on its first call, and its constructor loads both keys.
 * encryptWithPublicKey returns the primary-key result through UniqueIdUtil.toHexString, while
 * encryptWithBackupKey returns the backup-key result as Base64. Load and encryption failures are
 * printed rather than thrown, so callers get an empty or null string instead of an exception.
 */
package com.cmic.gen.sdk.log;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.main.module.codec.StringDecoder;

public class RsaCipher {

    public static final String TAG = "";
    public static RsaCipher instance = null;
    public PublicKey publicKey = null;
    public PublicKey backupPublicKey = null;

    public RsaCipher() {
        // Both loads share one try, so an exception from the primary load skips the backup load
        // and leaves backupPublicKey null; neither failure reaches the caller.
        try {
            if (null == publicKey) {
                loadPublicKey();
            }

            if (null == backupPublicKey) {
                loadBackupPublicKey();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the object created on the first call; later calls reuse it even if its keys failed
     * to load.
     */
    public static RsaCipher getInstance() {
        if (null == instance) {
            instance = new RsaCipher();
        }
        return instance;
    }

    /**
     * Only a NullPointerException is handled here; algorithm or key-spec errors propagate to the
     * constructor, which prints them.
     */
    private void loadPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        try {
            byte[] keyBytes = Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.publicKey = keyFactory.generatePublic(keySpec);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void loadBackupPublicKey() throws Exception {
        try {
            byte[] keyBytes = Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.backupPublicKey = keyFactory.generatePublic(keySpec);
        } catch (NullPointerException e) {
            throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String encryptWithPublicKey(byte[] data) {
        if (null == this.publicKey) {
            Logger2.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, this.publicKey);
            return UniqueIdUtil.toHexString(cipher.doFinal(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null when publicKey is null, an empty string when encryption throws, and otherwise
     * the backup-key ciphertext Base64-encoded with DEFAULT flags.
     */
    public String encryptWithBackupKey(byte[] data) {
        String base64Encrypted = null;
        if (publicKey == null) {
            Logger2.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            try {
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cipher.init(1, backupPublicKey);
                byte[] doFinal = cipher.doFinal(data);
                base64Encrypted = Base64.encodeToString(doFinal, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return base64Encrypted;
    }
}
