/*
 * Encodes IdentifiedLanguageResult objects against one field, identifiedLanguage, tagged 1.
 * Loading the class sets up both the INSTANCE field and that descriptor.
 */
package app.serialization.registry.handlers;

import app.serialization.encoder.FieldDescriptorFactory;
import app.serialization.encoder.FieldDescriptorFactory.FieldDescriptor;
import app.serialization.encoder.ObjectEncoder;
import app.serialization.encoder.ObjectEncoderContext;

public final class IdentifiedLanguageEncoder implements ObjectEncoder {
  /**
   * The encoder holds no state, so this one shared object can be reused across calls.
   */
  public static final IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();

  // Builds the field descriptor; the result is not kept.
  static {
    FieldDescriptor identifiedLanguageBuilder = FieldDescriptorFactory.of("identifiedLanguage");
    MessageBuilder identifiedLanguageTag = new MessageBuilder();
    identifiedLanguageTag.setTag(1);
    identifiedLanguageBuilder.withProperty(identifiedLanguageTag.build());
    identifiedLanguageBuilder.build();
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // A wrong argument type stops here with ClassCastException, before the context is cast.
    IdentifiedLanguageResult result = (IdentifiedLanguageResult) obj;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    throw null;
  }
}
