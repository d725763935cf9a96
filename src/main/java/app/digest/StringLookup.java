package app.digest;

import java.util.Locale;

/** The ad source name as the reports carry it: never null, upper-cased on request. */
public final class StringLookup {

    private StringLookup() { }

    public static String lookup(String name, boolean upperCase) {
        if (name == null) return "";
        return upperCase ? name.toUpperCase(Locale.ROOT) : name;
    }

    // Kotlin default-arguments bridge: bit 2 of mask leaves upperCase at its default, false
    public static String lookup(String name, boolean upperCase, int mask, Object unused) {
        if ((mask & 2) != 0) upperCase = false;
        return lookup(name, upperCase);
    }
}
