/*
 * Encoder meant for LanguageLogEvent objects, via the shared INSTANCE. Its static block describes
 * two fields: language with protobuf tag 1 and inferenceCommonLogEvent with tag 2.
 */
package app.serialization.registry.handlers;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class LanguageEncoder implements ObjectEncoder {
  public static final LanguageEncoder INSTANCE = new LanguageEncoder();

  // Builds the field descriptors; the results are not kept.
  static {
    FieldDescriptor.Builder languageBuilder = FieldDescriptor.builder("language");
    AtProtobuf languageTag = new AtProtobuf();
    languageTag.tag(1);
    languageBuilder.withProperty(languageTag.build());
    languageBuilder.build();
    FieldDescriptor.Builder inferenceCommonLogEventBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceCommonLogEventTag = new AtProtobuf();
    // Here inferenceCommonLogEvent takes tag 2, while InferenceCommonLogEncoder gives the same
    // name tag 1; tags count only within their own message.
    inferenceCommonLogEventTag.tag(2);
    inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build());
    inferenceCommonLogEventBuilder.build();
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // Both casts must succeed, else ClassCastException, before the method goes on.
    LanguageLogEvent event = (LanguageLogEvent) obj;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    throw null;
  }
}
