package app.net.common.lifecycle;

import app.mmkv.KvStore;
import app.main.module.codec.StringDecoder;

/**
 * Reads and writes an enabled flag through KvStore under a decoded key, exposed through a single
 * Controller instance.
 */
public final class LifecycleHolder {

    public static final class Controller {

        public final void setEnabled(final boolean code){
            // Both methods must decode the same key, or a written value would not be read back.
            KvStore.INSTANCE.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),code);
        }


        public final boolean isEnabled() {
            // Falls back to false when nothing has been stored under the key.
            return KvStore.INSTANCE.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }

        public Controller() {
        }
    }

    public static final Controller INSTANCE = new Controller();
}
