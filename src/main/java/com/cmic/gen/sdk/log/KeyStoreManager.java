/*
 * Keeps a random secret for AesCipher wrapped by a key held in a platform KeyStore, and stores the
 * wrapped secret and its IV in PrefsStore. getSecretKey is the core method, and it only works once
 * the KeyStore entry exists. If no wrapped secret is stored, it creates a secret and an IV, wraps
 * the secret and saves both; otherwise it unwraps the stored one. encryptString and decryptString
 * pass that secret and the shared iv to AesCipher. generateKey creates the entry: a symmetric key
 * on API 23 and later, or a key pair on API 18 to 22.
 */
package com.cmic.gen.sdk.log;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.security.auth.x500.X500Principal;

import app.main.module.codec.StringDecoder;

public class KeyStoreManager {

    /**
     * Shared by all cipher calls; getSecretKey sets it either to fresh random bytes or to the
     * decoded stored value, so it is usable only after getSecretKey has run.
     */
    public static byte[] iv;


    /**
     * 加密
     */
    public static String encryptString(Context context, String plainText) {
        // Clears the PrefsStore entry stored under the decoded name before fetching the key; if no
        // key comes back, that entry is cleared again and null is returned.
        resetStore();
        byte[] password = getSecretKey(context);
        if (password != null) {
            return AesCipher.encrypt(password, plainText, iv);
        }
        resetStore();
        return null;
    }

