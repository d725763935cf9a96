/*
 * Encoder meant for IdentifiedLanguageResult objects through a single shared INSTANCE; when the
 * class loads, its static block describes the one field identifiedLanguage with protobuf tag 1.
 */
package app.serialization.registry.handlers;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class IdentifiedLanguageEncoder implements ObjectEncoder {
  /**
   * Created during class initialization before the static block below runs, since static
   * initializers run in source order.
   */
  public static final IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();

  // Builds the field descriptor; the result is not kept.
  static {
    FieldDescriptor.Builder identifiedLanguageBuilder = FieldDescriptor.builder("identifiedLanguage");
    AtProtobuf identifiedLanguageTag = new AtProtobuf();
    identifiedLanguageTag.tag(1);
    identifiedLanguageBuilder.withProperty(identifiedLanguageTag.build());
    identifiedLanguageBuilder.build();
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // Casting first means a wrong object or context type fails with ClassCastException.
    IdentifiedLanguageResult result = (IdentifiedLanguageResult) obj;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    throw null;
  }
}
