package app.cache.store3;

public final class SystemProperties {
    public static String clearProperty(String value) {
        String returnString;
        try {
            System.clearProperty(value);
            returnString = "";
        } catch (Throwable th) {
            returnString = "";
        }
        return returnString;
    }
}
