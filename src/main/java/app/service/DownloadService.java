package app.service;

import app.download.UpdateJobService;
import app.download.service.DeviceInfoCollector;
import app.download.service.ImageCallbacks;

/** The download system's Android components, as the store and the scheduler start them. */
public class DownloadService {

    /** The foreground service that runs the downloads. */
    public static Class<?> serviceClass() {
        return ImageCallbacks.class;
    }

    /** The job that wakes the downloads when the service may not be started. */
    public static Class<?> jobClass() {
        return UpdateJobService.class;
    }

    /** The receiver that wakes the downloads by an alarm (before job scheduling). */
    public static Class<?> receiverClass() {
        return DeviceInfoCollector.class;
    }
}
