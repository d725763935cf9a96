// Stand-in for the push SDK's cn.jpush.android.service.DaemonService (not in the project): the
// service the core enables or disables by class (ComponentController). The app declares none; it
// serves no binder.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DaemonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
