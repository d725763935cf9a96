package app.result;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.binder.remote.RemoteRegistry;

/**
 * The service registry that RemoteServiceManager binds to: the binders of the app's services
 * shared across processes, by name. Nothing in the app registers one, so none is found.
 */
public class BinderService extends Service {
    private final Map<String, IBinder> services = new ConcurrentHashMap<>();

    private final RemoteRegistry.Stub registry = new RemoteRegistry.Stub() {
        @Override
        public IBinder getService(String name) {
            return name == null ? null : services.get(name);
        }

        @Override
        public void removeService(String name) {
            if (name != null) {
                services.remove(name);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return registry;
    }
}
