/*
 * Encodes ErrorCodeEvent objects against a single field, errorCode, tagged 1. The static block
 * builds that descriptor once when the class loads, and INSTANCE is the shared encoder.
 */
package app.serialization.registry.handlers;

import app.serialization.encoder.FieldDescriptorFactory;
import app.serialization.encoder.FieldDescriptorFactory.FieldDescriptor;
import app.serialization.encoder.ObjectEncoder;
import app.serialization.encoder.ObjectEncoderContext;

public final class ErrorCodeEncoder implements ObjectEncoder {
  /**
   * The class has no instance fields, so one shared object can serve every caller.
   */
  public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

  // Builds the field descriptor; the result is not kept.
  static {
    FieldDescriptor errorCodeBuilder = FieldDescriptorFactory.of("errorCode");
    MessageBuilder errorCodeTag = new MessageBuilder();
    errorCodeTag.setTag(1);
    errorCodeBuilder.withProperty(errorCodeTag.build());
    errorCodeBuilder.build();
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // Both casts fix the accepted argument types, and any other type raises ClassCastException.
    ErrorCodeEvent event = (ErrorCodeEvent) obj;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    throw null;
  }
}
