package app.device;

import kotlin.jvm.internal.Intrinsics;

import app.main.module.codec.StringDecoder;

/**
 * 自定义的数据类
 */
public final class Record {

    public final String key;
    public final boolean enabled;
    public final long timestamp;
    public final String summary;

    public Record(final String key, final boolean enabled, final long timestamp, final String summary) {
        this.key = key;
        this.enabled = enabled;
        this.timestamp = timestamp;
        this.summary = summary;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Record)) return false;

        Record record = (Record) o;

        if (!Intrinsics.areEqual(key, record.key)) return false;
        if (enabled != record.enabled) return false;
        if (timestamp != record.timestamp) return false;
        if (!Intrinsics.areEqual(summary, record.summary)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + Long.hashCode(timestamp);
        result = 31 * result + summary.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + summary + ")";
    }
}
