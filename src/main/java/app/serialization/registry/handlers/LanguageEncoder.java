/*
 * Encodes LanguageLogEvent objects against two fields, language tagged 1 and
 * inferenceCommonLogEvent tagged 2. Both descriptors are built in the static block when the class
 * loads, and INSTANCE is the shared encoder.
 */
package app.serialization.registry.handlers;

import app.serialization.encoder.FieldDescriptorFactory;
import app.serialization.encoder.FieldDescriptorFactory.FieldDescriptor;
import app.serialization.encoder.ObjectEncoder;
import app.serialization.encoder.ObjectEncoderContext;

public final class LanguageEncoder implements ObjectEncoder {
  public static final LanguageEncoder INSTANCE = new LanguageEncoder();

  // Builds the field descriptors; the results are not kept.
  static {
    FieldDescriptor languageBuilder = FieldDescriptorFactory.of("language");
    MessageBuilder languageTag = new MessageBuilder();
    languageTag.setTag(1);
    languageBuilder.withProperty(languageTag.build());
    languageBuilder.build();
    FieldDescriptor inferenceCommonLogEventBuilder =
        FieldDescriptorFactory.of("inferenceCommonLogEvent");
    MessageBuilder inferenceCommonLogEventTag = new MessageBuilder();
    // Tags are numbered per encoder: the same inferenceCommonLogEvent name takes tag 1 in
    // InferenceCommonLogEncoder but 2 here.
    inferenceCommonLogEventTag.setTag(2);
    inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build());
    inferenceCommonLogEventBuilder.build();
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // Only a LanguageLogEvent is accepted; any other type fails at this cast with
    // ClassCastException.
    LanguageLogEvent event = (LanguageLogEvent) obj;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    throw null;
  }
}
