/*
 * Holds metadata about one cached entry in public mutable fields, with a check of its lowest flag
 * bit.
 */
package app.cache.store.meta;

public class EntryInfo {

    public String name;

    public String path;

    public long timestamp;

    public int flags;

    public String mimeType;

    public int version;

    public String checksum;

    public String hash;

    public String tag;

    public EntryInfo(
            String id, String name, String path, long timestamp, int flags, String mimeType, long length, int version,
            String checksum, String hash, String owner, String group, String tag, String retention, String expire, String status,
            String attribute1, String attribute2, String attribute3) {

        this.name = name;
        this.path = path;
        this.timestamp = timestamp;
        this.flags = flags;
        this.mimeType = mimeType;
        this.version = version;
        this.checksum = checksum;
        this.hash = hash;

        this.tag = tag;

    }

    @Override
    public String toString() {
        // Falls through to Object's default form of class name and hash code, so no field values
        // appear in the text.
        return super.toString();
    }

    public boolean isFlagged() {
        // Tests only bit 0: flags 5 gives 5 & 1 = 1, so true; flags 4 gives 0, so false; higher
        // bits never matter.
        return (flags & 1) == 1;
    }
}
