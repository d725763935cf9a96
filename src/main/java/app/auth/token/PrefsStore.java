package app.auth.token;

/** A payment SDK message packed for the wire: its bytes, and whether they are gzipped (the request says so in a header). */
public final class PrefsStore {

    public final boolean zipped;
    public final byte[] bytes;

    public PrefsStore(boolean zipped, byte[] bytes) {
        this.zipped = zipped;
        this.bytes = bytes;
    }

    /** Whether the bytes are gzipped. */
    public boolean isSuccess() {
        return zipped;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
