/*
 * Checks, once per process, whether ten classes can be loaded by name, and keeps each answer in a
 * static flag. The constructor runs every probe and stores its result. A shared bit mask in m lets
 * a probe detect that it already ran; on later calls it returns the stored flag instead of loading
 * again. Each probe sends its outcome and the current mask to the logging methods of d. Callers
 * get the single instance through a() and then read the combined answer or three single flags.
 */
package cn.jiguang.bn;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import cn.jiguang.report2.d;
import app.main.module.codec.StringDecoder;

public class c {
    /**
     * Singleton instance; a() assigns it on the first call.
     */
    public static volatile c k;
    public static final Object l = new Object();
    // Each probe sets its own bit here once it has run, so it is only done once.
    public static AtomicInteger m = new AtomicInteger(0);
    /**
     * Probe results, filled by the constructor: a from e(), b from f(), c from g(), d_3 from h(),
     * e from i(), f from k(), g from j(), h from l(), i from m(), j from n().
     */
    public static boolean a, b, c, d_3, e, f, g, h, i, j;

    /**
     * On first construction all mask bits are clear, so every probe really loads its class. The
     * running mask after each probe is 1, 3, 7, 15, 31, then 95 (k adds 0x40 before j adds 0x20),
     * 127, 255, 511 and 1023.
     */
    public c() {
        a = e();
        b = f();
        c = g();
        d_3 = h();
        e = i();
        f = k();
        g = j();
        h = l();
        i = m();
        j = n();
    }

    /**
     * Creates the instance on the first call and returns that same instance after that.
     */
    public static c a() {
        if (k == null)
            k = new c();
        return k;
    }

