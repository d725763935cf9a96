// Stands in for servicekit's StartCommandHandler (a service's start-command handler), which no
// registry serves: it takes each start request and lets the service stop when it is done.
package servicekit.command.command;

import android.app.Service;
import android.content.Intent;

public class StartCommandHandler {

    public final Service service;

    public StartCommandHandler(Service service) {
        this.service = service;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        service.stopSelf(startId);
        return Service.START_NOT_STICKY;
    }
}
