/*
 * Default ReportFilter from FilterFactory. It ignores the stream and the configuration. It accepts
 * a crash report when any of its tags equals one of seven fixed strings.
 */
package app.crash.filter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import app.main.module.codec.StringDecoder;

public class DefaultFilter implements ReportFilter {

    @Override
    public boolean handleStream(
            @NonNull InputStream inputStream,
            @Nullable String configuration
    ) {
        // Reports success without reading or closing the stream; BaseReporter.report closes it.
        return true;
    }

    @Override
    public boolean accept(@NonNull TagProvider reporter) {
        // The whole report is logged through its toString before any tag is checked.
        Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reporter);
        // Accepts the report as soon as one of its tags matches a filtered value
        for (String tag : reporter.getTags()) {
            if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            } else if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            } else if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            } else if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            } else if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            } else if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            } else if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            }
        }
        // Reached when no tag matches or the tag list is empty; CrashHandler then passes the crash
        // on to its delegate.
        return false;
    }
}
