/*
 * Drives a cipher entirely through reflection: two class names are decoded and loaded once, and
 * each helper looks up a method or constructor on those classes by a decoded name and invokes it.
 * Callers get a cipher object from getCipherInstance, initialize it with one of the two init
 * helpers, then call doFinal, as ReflectEncryptor does. Exceptions thrown by the invoked code
 * surface wrapped in InvocationTargetException.
 */
package cn.jiguang.verifysdk.device;

import android.util.Base64;

import java.lang.reflect.InvocationTargetException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import app.main.module.codec.StringDecoder;

public class CipherReflector {
    public static String cipherClassName =
            new String(Base64.decode(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    Base64.NO_WRAP));
    public static String paramSpecClassName =
            new String(Base64.decode(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
            Base64.NO_WRAP));
    public static Class<?> cipherClass;
    public static Class<?> paramSpecClass;

    static {
        // If either class is missing, the error is only printed and that field stays null, so
        // later helper calls fail with NullPointerException.
        try {
            cipherClass = Class.forName(cipherClassName);
            paramSpecClass = Class.forName(paramSpecClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static final Object getCipherInstance(String transformation) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The one-String-argument method is invoked with the Class object as receiver, which
        // reflection ignores only for static methods. getDeclaredMethod searches just the class
        // itself, not its superclasses.
        return cipherClass
                .getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), String.class)
                .invoke(cipherClass, transformation);
    }

    public static final Object newParamSpec(byte[] aesIv) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return paramSpecClass.getConstructor(byte[].class).newInstance(aesIv);
    }

    public static final void initCipher(Object cipher, int mode, Key key) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        cipherClass
                .getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        int.class, Key.class)
                .invoke(cipher, mode, key);
    }

    public static final void initCipherWithParams(Object cipher, int mode, Key key, Object aesIvParamSpec) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        cipherClass
                .getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        int.class, Key.class, AlgorithmParameterSpec.class)
                .invoke(cipher, mode, key, aesIvParamSpec);
    }

    public static final byte[] doFinal(Object cipher, byte[] data) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The lookup is repeated on every call, and the result is cast to byte[].
        return (byte[]) cipherClass
                .getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        byte[].class)
                .invoke(cipher, data);
    }
}
