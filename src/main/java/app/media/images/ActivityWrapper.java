package app.media.images;

import java.io.File;

/**
 * Holds the file an image was written to, so the caller can finish it after saving.
 * The (file, mask, marker) form leaves the file unset when bit 1 of mask is set.
 */
public final class ActivityWrapper {

    private File file;

    public ActivityWrapper(File file) {
        this.file = file;
    }

    public ActivityWrapper(File file, int mask, Object marker) {
        this((mask & 1) != 0 ? null : file);
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
