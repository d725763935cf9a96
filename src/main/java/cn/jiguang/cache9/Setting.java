/*
 * Holds one typed setting as a key, a name, a value and two flags, enabled and required, and
 * offers many static factories that build preset settings. Factories take the key from
 * StringDecoder.decode or from the public static defaultKey or defaultPrefix, take the name from
 * StringDecoder.decode, a caller argument or a literal, and pass a literal non-null default value.
 * Some factories then chain the private enable() and require() calls to set the flags. The public
 * setters return this, so callers can chain changes after creation. The static defaults are read
 * when a factory runs, so reassigning them affects only settings built afterwards.
 */
package cn.jiguang.cache9;

import cn.jiguang.util3.StringUtils;

import app.main.module.codec.StringDecoder;

public class Setting<T> {

    /**
     * Public and mutable. Factories such as createEnabledDefaultKeyString and the helper settings
     * at the end read it when they are called. Reassigning it changes the key of settings created
     * later, but not of settings already built. It is computed once, during class initialization.
     */
    public static String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Works like defaultKey, but serves as the key for the createLongZero family, the first four
     * createEmptyString factories, createTrueBoolean, createRequiredEmptyString and
     * createEnabledDefaultPrefixString.
     */
    public static String defaultPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key, name and value are public fields, so any holder can overwrite them directly and bypass
     * the constructor's null check.
     */
    public String key;
    public String name;
    public T value;
    /**
     * Stays false under the three-argument constructor. Factories turn it on only through
     * enable().
     */
    public boolean enabled = false;
    /**
     * Like enabled, this starts false and is set only by the five-argument constructor or by
     * require().
     */
    public boolean required = false;

    /**
     * Key and name are stored unchecked, so either may be null. Only value is validated, and both
     * flags keep their false defaults.
     */
    public Setting(String key, String name, T value) {
        this.key = key;
        this.name = name;
        // The null check runs after key and name are assigned, but a throw here means the instance
        // never reaches the caller. Every factory passes a literal 0, -1, empty string, boolean or
        // 3600000, so none of them can trip it.
        if (value == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.value = value;
    }

    /**
     * Enforces the same non-null rule as the three-argument constructor, but sets both flags in
     * one step instead of chaining enable() and require().
     */
    public Setting(String key, String name, T value, boolean enabled, boolean required) {
        this.key = key;
        this.name = name;
        if (value == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.value = value;
        this.enabled = enabled;
        this.required = required;
    }

    /**
     * The key is defaultPrefix as it stands at call time. The value 0L is boxed to Long, and
     * neither flag is set.
     */
    public static Setting<Long> createLongZero() {
        return new Setting<>(defaultPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    /**
     * Has the same shape as createLongZero: a defaultPrefix key, a decoded name, the value 0L and
     * no flags.
     */
    public static Setting<Long> createLongZeroWithDefaultPrefix() {
        return new Setting<>(defaultPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public static Setting<Long> createLongZeroAlt() {
        return new Setting<>(defaultPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public static Setting<Boolean> createTrueBoolean() {
        return new Setting<>(defaultPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * Unlike the preceding factories, the key comes from StringDecoder.decode rather than
     * defaultPrefix, so reassigning defaultPrefix does not affect it.
     */
    public static Setting<Boolean> createFalseBoolean() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * The literal -1 makes the diamond infer Setting<Integer>. enable() then sets enabled on that
     * same instance and returns it.
     */
    public static Setting<Integer> createEnabledIntMinusOne() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), -1).enable();
    }

    public static Setting<String> createEmptyString() {
        return new Setting<>(defaultPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static Setting<String> createEmptyStringAlt() {
        return new Setting<>(defaultPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static Setting<String> createEmptyStringOther() {
        return new Setting<>(defaultPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static Setting<String> createEmptyStringThird() {
        return new Setting<>(defaultPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * The empty string passes the constructor's null check. require() then marks the setting
     * required before it is returned.
     */
    public static Setting<String> createRequiredEmptyString() {
        return new Setting<>(defaultPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}), "").require();
    }

    public static Setting<Boolean> createEnabledFalseBoolean() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), false).enable();
    }

    public static Setting<Long> createLongMinusOne() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
    }

    public static Setting<Integer> createIntMinusOne() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
    }

    public static Setting<String> createRequiredEmptyStringAlt() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "").require();
    }

    public static Setting<String> createRequiredEmptyStringThird() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "").require();
    }

    public static Setting<Boolean> createFalseBooleanAlt() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public static Setting<Long> createLongZeroFourth() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public static Setting<Long> createLongZeroFifth() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public static Setting<String> createRequiredEmptyStringFourth() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "").require();
    }

    public static Setting<String> createRequiredEmptyStringFifth() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "").require();
    }

