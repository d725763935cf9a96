package app.common.core.crypto;

import android.util.Base64;

/** Bytes (a cipher's output) as text: Base64 on one line, the form RsaCipher.decrypt reads back. */
public final class ByteEncoder {

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
