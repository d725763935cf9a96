package app.sdk;

/** Hears the report SDK's answer to a report: the message it came back with (null when none). */
public abstract class BaseListener {
    public abstract void handler(String message);
}
