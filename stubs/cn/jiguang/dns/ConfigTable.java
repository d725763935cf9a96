// Stand-in for the JCore SDK's DNS mnemonic table (a code <-> name table as in DNS libraries; not
// in the project): names by numeric code, numbers up to a maximum accepted as their own text.
package cn.jiguang.dns;

import java.util.HashMap;
import java.util.Map;

public class ConfigTable {
    private final String description;
    private final int wordcase;
    private final Map<Integer, String> texts = new HashMap<>();
    private int maximum = Integer.MAX_VALUE;
    private boolean numericAllowed;

    public ConfigTable(String description, int wordcase) {
        this.description = description;
        this.wordcase = wordcase;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setNumericAllowed(boolean numericAllowed) {
        this.numericAllowed = numericAllowed;
    }

    public void add(int value, String text) {
        if (value < 0 || value > maximum) {
            throw new IllegalArgumentException(description + " " + value + " is out of range");
        }
        texts.put(value, text);
    }

    public String getText(int value) {
        if (value < 0 || value > maximum) {
            throw new IllegalArgumentException(description + " " + value + " is out of range");
        }
        String text = texts.get(value);
        return text != null ? text : (numericAllowed ? Integer.toString(value) : null);
    }
}
