package app.storage.files;

/** The addresses and keys a flavour gives its service: where it is, the app's key and signature. */
public abstract class BaseInfo {

    public abstract String getBaseUrl();

    public abstract String getAppKey();

    public abstract String getSign();
}
