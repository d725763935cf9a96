/*
 * Declares an empty final class whose only member is a no-op public constructor.
 */
package com.weldeza.stepcount.home;

public final class R$bool {



    public R$bool() {
    }
}
