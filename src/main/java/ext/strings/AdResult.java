package ext.strings;

import kotlin.text.StringsKt;

/**
 * Kotlin's CharSequence.contains with its defaults, in the form the compiled callers use:
 * bit 2 of mask set means ignoreCase was left out (false).
 */
public final class AdResult {

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.contains(text, other, ignoreCase);
    }
}