    /**
     * Probe for bit 0x01; all ten probes follow this pattern with their own bit and result field.
     */
    public static boolean e() {
        boolean available = false;
        int state = 0;
        try {
            // The bit is already set, so the class was probed before. The method returns field a
            // instead. That field holds a real result only after the constructor has assigned it.
            // Until then it is false.
            if ((m.intValue() & 0x01) != 0) {
                d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return a;
            } else {
                // Because the bit was clear, adding it has the same effect as setting it. state
                // receives the new mask, for example 1 on the first run.
                state = m.addAndGet(0x01);
                // The bit is set before the lookup, so a class that is missing also counts as
                // probed. Errors other than ClassNotFoundException, such as a linkage error, are
                // not caught here and leave the method.
                Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                available = true;
            }
        } catch (ClassNotFoundException ex) {
            // When the class is missing, available stays false, and control falls through to the
            // summary log below.
            d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage());
        }
        // Reached only on the probing path, so state is never zero here.
        d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + available + StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        return available;
    }

    /**
     * Probe for bit 0x02, with its result kept in b. b() returns it, and a(Context) uses it.
     */
    public static boolean f() {
        boolean available = false;
        int state = 0;
        try {
            if ((m.intValue() & 0x02) != 0) {
                d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return b;
            } else {
                state = m.addAndGet(0x02);
                Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                available = true;
            }
        } catch (ClassNotFoundException ex) {
            d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage());
        }
        d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + available + StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        return available;
    }

    /**
     * Probe for bit 0x04, with its result kept in c.
     */
    public static boolean g() {
        boolean available = false;
        int state = 0;
        try {
            if ((m.intValue() & 0x04) != 0) {
                d.c(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                return c;
            } else {
                state = m.addAndGet(0x04);
                Class.forName(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                available = true;
            }
        } catch (ClassNotFoundException ex) {
            d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage());
        }
        d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + available + StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        return available;
    }

    /**
     * Probe for bit 0x08. Its result goes to d_3, because d already names the imported logging
     * class.
     */
    public static boolean h() {
        boolean available = false;
        int state = 0;
        try {
            if ((m.intValue() & 0x08) != 0) {
                d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return d_3;
            } else {
                state = m.addAndGet(0x08);
                Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                available = true;
            }
        } catch (ClassNotFoundException ex) {
            d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage());
        }
        d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + available + StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        return available;
    }

    /**
     * Probe for bit 0x10, with its result kept in e. d() returns it, and a(Context) uses it.
     */
    public static boolean i() {
        boolean available = false;
        int state = 0;
        try {
            if ((m.intValue() & 0x10) != 0) {
                d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return e;
            } else {
                state = m.addAndGet(0x10);
                Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                available = true;
            }
        } catch (ClassNotFoundException ex) {
            d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage());
        }
        d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + available + StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        return available;
    }

    /**
     * Probe for bit 0x20, with its result kept in g. On the first run the constructor calls it
     * after k(), so state is 127 rather than 63.
     */
    public static boolean j() {
        boolean available = false;
        int state = 0;
        try {
            if ((m.intValue() & 0x20) != 0) {
                d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return g;
            } else {
                state = m.addAndGet(0x20);
                Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                available = true;
            }
        } catch (ClassNotFoundException ex) {
            d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage());
            // available is already false at this point, so this assignment does not change the
            // result compared with the other probes.
            available = false;
        }
        d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + available + StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        return available;
    }

    /**
     * Probe for bit 0x40, with its result kept in f. On the first run it precedes j(), so state is
     * 31 + 64 = 95.
     */
    public static boolean k() {
        boolean available = false;
        int state = 0;
        try {
            if ((m.intValue() & 0x40) != 0) {
                d.c(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                return f;
            } else {
                state = m.addAndGet(0x40);
                Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                available = true;
            }
        } catch (ClassNotFoundException ex) {
            d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage());
        }
        d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + available + StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        return available;
    }

    /**
     * Probe for bit 0x80, with its result kept in h.
     */
    public static boolean l() {
        boolean available = false;
        int state = 0;
        try {
            if ((m.intValue() & 0x80) != 0) {
                d.c(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                return h;
            } else {
                state = m.addAndGet(0x80);
                Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                available = true;
            }
        } catch (ClassNotFoundException ex) {
            d.a(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + ex.getMessage());
        }
        d.a(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + available + StringDecoder.decode(new byte[]{},
                new byte[]{}) + state);
        return available;
    }

    /**
     * Probe for bit 0x100, with its result kept in i.
     */
    public static boolean m() {
        boolean available = false;
        int state = 0;
        try {
            if ((m.intValue() & 0x100) != 0) {
                d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return i;
            } else {
                state = m.addAndGet(0x100);
                Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                available = true;
            }
        } catch (ClassNotFoundException ex) {
            d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage());
        }
        d.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + available + StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        return available;
    }

    /**
     * Probe for bit 0x200, with its result kept in j. It is the last probe the constructor runs,
     * so on the first run state is 1023, with all ten bits set.
     */
    public static boolean n() {
        boolean available = false;
        int state = 0;
        try {
            if ((m.intValue() & 0x200) != 0) {
                d.c(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                return j;
            } else {
                state = m.addAndGet(0x200);
                Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                available = true;
            }
        } catch (ClassNotFoundException ex) {
            d.a(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + ex.getMessage());
        }
        d.a(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + available + StringDecoder.decode(new byte[]{},
                new byte[]{}) + state);
        return available;
    }

    /**
     * Returns true when any one of the classes probed by f(), e() or i() could be loaded. The
     * context argument is not read. The answer is logged before it is returned.
     */
    public boolean a(Context context) {
        boolean available = false;
        if (b || a || e) {
            available = true;
        }
        d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + available);
        return available;
    }

    /**
     * Result of the f() probe.
     */
    public boolean b() {
        return b;
    }

    /**
     * Result of the e() probe, kept in field a.
     */
    public boolean c() {
        return a;
    }

    /**
     * Result of the i() probe, kept in field e.
     */
    public boolean d() {
        return e;
    }
}
