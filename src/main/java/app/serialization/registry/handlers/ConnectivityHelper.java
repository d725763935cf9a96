/*
 * Annotation type with a required int version and an integer encoding defaulting to DEFAULT.
 */
package app.serialization.registry.handlers;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public @interface ConnectivityHelper {
  int version();

  IntEncoding type() default IntEncoding.DEFAULT;
}
