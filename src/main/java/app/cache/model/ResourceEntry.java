package app.cache.model;

/**
 * A split (playlist) download's record, as the media codec reads it from the download's split
 * info: the playlist's path and name, when it was made, the part the download goes on from (the
 * codec's "quality", DownloadWorker's start index) and how its parts are coded.
 */
public final class ResourceEntry {

    public final String path;
    public final String name;
    public final long createTime;
    public final int quality;
    public final int decryptType;

    public ResourceEntry(String path, String name, long createTime, int quality, int decryptType) {
        this.path = path;
        this.name = name;
        this.createTime = createTime;
        this.quality = quality;
        this.decryptType = decryptType;
    }

    public String getPath() {
        return path;
    }

    public int getQuality() {
        return quality;
    }
}
