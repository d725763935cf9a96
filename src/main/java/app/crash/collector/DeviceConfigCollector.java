/*
 * Turns the app's current resources Configuration into readable text for a crash report.
 * buildConstantMap scans Configuration's static final constants by reflection and groups their
 * values into named buckets. dumpConfiguration then walks the instance's public fields and passes
 * each int field to getValue. getValue uses those buckets to swap a raw number for the constant's
 * name or, through describeFlags, for a plus-joined list of flag names. collect runs this with the
 * context given to the constructor and stores the text as a file in the crash store's memory
 * store.
 */
package app.crash.collector;

import static app.main.module.codec.StringDecoder.decode;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.zalronor.crash.BaseCollector;
import org.zalronor.crash.HeraStore;

public class DeviceConfigCollector extends BaseCollector {
    /**
     * Context whose resources supply the Configuration that collect dumps; it is set by the
     * constructor and read in collect.
     */
    public Context context;

    public DeviceConfigCollector(Context context) {
        this.context = context;
    }

    static {
        // Runs once when the class loads; the decoded string is thrown away.
        decode(new byte[] {}, new byte[] {});
    }

    /**
     * Resolves one int field of a Configuration to either its number or a readable name, using the
     * buckets from buildConstantMap. A non-int field makes getInt throw IllegalArgumentException,
     * so only int fields should be passed, as dumpConfiguration does.
     */
    public static Object getValue(Map<String, SparseArray<String>> mapConfig, Configuration config, Field field) throws IllegalAccessException {
        final String fieldName = field.getName();
        // Two specific fields are reported as plain numbers, with no name lookup at all.
        if (fieldName.equals(decode(new byte[] {}, new byte[] {})) || fieldName.equals(decode(new byte[] {}, new byte[] {}))) {
            return field.getInt(config);
        } else if (fieldName.equals(decode(new byte[] {}, new byte[] {}))) {
            /* flags */
            final SparseArray<String> map = mapConfig.get(decode(new byte[] {}, new byte[] {}));
            // Masked fields get a list of flag names instead of a single-name lookup.
            return describeFlags(map, field.getInt(config));
        } else if (fieldName.equals(decode(new byte[] {}, new byte[] {}))) {
            /* flags */
            final SparseArray<String> map = mapConfig.get(decode(new byte[] {}, new byte[] {}));
            return describeFlags(map, field.getInt(config));
        }

        // Other fields look for a bucket keyed by the upper-cased field name plus an underscore,
        // so a field named orientation would look under ORIENTATION_. A bucket is found only if
        // its key has that exact form.
        SparseArray<String> map = mapConfig.get(fieldName.toUpperCase() + "_");
        if (map == null) {
            // No bucket for this field, so the raw int is reported.
            return field.getInt(config);
        }
        final String value = map.get(field.getInt(config));
        // A value that no constant in the bucket maps to falls back to the boxed int, so the
        // output still shows the number.
        return (value == null) ? (Integer) field.getInt(config) : value;
    }

