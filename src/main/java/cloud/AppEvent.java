package cloud;

/**
 * The app's state changes the cloud configuration hears of.
 */
public enum AppEvent {
    APP_FOREGROUND,
    APP_BACKGROUND
}
