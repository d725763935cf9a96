package app.cache2;

import java.io.File;

import apk.channel.reader.AppContext;

/**
 * One configuration file the cloud configuration keeps: its name (the file's, in the app's files
 * directory), its id, its state (64 saved, 128 failed), where it was saved and when its load
 * started.
 */
public final class BuildFlags {

    public String name;
    public String id;
    public int status;
    public String filePath;
    public long startTime;

    public BuildFlags(String name, String id, long startTime) {
        this.name = name;
        this.id = id;
        this.startTime = startTime;
    }

    public File getFile() {
        return new File(FileUtils.getDir(AppContext.getContext()), name);
    }
}
