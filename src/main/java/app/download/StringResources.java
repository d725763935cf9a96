package app.download;

/** The download record: the newest version the update job was told of. */
public class StringResources {

    public int version;
}