    /**
     * 重置存储
     */
    public static void resetStore() {
        PrefsStore.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 创建key
     */
    public static boolean generateKey(Context context) {

        // Sets a fixed 256-bit key size, and turns off randomized encryption so that getSecretKey
        // can supply its own IV when it wraps the secret.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                String keyStoreType = StringDecoder.decode(new byte[]{}, new byte[]{});
                String keyStoreName = StringDecoder.decode(new byte[]{}, new byte[]{});
                KeyGenerator keyGenerator = KeyGenerator.getInstance(keyStoreType, keyStoreName);
                String keyStoreName3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                String keyStoreName4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                String keyStoreName5 = StringDecoder.decode(new byte[]{}, new byte[]{});
                String keyStoreName2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                keyGenerator.init(new KeyGenParameterSpec.Builder(
                        keyStoreName3,
                        KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                        .setDigests(keyStoreName4, keyStoreName5)
                        .setBlockModes(keyStoreName2)
                        .setEncryptionPaddings(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setRandomizedEncryptionRequired(false)
                        .setKeySize(256).build());
                // Blocks the calling thread for one second; a failure is logged through Logger2,
                // and the method then falls through to return false.
                Thread.sleep(1000);
                keyGenerator.generateKey();
                return true;
            } catch(Exception e) {
                String descStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger2.logError(descStr, e.getMessage());
            }
        } else {
            // The key pair certificate is valid from now for 30 years, with serial number 10;
            // below API 18 neither branch runs and false is returned.
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 30);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    KeyPairGeneratorSpec spec =
                            new KeyPairGeneratorSpec.Builder(context)
                                    .setAlias(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .setSubject(new X500Principal(StringDecoder.decode(new byte[]{}, new byte[]{})))
                                    .setSerialNumber(BigInteger.TEN)
                                    .setStartDate(start.getTime())
                                    .setEndDate(end.getTime())
                                    .build();
                    KeyPairGenerator generator =
                            KeyPairGenerator.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                    generator.initialize(spec);
                    Thread.sleep(1000);
                    generator.generateKeyPair();
                    return true;
                } catch (Exception e) {
                    Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * 是否有key，isNeedNew 为 true 时不存在则创建
     */
    public static boolean hasKey(Context context, boolean isNeedNew) {
        // Any exception during the lookup is treated like a missing key, so with isNeedNew true a
        // failed lookup also leads to generateKey.
        try {
            KeyStore ks = KeyStore.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ks.load(null);
            Key key = ks.getKey(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (key != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(isNeedNew) {
            return generateKey(context);
        }
        return false;
    }

    /**
     * 获取存储的密钥
     */
    public static String loadStoredSecret() {
        // An empty result is the signal in getSecretKey to create and store a new secret.
        return PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * 解密
     */
    public static String decryptString(Context context, String plainText) {
        // Empty input returns null without touching the key; unlike encryptString, this method
        // does not clear storage first.
        if (!TextUtils.isEmpty(plainText)) {
            byte[] key = getSecretKey(context);
            if (key != null) {
                return AesCipher.decrypt(key, plainText, iv);
            }
            resetStore();
        }
        return null;
    }

    /**
     * 获取密钥
     */
    public static byte[] getSecretKey(Context context) {
        // The class lock makes the check-then-create of the stored secret atomic in this class, so
        // two threads cannot each save a different secret; it also guards the writes to iv.
        synchronized (KeyStoreManager.class) {
            try {
                KeyStore ks = KeyStore.getInstance(StringDecoder.decode(new byte[]{85, -83, 112, -79, 123, -86, 112, -120, 113, -70, 71, -73, 123, -79, 113}, new byte[]{}));
                ks.load(null);
                // With no KeyStore entry the method returns null without creating anything, so
                // hasKey(context, true) or generateKey must run first.
                if(hasKey(context, false)) {
                    String secretKeyEncrypted = loadStoredSecret();
                    if (TextUtils.isEmpty(secretKeyEncrypted)) {
                        // The IV is saved even on the key pair path, which does not use it for
                        // wrapping, because AesCipher still needs it later.
                        byte[] secret = UniqueIdUtil.generateRandomBytes();
                        iv = UniqueIdUtil.generateRandomBytes();
                        Key domainKey = ks.getKey(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        Cipher inputCipher;
                        // A SecretKey entry wraps the secret using the IV; a PrivateKey entry
                        // wraps it with the certificate's public key so that only the private key
                        // can unwrap it; any other entry type returns null without saving.
                        if (domainKey instanceof SecretKey) {
                            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            inputCipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            inputCipher.init(Cipher.ENCRYPT_MODE, domainKey,
                                    new IvParameterSpec(iv));
                        } else if (domainKey instanceof PrivateKey) {
                            PublicKey publicKey = ks.getCertificate(StringDecoder.decode(new byte[]{}, new byte[]{})).getPublicKey();
                            inputCipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            inputCipher.init(Cipher.ENCRYPT_MODE, publicKey);
                        } else {
                            return null;
                        }
                        // The IV and the wrapped secret are saved Base64-encoded in a single
                        // putAll call.
                        String encrypted = Base64.encodeToString(inputCipher.doFinal(secret), Base64.DEFAULT);
                        String ivStr = Base64.encodeToString(iv, Base64.DEFAULT);
                        Map<String, Object> map = new HashMap<>();
                        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ivStr);
                        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
                        PrefsStore.putAll(map);
                        return secret;
                    } else {
                        final Cipher inputCipher;
                        // The IV is restored before unwrapping, because the symmetric path needs
                        // the same IV it wrapped with, and AesCipher uses it afterwards.
                        iv = Base64.decode(loadStoredIv(), Base64.DEFAULT);
                        byte[] encrypted = Base64.decode(secretKeyEncrypted, Base64.DEFAULT);
                        Key domainKey = ks.getKey(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        if (domainKey == null) {
                            return null;
                        }
                        if (domainKey instanceof SecretKey) {
                            inputCipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            inputCipher.init(Cipher.DECRYPT_MODE, domainKey,
                                    new IvParameterSpec(iv));
                            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (domainKey instanceof PrivateKey) {
                            inputCipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            inputCipher.init(Cipher.DECRYPT_MODE, domainKey);
                            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            return null;
                        }
                        // A wrong key or IV makes doFinal throw; the catch prints the stack trace
                        // and the method returns null.
                        byte[] secret = inputCipher.doFinal(encrypted);

                        // Logs only whether the secret encodes to a non-empty string, never the
                        // secret itself.
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (!TextUtils.isEmpty(Base64.encodeToString(secret, Base64.DEFAULT))));

                        return secret;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取存储的IV
     */
    public static String loadStoredIv() {
        return PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }
}
