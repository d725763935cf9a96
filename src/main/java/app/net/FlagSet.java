/*
 * Mutable bit set held in one long; add ORs bits in place and returns this for chaining.
 */
package app.net;

/**
 * A set of bit flags packed into a single long.
 */
public class FlagSet {
    public static final FlagSet EMPTY = FlagSet.create();

    public long flags;

    public FlagSet(long flags) {
        this.flags = flags;
    }

    public static FlagSet create() {
        return FlagSet.empty();
    }

    public static FlagSet empty() {
        return new FlagSet(0L);
    }

    public FlagSet add(int flag) {
        // A negative int sign-extends when cast, so add(-1) sets all 64 bits.
        flags |= (long) flag;
        return this;
    }

    public boolean contains(int flag) {
        // True only when every bit of flag is set, so contains(0) is always true.
        return (flags & flag) == flag;
    }
}
