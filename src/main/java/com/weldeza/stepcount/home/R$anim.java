/*
 * Declares an empty final class whose only member is a no-op public constructor.
 */
package com.weldeza.stepcount.home;

public final class R$anim {



    public R$anim() {
    }
}
