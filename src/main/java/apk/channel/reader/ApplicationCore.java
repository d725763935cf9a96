package apk.channel.reader;

import android.app.Application;

/**
 * Holds the application the config library was started with.
 */
public final class ApplicationCore {

    public static Application application;

    public static void attach(Application application) {
        ApplicationCore.application = application;
    }
}
