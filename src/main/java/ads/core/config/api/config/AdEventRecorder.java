package ads.core.config.api.config;

import android.app.Application;

/**
 * What a build's paste (com.weldeza.bridge.paster.itf.IPaste) does once the user has agreed: its
 * full init and its business init (PasteManager.agreeAgreementWithAllInit / ...BusinessInit).
 */
public interface AdEventRecorder {
    void agreeAgreementWithAllInit(Application application);

    void agreeAgreementBusinessInit(Application application);
}
