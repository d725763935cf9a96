/*
 * Gives AppInfo implementations a ReportFilter and feeds it a stream that CloudStore stores under
 * STREAM_KEY. The constructor creates the filter through FilterFactory and runs report once
 * straight away. It then asks CloudStore.fetch to run report again when its callback fires; that
 * second run ignores the fetched data and passes a fixed configuration string.
 */
package app.crash.core;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import app.crash.filter.FilterFactory;
import app.crash.filter.ReportFilter;

import app.switches.CloudStore;
import app.util.stream.StreamCloser;

import app.main.module.codec.StringDecoder;

public abstract class BaseReporter implements AppInfo {

    /**
     * Key that report passes to CloudStore.read to get the stream for the filter.
     */
    public static final String STREAM_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final ReportFilter filter;

    public BaseReporter() {
        // Must come before the report call below, because report dereferences filter.
        this.filter = FilterFactory.create();
        // report is final, so this call from the constructor cannot reach a subclass override.
        report(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CloudStore.fetch(new CloudStore.DownloadHolder() {
            @Override
            public void onResult(String data) {
                // The data given to the callback is not passed on.
                runReport(BaseReporter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void runReport(BaseReporter reporter, String configuration) {
        reporter.report(configuration);
    }

    public final void report(String configuration) {
        // With no stored stream, report only logs a warning and the filter is not called.
        InputStream inputStream = CloudStore.read(STREAM_KEY);
        if (inputStream == null) {
            Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            filter.handleStream(inputStream, configuration);
        } catch (IOException e) {
            // An IOException from the filter is rethrown unchecked, and the finally block still
            // closes the stream first.
            throw new RuntimeException(e);
        } finally {
            StreamCloser.close(inputStream);
        }
    }

    @Override
    public ReportFilter getFilter() {
        return filter;
    }
}
