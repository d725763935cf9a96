// Stand-in for the JCore SDK's service base cn.jpush.android.service.JCommonService (not in the
// project). An app that runs the core in its own service process declares a subclass in its
// manifest; this app declares none, so the core runs in the app's main process.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
