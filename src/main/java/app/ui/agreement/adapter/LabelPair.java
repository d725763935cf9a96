package app.ui.agreement.adapter;

import app.main.module.codec.StringDecoder;

public final class LabelPair {
    public final int firstRes;
    public final int secondRes;

    public LabelPair(int firstRes, int secondRes) {
        this.firstRes = firstRes;
        this.secondRes = secondRes;
    }

    public final int getFirstRes() {
        return firstRes;
    }

    public final int getSecondRes() {
        return secondRes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LabelPair)) return false;
        LabelPair pair = (LabelPair) other;
        return this.firstRes == pair.firstRes &&
                this.secondRes == pair.secondRes;
    }

    @Override
    public int hashCode() {
        return firstRes * 31 + secondRes;
    }

    @androidx.annotation.NonNull
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + firstRes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + secondRes + ")";
    }
}
