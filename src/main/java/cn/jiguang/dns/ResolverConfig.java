/*
 * Builds a ConfigTable from four decoded text entries at indices 0 to 3, and fills two parallel
 * four-slot arrays of decoded names. All of it runs once in the static initializer when the class
 * loads; getName then reads an entry from the table by index.
 */
package cn.jiguang.dns;

import app.main.module.codec.StringDecoder;

public final class ResolverConfig {
    public static ConfigTable table = new ConfigTable(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
    /**
     * One slot per table index; the static block fills all four in each array.
     */
    public static String[] names = new String[4];
    public static String[] altNames = new String[4];

    public static String getName(int index) {
        return table.getText(index);
    }

    static {
        table.setMaximum(3);
        table.setNumericAllowed(true);
        table.add(0,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.add(1,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.add(2,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.add(3,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        names[0] = StringDecoder.decode(new byte[]{}, new byte[]{});
        names[1] = StringDecoder.decode(new byte[]{}, new byte[]{});
        names[2] = StringDecoder.decode(new byte[]{}, new byte[]{});
        names[3] = StringDecoder.decode(new byte[]{}, new byte[]{});

        altNames[0] = StringDecoder.decode(new byte[]{}, new byte[]{});
        altNames[1] = StringDecoder.decode(new byte[]{}, new byte[]{});
        altNames[2] = StringDecoder.decode(new byte[]{}, new byte[]{});
        altNames[3] = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
