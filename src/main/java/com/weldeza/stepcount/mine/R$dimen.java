/*
 * An empty final class that has only a public no-argument constructor.
 */
package com.weldeza.stepcount.mine;

public final class R$dimen {
    public R$dimen() {
    }
}
