/*
 * Keeps the SDK's configuration items as public static fields of one final class, and builds every
 * one of them once, when the class is initialized. Most items pair a key returned by
 * StringDecoder.decode with a typed default of int, boolean, long, float, double, String, list or
 * object, while several compound items take no arguments and set themselves up in their own
 * constructors. The JVM runs the initializers top to bottom, so the first use of any field, or of
 * init(), builds them all, including the ConnectionHelper call behind one default. No field is
 * final, so any code may swap an item, and a reference copied before a swap keeps pointing at the
 * old item.
 */
package com.kwad.sdk.core.config;

import com.kwad.sdk.core.config.item.AdConfigItem;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.DoubleConfigItem;
import com.kwad.sdk.core.config.item.FloatConfigItem;
import com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.kwad.sdk.core.config.item.JsonConfigItem;
import com.kwad.sdk.core.config.item.ListConfigItem;
import com.kwad.sdk.core.config.item.LongConfigItem;
import com.kwad.sdk.core.config.item.ObjectConfigItem;
import com.kwad.sdk.core.config.item.SingleKeyConfigItem;
import com.kwad.sdk.core.config.item.StringConfigItem;
import com.kwad.sdk.core.config.item.UrlConfigItem;
import com.kwad.sdk.core.network.ConnectionHelper;

import java.util.ArrayList;

import app.main.module.codec.StringDecoder;

/**
 * All members are static, so an instance of this class carries no state. Because the class
 * declares no constructor, the compiler supplies a public no-argument one.
 */
