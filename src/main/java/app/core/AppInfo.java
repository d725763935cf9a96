package app.core;

/**
 * What the Hera crash handler asks of the app besides the crash filter's app info: whether a
 * crash may open the report page, the key the app version is kept under, the app's key, id and
 * name, and the address reports go to.
 */
public interface AppInfo extends app.crash.core.AppInfo {

    boolean isActivityEnabled();

    String getAppVersionKey();

    String getKey();

    String getAppId();

    String getAppName();

    String getUrl();
}
