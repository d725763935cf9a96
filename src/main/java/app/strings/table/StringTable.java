package app.strings.table;

import java.util.Collections;
import java.util.Map;

/**
 * The table of hidden strings that app.device.util.MapCache unpacks. Its entries are hidden
 * strings, which the project does not have: the table is empty.
 */
public final class StringTable {

    private StringTable() { }

    public static int count() {
        return 0;
    }

    public static Map<String, String> getEntries() {
        return Collections.emptyMap();
    }
}
