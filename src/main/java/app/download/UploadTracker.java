package app.download;

/** What the store tracks of its uploads; the store hands it out, nothing fills it yet. */
public class UploadTracker {
}
