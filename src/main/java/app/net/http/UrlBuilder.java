package app.net.http;

import android.text.TextUtils;
import android.util.Log;

import java.net.URLEncoder;

import app.main.module.codec.StringDecoder;

public final class UrlBuilder
{
    public static final UrlBuilder INSTANCE;
    
    static {
        INSTANCE = new UrlBuilder();
    }
    
    // Default-argument bridge: bit 8 of the mask replaces s4 with an empty string.
    public static String build(final UrlBuilder urlBuilder, final String s, final String s2, final String s3, final String s4, int n, final Object o) {
        if ((n & 0x8) != 0x0) {
            n = 0;
        }
        else {
            n = 1;
        }
        String empty = "";
        if (n != 0) {
            empty = s4;
        }
        return urlBuilder.build(s, s2, s3, empty);
    }
    
    public final String build(final String s, final String s2, final String s3, final String s4) {
        try {
            final String string = URLEncoder.encode(s2, StringDecoder.decode(new byte[] {}, new byte[] {}));
            final String s5 = StringDecoder.decode(new byte[] {}, new byte[] {});
            final String s6 = string;
            String s7 = s5 + s6;
            if (TextUtils.equals((CharSequence)s4, (CharSequence)StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                s7 = s7 + StringDecoder.decode(new byte[] {}, new byte[] {});
            }
            final String post = HttpPoster.post(s3, s, TextUtils.equals((CharSequence)s4, (CharSequence)StringDecoder.decode(new byte[] {}, new byte[] {})) ? (s7 + StringDecoder.decode(new byte[] {}, new byte[] {})) : s7);
            return post;
        }
        catch (Exception ex) {
            Log.i(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + ex);
            return null;
        }
    }
}
