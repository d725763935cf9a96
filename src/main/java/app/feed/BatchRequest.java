package app.feed;

import java.util.List;

import data.store.model.EventRecord;

/** One batch of analytics events to upload, with the app id it goes under. */
public class BatchRequest {
    public final List<EventRecord> records;
    public final String extra;
    public final String appId;
    public final int flags;

    public BatchRequest(List<EventRecord> records, String extra, String appId, int flags) {
        this.records = records;
        this.extra = extra;
        this.appId = appId;
        this.flags = flags;
    }
}
