// Stand-in for the JCore SDK's typed setting under its short name cn.jiguang.g.a (not in the project): the
// core's cache9.Setting, with the short-named factories its callers use. Each factory's type and default come
// from its callers; the SDK's own key names are hidden, so each setting is kept under its factory's name, but
// for the UDP address answer's (by/o), which are the connect code's own settings (cleared by
// RegisterHelper.resetCache in the order by/o writes them, read by ServerConnector and AddressResolver).
package cn.jiguang.g;

import cn.jiguang.cache9.Setting;

public class a<T> extends Setting<T> {

    public a(String name, T value) {
        super(defaultKey, name, value);
    }

    // a setting the connect code reads through cache9.Setting's own factory: its key, name and flags
    private a(Setting<T> setting) {
        super(setting.key, setting.name, setting.value, setting.enabled, setting.required);
    }

    public a<T> a(T value) {
        setValue(value);
        return this;
    }

    // whether the crash store captures (b/a; on, as its field starts, until switched off)
    public static a<Boolean> b() {
        return new a<>("g_b", true);
    }

    // the UDP address that answered, per address family (by/o)
    public static a<String> b(boolean ipv4) {
        return new a<>(ipv4 ? "g_b_v4" : "g_b_v6", "");
    }

    // the encrypted client record (cf/c)
    public static a<String> c() {
        return new a<>("g_c", "");
    }

    // the last report time (bn/f)
    public static a<Long> d() {
        return new a<>("g_d", 0L);
    }

    // an address from the UDP answer, per flag (by/o)
    public static a<String> d(boolean second) {
        return new a<>(Setting.createRequiredStringFromFlag(second));
    }

    public static a<String> J() {
        return new a<>(Setting.createEmptyStringThird());
    }

    public static a<Boolean> L() {
        return new a<>("g_L", false);
    }

    public static a<String> O() {
        return new a<>(Setting.createRequiredEmptyStringAlt());
    }

    public static a<String> P() {
        return new a<>(Setting.createRequiredEmptyStringThird());
    }

    public static a<Integer> Q() {
        return new a<>("g_Q", 0);
    }

    public static a<Long> R() {
        return new a<>(Setting.createLongZeroSeventh());
    }

    public static a<String> T() {
        return new a<>(Setting.createRequiredEmptyStringFourth());
    }

    public static a<String> W() {
        return new a<>("g_W", "");
    }

    // the start delay in seconds (bt/a)
    public static a<Integer> ac() {
        return new a<>("g_ac", 0);
    }
}
