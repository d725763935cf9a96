/*
 * Adapts an AdEventRecorder to an okhttp RequestBody, so okhttp takes the body's length, media
 * type and bytes from the recorder when sending.
 */
package stream;

import android.annotation.SuppressLint;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import app.net.request2.AdEventRecorder;

@SuppressLint("LongLogTag")
public class RequestBodyAdapter extends RequestBody {
    public final AdEventRecorder recorder;

    public RequestBodyAdapter(AdEventRecorder AdSlot) {
        this.recorder = AdSlot;
    }

    @Override
    public long contentLength() {
        return recorder.getContentLength();
    }

    @Override
    public MediaType contentType() {
        return recorder.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The body sent is exactly what writePrefix puts into the sink.
        recorder.writePrefix(sink);
    }
}
