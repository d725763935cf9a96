package app.download;

/** The broadcast actions of the download system, in the app's own name space. */
public class DownloadActions {

    /** ".download.WAKEUP" is this written class's own name, not the app's: no caller names the action. */
    public static String getAction(String packageName) {
        return packageName + ".download.WAKEUP";
    }
}
