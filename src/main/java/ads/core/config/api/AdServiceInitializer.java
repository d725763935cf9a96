/*
 * Contract for starting an ad service, from a context plus network flag or from an application.
 */
package ads.core.config.api;

import android.app.Application;
import android.content.Context;

public interface AdServiceInitializer {
    Class<?> getServiceClass();
    void initialize(Context context, boolean isNetworkAvailable);
    void initialize(Application application);
    void onAppCreate(Application application);
}
