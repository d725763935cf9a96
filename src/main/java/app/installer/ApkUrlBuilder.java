package app.installer;

import android.os.Bundle;

import app.main.module.codec.StringDecoder;

/**
 * The fields of an install prompt's event (a notification or a dialog): when and from where it
 * came, what it offered, the user's answer, the file or address and the package; the field names
 * are hidden strings.
 */
public final class ApkUrlBuilder {

    private ApkUrlBuilder() {
    }

    /** A posted notification: its id, the address it names and the kind of prompt. */
    public static Bundle buildUrl(long id, String url, String kind) {
        Bundle bundle = new Bundle();
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), kind);
        return bundle;
    }

    /** A shown prompt: when it was made, where it came from and the kind of prompt. */
    public static Bundle build(long createTime, String source, String kind) {
        Bundle bundle = new Bundle();
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), createTime);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), kind);
        return bundle;
    }

    /** The user's answer to a prompt, with what it offered. */
    public static Bundle build(long createTime, String source, String type, String kind, String action,
                               int result, String url, int versionCode, String packageName, int status) {
        Bundle bundle = build(createTime, source, kind);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), versionCode);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        return bundle;
    }
}
