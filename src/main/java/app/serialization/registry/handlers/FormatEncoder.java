/*
 * Encodes FormatInfo objects against a single field, format, tagged 1. The static block assembles
 * that descriptor once when the class loads, and INSTANCE is the shared encoder.
 */
package app.serialization.registry.handlers;

import app.serialization.encoder.FieldDescriptorFactory;
import app.serialization.encoder.FieldDescriptorFactory.FieldDescriptor;
import app.serialization.encoder.ObjectEncoder;
import app.serialization.encoder.ObjectEncoderContext;

public final class FormatEncoder implements ObjectEncoder {
  public static final FormatEncoder INSTANCE = new FormatEncoder();

  // Builds the field descriptor; the result is not kept.
  static {
    FieldDescriptor formatBuilder = FieldDescriptorFactory.of("format");
    MessageBuilder formatTag = new MessageBuilder();
    formatTag.setTag(1);
    formatBuilder.withProperty(formatTag.build());
    formatBuilder.build();
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // The casts fix the argument types: obj must be a FormatInfo and ctx an ObjectEncoderContext.
    FormatInfo formatInfo = (FormatInfo) obj;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    throw null;
  }
}
