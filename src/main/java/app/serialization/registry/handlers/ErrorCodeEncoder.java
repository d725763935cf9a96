/*
 * Encoder meant for ErrorCodeEvent objects, exposed as one shared INSTANCE; its static initializer
 * describes a single field, errorCode, under protobuf tag 1.
 */
package app.serialization.registry.handlers;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class ErrorCodeEncoder implements ObjectEncoder {
  public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

  // Builds the field descriptor; the result is not kept.
  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    // Tag 1 is the number this field carries on the wire within its message.
    errorCodeTag.tag(1);
    errorCodeBuilder.withProperty(errorCodeTag.build());
    errorCodeBuilder.build();
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // Both casts run before anything else, so a wrong argument type raises ClassCastException.
    ErrorCodeEvent event = (ErrorCodeEvent) obj;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    throw null;
  }
}
