package app.store.crypto;

import android.util.Base64;

/** An encrypted blob of the payment SDK's report; its value is the blob in Base64. */
public final class EncodedBlob {

    public final byte[] bytes;

    public EncodedBlob(byte[] bytes) {
        this.bytes = bytes;
    }

    public String getValue() {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
