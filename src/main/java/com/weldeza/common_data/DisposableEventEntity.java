/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package com.weldeza.common_data;

import androidx.annotation.Keep;

@Keep
public final class DisposableEventEntity {

}
