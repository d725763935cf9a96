/*
 * Immutable request value pairing an int method, an Options instance, a url and a tag, compared by
 * value. All three references are null-checked on construction, and the mask constructor can
 * replace url with "" before that check runs. equals and hashCode delegate to Options for the
 * nested field, so two requests holding equal but distinct Options objects compare equal.
 */
package app.net.client.value.request;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.main.module.codec.StringDecoder;

public final class Request2 {
    public final int method;
    public final Options options;
    public final String url;
    public final String tag;

    public Request2(int method,
                    Options options,
                    String url,
                    String tag) {
        // Each check throws on null, which keeps hashCode from dereferencing a null field.
        Intrinsics.checkNotNull( options,   StringDecoder.decode(new byte[]{},new byte[]{}));
        Intrinsics.checkNotNull(url,  StringDecoder.decode(new byte[]{},new byte[]{}));
        Intrinsics.checkNotNull(tag,StringDecoder.decode(new byte[]{},new byte[]{}));
        this.method = method;
        this.options = options;
        this.url = url;
        this.tag = tag;
    }

    // Uses "" for url when bit 4 of defaultsMask is set.
    public Request2(int method,
                    Options options,
                    String url,
                    String tag,
                    int defaultsMask,
                    DefaultConstructorMarker marker) {
        // Only bit 4 is read, and method, options and tag pass through unchanged, so a null tag
        // still fails the check. Example: mask 4 with url null gives url "".
        this(method, options, (defaultsMask & 4) != 0 ? "" : url, tag);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Request2)) {
            return false;
        }
        Request2 that = (Request2) other;
        if (this.method != that.method) {
            return false;
        }
        if (!Intrinsics.areEqual(this.options, that.options)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.url, (Object)that.url)) {
            return false;
        }
        return Intrinsics.areEqual((Object)this.tag, (Object)that.tag);
    }

    @Override
    public int hashCode() {
        // Folds method, options, url and tag with multiplier 31, matching the fields equals
        // compares.
        return ((Integer.hashCode(this.method) * 31 + this.options.hashCode()) * 31 + this.url.hashCode())
                * 31
                + this.tag.hashCode();
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{},  new byte[]{}) + this.method + StringDecoder.decode(new byte[]{},  new byte[]{}) + this.options + StringDecoder.decode(new byte[]{},  new byte[]{}) + this.url + StringDecoder.decode(new byte[]{},   new byte[]{}) + this.tag + ")";
    }
}
