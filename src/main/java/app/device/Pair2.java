package app.device;

import app.main.module.codec.StringDecoder;

/**
 * 自定义的二元组数据类
 */
public final class Pair2 {

    public final int first;
    public final long second;

    public Pair2(final int first, final long second) {
        this.first = first;
        this.second = second;
    }

    public final long getSecond() {
        return second;
    }

    public final int getFirst() {
        return first;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Pair2)) return false;

        Pair2 pair2 = (Pair2) o;

        if (first != pair2.first) return false;
        return second == pair2.second;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(first);
        result = 31 * result + Long.hashCode(second);
        return result;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + first + StringDecoder.decode(new byte[]{}, new byte[]{}) + second + ")";
    }
}
