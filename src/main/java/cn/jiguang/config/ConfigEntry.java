/*
 * Holds one value of any type with a name, a label and two flags, and has static factories that
 * build preset entries from decoded strings. Instances can be changed after they are built,
 * through the public fields and through setValue, which returns the entry so calls can be chained.
 */
package cn.jiguang.config;

import app.main.module.codec.StringDecoder;

public class ConfigEntry<T> {
    public String name;
    public String label;
    public T value;
    public boolean active;
    public boolean enabled;

    /**
     * A null value is rejected here with IllegalArgumentException, but setValue below does not
     * check, so a null can still be stored later.
     */
    public ConfigEntry(String label, String name, T value) {
        this.name = label;
        this.label = name;
        if (value == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.value = value;
    }

    /**
     * This is the only factory that sets the active flag; its value starts at 0L.
     */
    public static ConfigEntry<Long> defaultLong() {
        return new ConfigEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), 0L).markActive();
    }

    /**
     * Each string factory builds a new entry whose value is the empty string, which passes the
     * null check; active and enabled stay false.
     */
    public static ConfigEntry<String> emptyLabel() {
        return new ConfigEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static ConfigEntry<String> emptyValue() {
        return new ConfigEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static ConfigEntry<String> emptyName() {
        return new ConfigEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static ConfigEntry<String> emptyEntry() {
        return new ConfigEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    private ConfigEntry<T> markActive() {
        this.active = true;
        return this;
    }

    public ConfigEntry<T> setValue(final T value) {
        this.value = value;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public String getLabel() {
        return this.label;
    }

    public T getValue() {
        return this.value;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
