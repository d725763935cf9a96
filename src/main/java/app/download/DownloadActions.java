package app.download;

/** The broadcast actions of the download system, in the app's own name space. */
public class DownloadActions {

    public static String getAction(String packageName) {
        return packageName + ".download.WAKEUP";
    }
}