    /**
     * Builds a plus-joined list of the names whose bits are set in value. Only entries whose name
     * ends with a fixed decoded suffix are treated as masks. Each mask is ANDed with value, and
     * when the result is positive the name stored under that result is appended. Example: with a
     * mask keyed 4 and value 5, 4 & 5 = 4, so the name under key 4 is appended. If no mask
     * matches, the result is an empty string.
     */
    public static String describeFlags(SparseArray<String> flags, int value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < flags.size(); i++) {
            int k = flags.keyAt(i);
            if (flags.get(k).endsWith(decode(new byte[] {}, new byte[] {}))) {
                int v = k & value;
                if (v > 0) {
                    if (sb.length() > 0) {
                        // The separator goes only between names, never before the first one.
                        sb.append('+');
                    }
                    sb.append(flags.get(v));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Sorts the int values of Configuration's constants by name prefix into nine buckets, each
     * mapping a constant value to the constant's name. It returns them keyed by decoded bucket
     * names. A fresh map is built on each call, and every bucket is added even when no constant
     * matched it.
     */
    public static Map<String, SparseArray<String>> buildConstantMap() {
        Map<String, SparseArray<String>> map = new HashMap<String, SparseArray<String>>();
        SparseArray<String> screenSize = new SparseArray<>();
        SparseArray<String> keyboard = new SparseArray<>();
        SparseArray<String> nav = new SparseArray<>();
        SparseArray<String> keyhidden = new SparseArray<>();
        SparseArray<String> hardkeyboardhidden = new SparseArray<>();
        SparseArray<String> orientation = new SparseArray<>();
        SparseArray<String> touchscreen = new SparseArray<>();
        SparseArray<String> density = new SparseArray<>();
        SparseArray<String> extraConstants = new SparseArray<>();

        /*
         * Find Configuration constants
         */
        for (Field field : Configuration.class.getFields()) {
            int modifiers = field.getModifiers();
            // Only static final fields count as constants; the instance fields dumped later are
            // skipped here.
            if (!Modifier.isStatic(modifiers) || !Modifier.isFinal(modifiers)) {
                continue;
            }
            try {
                String name = field.getName();
                // Prefixes are tested in order and the first match wins, so a name fitting two
                // prefixes lands only in the earlier bucket. Within a bucket, two constants with
                // the same value keep the name that was put last.
                if (name.startsWith(decode(new byte[] { (byte) -55, (byte) 58, (byte) -45, (byte) 63, (byte) -54, (byte) 62, (byte) -40, (byte) 57, (byte) -50, (byte) 58, (byte) -45, (byte) 63, (byte) -55, (byte) 50, (byte) -59, (byte) 63, (byte) -60, (byte) 53, (byte) -34 }, new byte[] { (byte) -127, (byte) 123 }))) {
                    // getInt(null) reads the static value. A constant whose type cannot widen to
                    // int throws IllegalArgumentException, and the catch below skips it.
                    screenSize.put(field.getInt(null), name);
                } else if (name.startsWith(decode(new byte[] { (byte) 114, (byte) 2, (byte) 96, (byte) 5, (byte) 118, (byte) 6, (byte) 107, (byte) 3, (byte) 102 }, new byte[] { (byte) 57, (byte) 71 }))) {
                    keyboard.put(field.getInt(null), name);
                } else if (name.startsWith(decode(new byte[] {}, new byte[] { (byte) -111, (byte) -11 }))) {
                    nav.put(field.getInt(null), name);
                } else if (name.startsWith(decode(new byte[] {}, new byte[] { (byte) -61, (byte) 2 }))) {
                    keyhidden.put(field.getInt(null), name);
                } else if (name.startsWith(decode(new byte[] {}, new byte[] {}))) {
                    hardkeyboardhidden.put(field.getInt(null), name);
                } else if (name.startsWith(decode(new byte[] {}, new byte[] {}))) {
                    orientation.put(field.getInt(null), name);
                } else if (name.startsWith(decode(new byte[] {}, new byte[] {}))) {
                    touchscreen.put(field.getInt(null), name);
                } else if (name.startsWith(decode(new byte[] {}, new byte[] {}))) {
                    density.put(field.getInt(null), name);
                } else if (name.startsWith(decode(new byte[] {}, new byte[] { (byte) 115, (byte) -128 }))) {
                    extraConstants.put(field.getInt(null), name);
                }
            } catch (IllegalArgumentException e) {
                /* ignore */
            } catch (IllegalAccessException e) {
                /* ignore */
            }
        }

        map.put(decode(new byte[] {}, new byte[] {}), screenSize);
        map.put(decode(new byte[] {}, new byte[] {}), keyboard);
        map.put(decode(new byte[] {}, new byte[] {}), nav);
        map.put(decode(new byte[] {}, new byte[] {}), keyhidden);
        map.put(decode(new byte[] {}, new byte[] {}), hardkeyboardhidden);
        map.put(decode(new byte[] {}, new byte[] {}), orientation);
        map.put(decode(new byte[] {}, new byte[] {}), touchscreen);
        map.put(decode(new byte[] {}, new byte[] {}), density);
        map.put(decode(new byte[] {}, new byte[] {}), extraConstants);
        return map;
    }

    /**
     * Writes one name=value line per public instance field of the current Configuration, in the
     * order getFields returns them. Int fields get their value from getValue, and other fields are
     * printed through string conversion. A field that throws on access is dropped and the loop
     * goes on. A RuntimeException outside the per-field catch, or an empty result, yields null.
     */
    public final String dumpConfiguration(Context context) {
        try {
            Resources res = context.getResources();
            Configuration config = res.getConfiguration();
            StringBuffer sb = new StringBuffer();
            Field[] fields = config.getClass().getFields();
            // The constant table is built once per dump, before the field loop, and is shared by
            // every getValue call.
            final Map<String, SparseArray<String>> mapConfig = buildConstantMap();
            for (Field field : fields) {
                try {
                    int modifiers = field.getModifiers();
                    // Static fields are the constants handled by buildConstantMap, not per-device
                    // state.
                    if (Modifier.isStatic(modifiers)) {
                        continue;
                    }
                    Object fieldValue;
                    String fieldName = field.getName();
                    if (field.getType().equals(int.class)) {
                        sb.append(fieldName);
                        sb.append('=');
                        fieldValue = getValue(mapConfig, config, field);
                    } else {
                        // Null objects are skipped entirely, so no bare name= line appears for
                        // them.
                        if (field.get(config) == null) {
                            continue;
                        }
                        sb.append(fieldName);
                        sb.append('=');
                        fieldValue = field.get(config);
                    }
                    sb.append(fieldValue);
                    sb.append('\n');
                } catch (IllegalArgumentException e) {
                    /* ignore */
                } catch (IllegalAccessException e) {
                    /* ignore */
                }
            }
            // An empty buffer means no field could be written; returning null lets collect skip
            // storing a file.
            if (sb.length() > 0) {
                return sb.toString();
            }
        } catch (RuntimeException e) {
            /* ignore */
        }
        return null;
    }

    /**
     * Adds the configuration text as a file in the in-memory store under a decoded name. Nothing
     * is stored when the dump is null, and the thread and throwable are not used.
     */
    @Override
    public void collect(HeraStore store, Thread t, Throwable e) {
        final String config = dumpConfiguration(context);
        if (config != null) {
            store.getMemoryStore().putFile(decode(new byte[] {}, new byte[] {}), config);
        }
    }

}
