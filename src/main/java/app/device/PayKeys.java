package app.device;

import com.weldeza.bridge.paster.PasteManager;

/**
 * 支付相关的密钥
 */
public final class PayKeys {

    public final static PayKeys INSTANCE = new PayKeys();

    public static final String PUBLIC_KEY = PasteManager.INSTANCE.getPayPublicKey();
    public static final String PRIVATE_KEY = PasteManager.INSTANCE.getPayPrivateKey();

    public final String getPublicKey() {
        return PUBLIC_KEY;
    }

    public final String getPrivateKey() {
        return PRIVATE_KEY;
    }
}
