package app.plugin.install;

/**
 * One package's install record as PackageRecordUtil stores it in its preferences file: the
 * record's name (its file key), the package, its app and plugin files and the record's state.
 */
public class PrefRecord {
    public final String name;
    public final String packageName;
    public final int level;
    public final String appPath;
    public final int versionCode;
    public final String pluginPath;
    public final String pluginVersion;
    public final String pluginHash;
    public final String signature;
    public final String status;
    public final String lastUpdate;
    public final String errorMessage;
    public final String description;
    public final String sourceUrl;
    public final String extra;
    public final String author;
    public final String channel;
    public final String tag;
    public final int flags;
    public final long entryTime;

    public PrefRecord(String name, String packageName, int level, String appPath, int versionCode,
                      String pluginPath, String pluginVersion, String pluginHash, String signature,
                      String status, String lastUpdate, String errorMessage, String description,
                      String sourceUrl, String extra, String author, String channel, String tag,
                      int flags, long entryTime) {
        this.name = name;
        this.packageName = packageName;
        this.level = level;
        this.appPath = appPath;
        this.versionCode = versionCode;
        this.pluginPath = pluginPath;
        this.pluginVersion = pluginVersion;
        this.pluginHash = pluginHash;
        this.signature = signature;
        this.status = status;
        this.lastUpdate = lastUpdate;
        this.errorMessage = errorMessage;
        this.description = description;
        this.sourceUrl = sourceUrl;
        this.extra = extra;
        this.author = author;
        this.channel = channel;
        this.tag = tag;
        this.flags = flags;
        this.entryTime = entryTime;
    }
}
