package support;

import app.main.module.codec.StringDecoder;

/** The cloud library's built-in values. */
public final class PrefsStore {

    private PrefsStore() {
    }

    /** The built-in addresses the cloud tasks load from where neither the config nor a stored value names one. */
    public static final class DownloadTask {

        public static final DownloadTask INSTANCE = new DownloadTask();

        /** The configuration task's address once the app info is set up. */
        public static String getPrimaryValue() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        /** The configuration task's address before the app info is set up. */
        public static String getFallbackValue() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        /** The switch task's address while the app is in front. */
        public static String getForegroundValue() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        /** The switch task's address while the app is behind. */
        public static String getBackgroundValue() {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