public final class ConfigRegistry {
    /**
     * Every keyed item calls StringDecoder.decode with two new byte arrays while the class
     * initializes. If decode throws, class initialization fails with ExceptionInInitializerError
     * and every later use of the class fails with NoClassDefFoundError. The JVM holds its
     * class-initialization lock while these initializers run, so a thread that reaches this class
     * first sees each field already assigned.
     */
    public static IntConfigItem intConfig001 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 20);

    public static IntConfigItem intConfig002 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

    public static IntConfigItem intConfig003 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig004 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

    public static IntConfigItem intConfig005 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig006 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

    /**
     * The int items differ only in key and default; their defaults range from negative values
     * further down to 800 here at intConfig016, so no reader can assume a fixed scale across them.
     */
    public static IntConfigItem intConfig007 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 200);

    public static IntConfigItem intConfig008 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig009 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig010 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig011 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig012 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig013 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig014 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig015 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 15);

    public static IntConfigItem intConfig016 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 800);

    /**
     * Boolean items begin here; defaults are mostly false, though later items such as
     * booleanConfig007 to booleanConfig009 and booleanConfig023 to booleanConfig026 default to
     * true, so a missing value does not always mean off.
     */
    public static BooleanConfigItem booleanConfig001 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    /**
     * The 0L literal already has type long, so it needs no boxing call, unlike the Long.valueOf
     * defaults further down.
     */
    public static LongConfigItem longConfig001 = new LongConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

    public static BooleanConfigItem booleanConfig002 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    public static BooleanConfigItem booleanConfig003 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    public static IntConfigItem intConfig017 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

    public static StringConfigItem stringConfig001 = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

    public static StringConfigItem stringConfig002 = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

    public static BooleanConfigItem booleanConfig004 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    /**
     * This object item defaults to null, so code that reads it before any value is set must handle
     * a null result.
     */
    public static ObjectConfigItem objectConfig001 = new ObjectConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), null);

    /**
     * Each list item gets its own ArrayList, so the three list defaults are separate objects. A
     * capacity of zero only sizes the initial backing array, and the list still grows when
     * elements are added.
     */
    public static ListConfigItem listConfig001 = new ListConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), new ArrayList<>(0));

    public static ListConfigItem listConfig002 = new ListConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), new ArrayList<>(0));

    public static ListConfigItem listConfig003 = new ListConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), new ArrayList<>(0));

    /**
     * The fully qualified name is needed because TipsConfigItem is not imported. This item gets no
     * key or default here, so whatever key and initial state it has come from its own constructor.
     */
    public static com.kwad.sdk.core.config.item.TipsConfigItem tipsConfig = new com.kwad.sdk.core.config.item.TipsConfigItem();

    public static com.kwad.sdk.core.config.item.CommonConfigItem commonConfig = new com.kwad.sdk.core.config.item.CommonConfigItem();

    /**
     * Like tipsConfig, this compound item takes no key or default from this class and relies on
     * its own constructor.
     */
    public static InstallActivateReminderConfigItem installReminderConfig = new InstallActivateReminderConfigItem();

    public static AdConfigItem adConfig = new AdConfigItem();

    /**
     * Unlike the other compound items, this URL item receives a decoded key and a string default
     * here, the same two-argument shape as StringConfigItem.
     */
    public static UrlConfigItem urlConfig = new UrlConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

    /**
     * The JSON item, like the other no-argument items, is built without a key from this class.
     */
    public static JsonConfigItem jsonConfig = new JsonConfigItem();

    public static IntConfigItem intConfig018 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig019 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig020 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig021 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);

    public static IntConfigItem intConfig022 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig023 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig024 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    /**
     * Only a key is passed, with no default argument, so any fallback value is set inside
     * SingleKeyConfigItem.
     */
    public static SingleKeyConfigItem singleKeyConfig = new SingleKeyConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static IntConfigItem intConfig025 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig026 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig027 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig028 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig029 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

    public static IntConfigItem intConfig030 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig031 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig032 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

    public static IntConfigItem intConfig033 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

    public static StringConfigItem stringConfig003 = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

    public static StringConfigItem stringConfig004 = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

    public static StringConfigItem stringConfig005 = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

    /**
     * A negative default of -3; code that reads this item must not assume a non-negative value.
     */
    public static IntConfigItem intConfig034 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), -3);

    public static BooleanConfigItem booleanConfig005 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    /**
     * Not imported, so the fully qualified name is written out; as a no-argument item it gets
     * nothing from this class.
     */
    public static com.kwad.sdk.core.config.item.HostConfigItem hostConfig = new com.kwad.sdk.core.config.item.HostConfigItem();

    public static BooleanConfigItem booleanConfig006 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    public static BooleanConfigItem booleanConfig007 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    public static BooleanConfigItem booleanConfig008 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    public static BooleanConfigItem booleanConfig009 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    public static BooleanConfigItem booleanConfig010 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    public static IntConfigItem intConfig035 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    /**
     * Another negative default, -1, which a reader must handle as a legal value.
     */
    public static IntConfigItem intConfig036 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

    public static BooleanConfigItem booleanConfig011 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    public static IntConfigItem intConfig037 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig038 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static StringConfigItem stringConfig006 = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

    public static StringConfigItem stringConfig007 = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

    public static IntConfigItem intConfig039 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

    /**
     * The default is computed once, by calling ConnectionHelper.getDefaultUserAgent() during class
     * initialization, after every field above it is built. The value is fixed at that moment, and
     * an exception from the call aborts initialization of the whole class.
     */
    public static StringConfigItem stringConfig008 = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), ConnectionHelper.getDefaultUserAgent());

    public static IntConfigItem intConfig040 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig041 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);

    public static IntConfigItem intConfig042 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);

    public static IntConfigItem intConfig043 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

    public static BooleanConfigItem booleanConfig012 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    /**
     * 0.3F is stored as the nearest float, which is not exactly 0.3, so exact equality checks
     * against a decimal 0.3 can fail.
     */
    public static FloatConfigItem floatConfig001 = new FloatConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0.3F);

    /**
     * A negative float default of -1.0F, so readers must allow values below zero.
     */
    public static FloatConfigItem floatConfig002 = new FloatConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), -1.0F);

    public static FloatConfigItem floatConfig003 = new FloatConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0.0F);

    public static BooleanConfigItem booleanConfig013 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    public static BooleanConfigItem booleanConfig014 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    public static IntConfigItem intConfig044 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

    /**
     * This fully qualified name refers to the same BooleanConfigItem type that is imported above,
     * so the field behaves like the other boolean items.
     */
    public static com.kwad.sdk.core.config.item.BooleanConfigItem booleanConfig015 = new com.kwad.sdk.core.config.item.BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    public static IntConfigItem intConfig045 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

    public static BooleanConfigItem booleanConfig016 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    public static com.kwad.sdk.core.config.item.BooleanConfigItem booleanConfig017 = new com.kwad.sdk.core.config.item.BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    /**
     * The default is boxed into a Long explicitly before it reaches the constructor.
     */
    public static LongConfigItem longConfig002 = new LongConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(52428800L));

    /**
     * This object item uses a three-argument constructor, with an empty string and false after the
     * key, unlike objectConfig001, which passes only a null default.
     */
    public static ObjectConfigItem objectConfig002 = new ObjectConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "", false);

    /**
     * Boxed into a Long the same way as longConfig002.
     */
    public static LongConfigItem longConfig003 = new LongConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(1000L));

    public static IntConfigItem intConfig046 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

    public static IntConfigItem intConfig047 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static BooleanConfigItem booleanConfig018 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    public static BooleanConfigItem booleanConfig019 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    public static IntConfigItem intConfig048 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

    /**
     * The qualified IntConfigItem name is the same type as the imported one.
     */
    public static com.kwad.sdk.core.config.item.IntConfigItem intConfig049 = new com.kwad.sdk.core.config.item.IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    /**
     * Another no-argument compound item, not imported, so written with its full package name.
     */
    public static com.kwad.sdk.core.config.item.ExtraConfigItem extraConfig = new com.kwad.sdk.core.config.item.ExtraConfigItem();

    /**
     * Only a key is given here, so this long item's default is whatever the one-argument
     * LongConfigItem constructor assigns.
     */
    public static LongConfigItem longConfig004 = new LongConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * A default of 100 for intConfig050, one of the larger int defaults next to 200 and 800 above.
     */
    public static IntConfigItem intConfig050 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 100);

    /**
     * Float default of 1.0F, exactly representable as a float, unlike the 0.3F default above.
     */
    public static FloatConfigItem floatConfig004 = new FloatConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1.0F);

    public static IntConfigItem intConfig051 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig052 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    public static IntConfigItem intConfig053 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    /**
     * The string items from here through stringConfig015 all take an empty literal as default, the
     * same as the string items above except stringConfig008.
     */
    public static StringConfigItem stringConfig009 = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

    public static StringConfigItem stringConfig010 = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

    public static StringConfigItem stringConfig011 = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

    public static BooleanConfigItem booleanConfig020 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    public static StringConfigItem stringConfig012 = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

    public static IntConfigItem intConfig054 = new IntConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

    public static BooleanConfigItem booleanConfig021 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    public static BooleanConfigItem booleanConfig022 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    public static StringConfigItem stringConfig013 = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

    public static StringConfigItem stringConfig014 = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

    public static StringConfigItem stringConfig015 = new StringConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

    /**
     * The D suffix makes the literal 1 a double, which matches the DoubleConfigItem default.
     */
    public static DoubleConfigItem doubleConfig001 = new DoubleConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), 1D);

    public static BooleanConfigItem booleanConfig023 = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    /**
     * Qualified name of the imported BooleanConfigItem type; the default is true like the
     * neighbouring items.
     */
    public static com.kwad.sdk.core.config.item.BooleanConfigItem booleanConfig024 = new com.kwad.sdk.core.config.item.BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    public static com.kwad.sdk.core.config.item.BooleanConfigItem booleanConfig025 = new com.kwad.sdk.core.config.item.BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    /**
     * The last field initialized; because initializers run in textual order, it is assigned after
     * every item above, and it is the last item built before a first call to init() returns.
     */
    public static com.kwad.sdk.core.config.item.BooleanConfigItem booleanConfig026 = new com.kwad.sdk.core.config.item.BooleanConfigItem(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

    // Calling this forces the static config items above to be created.
    public static void init() {}
}