    public static Setting<String> createRequiredEmptyStringSixth() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "").require();
    }

    /**
     * Both flags are set by chaining. enable() runs first, but the order makes no difference
     * because each call only sets one field and returns this.
     */
    public static Setting<String> createEnabledRequiredEmptyString() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "").enable().require();
    }

    public static Setting<String> createEmptyStringSeventh() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static Setting<Integer> createIntZero() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public static Setting<Integer> createEnabledIntZero() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0).enable();
    }

    public static Setting<String> createEnabledEmptyString() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "").enable();
    }

    /**
     * The name is a decoded base followed by the suffix, so a suffix of "7" yields that base with
     * "7" appended. Under Java string concatenation, a null suffix appends the text "null" instead
     * of throwing.
     */
    public static Setting<String> createStringWithSuffix(String suffix) {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix, "");
    }

    /**
     * The flag selects one of two decoded strings as the whole name, while the key stays the same
     * in both cases. The result is both enabled and required.
     */
    public static Setting<String> createStringFromFlag(boolean isConnected) {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                isConnected ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{}), "").enable().require();
    }

    public static Setting<Integer> createEnabledIntZeroAlt() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0).enable();
    }

    public static Setting<Long> createEnabledLongZero() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0L).enable();
    }

    public static Setting<Integer> createEnabledIntZeroOther() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0).enable();
    }

    public static Setting<Long> createLongZeroSixth() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public static Setting<Boolean> createFalseBooleanOther() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public static Setting<Boolean> createEnabledFalseBooleanAlt() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Private, so only the factories in this class can set enabled this way. It mutates the
     * instance and returns it, so the call can sit at the end of a constructor expression.
     */
    private Setting<T> enable() {
        enabled = true;
        return this;
    }

    /**
     * Mirrors enable() for the required flag. It also returns the same instance, so it can follow
     * enable() in one chain.
     */
    private Setting<T> require() {
        required = true;
        return this;
    }

    public static Setting<Boolean> createTrueBooleanAlt() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * Same as createStringWithSuffix, except that the result is marked required.
     */
    public static Setting<String> createRequiredStringWithSuffix(String suffix) {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix, "").require();
    }

    /**
     * Unlike createStringFromFlag, the flag picks only an ending that is appended to a decoded
     * base. The parentheses are needed because + binds tighter than ?:, and without them the
     * concatenated String would become the condition and fail to compile.
     */
    public static Setting<String> createRequiredStringFromFlag(boolean isConnected) {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (isConnected ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{})), "").require();
    }

    public static Setting<String> createEnabledEmptyStringAlt() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "").enable();
    }

    /**
     * Builds a Long setting with value 0 whose name is a decoded base plus the suffix, following
     * the same concatenation rules as createStringWithSuffix, including a null suffix becoming
     * "null".
     */
    public static Setting<Long> createLongZeroWithSuffix(String suffix) {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix, 0L);
    }

    /**
     * Builds the name the same way as createRequiredStringFromFlag: a decoded base plus one of two
     * decoded endings, required but not enabled.
     */
    public static Setting<String> createStringFromFlagAlt(boolean isConnected) {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (isConnected ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{})), "").require();
    }

    public static Setting<Long> createEnabledLongZeroAlt() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0L).enable();
    }

    public static Setting<String> createRequiredStringWithSuffixAlt(String suffix) {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix, "").require();
    }

    /**
     * Like createStringFromFlag, the flag picks the entire name, and both flags are set.
     */
    public static Setting<String> createEnabledRequiredStringFromFlag(boolean isConnected) {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                isConnected ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{}), "").enable().require();
    }

    public static Setting<String> createEnabledEmptyStringOther() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "").enable();
    }

    public static Setting<Long> createLongZeroWithSuffixAlt(String suffix) {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix, 0L);
    }

    public static Setting<Long> createEnabledLongZeroOther() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0L).enable();
    }

    /**
     * The parameter called key becomes the name field, not the setting key, which comes from
     * StringDecoder.decode. For example, an argument of "a" gives name "a", value "" and required
     * true.
     */
    public static Setting<String> createRequiredNamedEmptyString(String key) {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}), key, "").require();
    }

    public static Setting<String> createEnabledRequiredEmptyStringAlt() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "").enable().require();
    }

    /**
     * The argument is never stored. The name is whatever StringUtils.hashCharsToHex returns for
     * it, and the key is decoded.
     */
    public static Setting<String> createRequiredTextUtilString(String key) {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringUtils.hashCharsToHex(key), "").require();
    }

    public static Setting<String> createEnabledEmptyStringThird() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "").enable();
    }

    /**
     * As with createRequiredNamedEmptyString, the argument becomes the name, and the value is the
     * boxed Integer 0 with no flags.
     */
    public static Setting<Integer> createIntZeroNamed(String key) {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}), key, 0);
    }

    public static Setting<Integer> createEnabledIntMinusOneAlt() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), -1).enable();
    }

    public static Setting<Long> createLongMinusOneAlt() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
    }

    public static Setting<Long> createEnabledLongMinusOne() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
    }

    /**
     * Reads defaultKey at call time as the key, keeps the empty string as the value, and sets
     * enabled.
     */
    public static Setting<String> createEnabledDefaultKeyString() {
        return new Setting<>(defaultKey, StringDecoder.decode(new byte[]{}, new byte[]{}), "").enable();
    }

    /**
     * The literal -1L fixes the type to Setting<Long>. The key is defaultKey, and the setting is
     * enabled.
     */
    public static Setting<Long> createEnabledDefaultKeyLongMinusOne() {
        return new Setting<>(defaultKey,
                StringDecoder.decode(new byte[]{}, new byte[]{}), -1L).enable();
    }

    /**
     * Same as createEnabledDefaultKeyLongMinusOne, except that the unsuffixed -1 makes the value
     * an Integer.
     */
    public static Setting<Integer> createEnabledDefaultKeyIntMinusOne() {
        return new Setting<>(defaultKey, StringDecoder.decode(new byte[]{}, new byte[]{}), -1).enable();
    }

    public static Setting<String> createDefaultEmptyString() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static Setting<String> createDefaultEmptyStringAlt() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static Setting<Boolean> createTrueBooleanOther() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public static Setting<Long> createLongZeroSeventh() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public static Setting<Long> createLongZeroEighth() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public static Setting<Long> createLongMinusOneOther() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
    }

    public static Setting<String> createDefaultEmptyStringOther() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static Setting<String> createRequiredDefaultEmptyString() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "").require();
    }

    public static Setting<String> createRequiredDefaultEmptyStringAlt() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), "").require();
    }

    public static Setting<Long> createLongZeroNinth() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    /**
     * 3600000 equals 60 × 60 × 1000, the number of milliseconds in one hour. Neither flag is set.
     */
    public static Setting<Long> createLongHourMillis() {
        return new Setting<>(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 3600000L);
    }

    /**
     * Reads defaultPrefix at call time as the key, with an empty string value and enabled set.
     */
    public static Setting<String> createEnabledDefaultPrefixString() {
        return new Setting<>(defaultPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}), "").enable();
    }

    /**
     * Stores the argument without a null check, so the constructor's non-null rule holds only at
     * creation. It returns this for chaining.
     */
    public Setting<T> setValue(T value) {
        this.value = value;
        return this;
    }

    /**
     * Replaces the key without validation, so after this call the setting no longer reflects
     * defaultKey or defaultPrefix even if those change.
     */
    public Setting<T> setKey(String key) {
        this.key = key;
        return this;
    }

    /**
     * Replaces the name without validation and returns this, so it can be chained with setKey and
     * setValue.
     */
    public Setting<T> setName(String name) {
        this.name = name;
        return this;
    }

    // the settings the helper-action handler keeps: the user's country, the last timed record (id,
    // key, value, time), the version pair (name, code), an option value and a config level
    public static Setting<String> country() {
        // Each call returns a new instance, so changing one returned setting never affects
        // another. The key is defaultKey as it stands at call time, and neither flag is set.
        return new Setting<>(defaultKey, "helper_country", "");
    }

    public static Setting<Long> recordId() {
        // The literal 0L is boxed to Long. Like the other helper settings, it is neither enabled
        // nor required.
        return new Setting<>(defaultKey, "helper_record_id", 0L);
    }

    public static Setting<String> recordKey() {
        return new Setting<>(defaultKey, "helper_record_key", "");
    }

    public static Setting<String> recordValue() {
        return new Setting<>(defaultKey, "helper_record_value", "");
    }

    /**
     * Same shape as recordId: a defaultKey key, a literal name and a boxed 0L default.
     */
    public static Setting<Long> recordTime() {
        return new Setting<>(defaultKey, "helper_record_time", 0L);
    }

    public static Setting<String> pairKey() {
        return new Setting<>(defaultKey, "helper_pair_key", "");
    }

    public static Setting<Long> pairTime() {
        return new Setting<>(defaultKey, "helper_pair_time", 0L);
    }

    /**
     * The unsuffixed 0 infers Setting<Integer>, unlike the Long-typed record and pair time
     * settings.
     */
    public static Setting<Integer> optionValue() {
        return new Setting<>(defaultKey, "helper_option_value", 0);
    }

    /**
     * An Integer setting with default 0 under defaultKey, with no flags. It is built the same way
     * as optionValue but under its own literal name.
     */
    public static Setting<Integer> configLevel() {
        return new Setting<>(defaultKey, "helper_config_level", 0);
    }
}
