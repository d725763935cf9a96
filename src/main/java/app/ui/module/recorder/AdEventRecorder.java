package app.ui.module.recorder;

import android.content.Context;

import ads.core.registry.Initializable;

/**
 * The registered service that the agreement fragment's first entry asks to open its page
 * (AgreementFragment.launchRecorder). Nothing in the first commit registers one.
 */
public interface AdEventRecorder extends Initializable {

    void launch(Context context);
}
