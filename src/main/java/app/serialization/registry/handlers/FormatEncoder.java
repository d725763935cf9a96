/*
 * Encoder meant for FormatInfo objects, reached through the shared INSTANCE; class loading
 * describes one field, format, carrying protobuf tag 1.
 */
package app.serialization.registry.handlers;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class FormatEncoder implements ObjectEncoder {
  public static final FormatEncoder INSTANCE = new FormatEncoder();

  // Builds the field descriptor; the result is not kept.
  static {
    FieldDescriptor.Builder formatBuilder = FieldDescriptor.builder("format");
    AtProtobuf formatTag = new AtProtobuf();
    // Tag numbers are scoped to each message, so reusing 1 here does not clash with the other
    // encoders.
    formatTag.tag(1);
    formatBuilder.withProperty(formatTag.build());
    formatBuilder.build();
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // A non-FormatInfo argument fails this cast with ClassCastException.
    FormatInfo formatInfo = (FormatInfo) obj;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    throw null;
  }
}
