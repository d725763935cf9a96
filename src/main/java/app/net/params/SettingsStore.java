package app.net.params;

/**
 * The account SDK's request settings: the signer that keeps the nonce of the request being built
 * (FormRequestFactory hands it each nonce before the common parameters go in), cleared when the
 * stored account is reset.
 */
public final class SettingsStore {

    /** Keeps the nonce the next request is signed with. */
    public static final class Signer {
        private volatile String nonce;

        public void sign(String nonce) {
            this.nonce = nonce;
        }
    }

    private static final SettingsStore INSTANCE = new SettingsStore();

    private final Signer signer = new Signer();

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    public static Signer getSigner() {
        return INSTANCE.signer;
    }

    public void clear() {
        signer.nonce = null;
    }
}
