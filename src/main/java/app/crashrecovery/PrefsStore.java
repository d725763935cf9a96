package app.crashrecovery;

/**
 * One packed crash report: the zip of its entries (text) and its manifest.
 */
public final class PrefsStore {

    public final byte[] text;
    public final byte[] manifest;

    public PrefsStore(byte[] zip, byte[] manifest) {
        this.text = zip;
        this.manifest = manifest;
    }
}
