/*
 * Annotation carrying a required version and a type that defaults to DEFAULT.
 */
package app.serialization.registry.handlers;

import com.google.android.gms.internal.mlkit_vision_common.zzag;

public @interface ConnectivityHelper {
  int version();

  zzag type() default zzag.DEFAULT;
}
