/*
 * Encodes DetectionLogEvent objects against three fields, inferenceCommonLogEvent, imageInfo and
 * detectorOptions, tagged 1, 2 and 3. When the class loads, the static block builds each
 * descriptor in turn, pairing a name from FieldDescriptorFactory.of with a MessageBuilder tag.
 * INSTANCE is the shared, stateless encoder.
 */
package app.serialization.registry.handlers;

import app.serialization.encoder.FieldDescriptorFactory;
import app.serialization.encoder.FieldDescriptorFactory.FieldDescriptor;
import app.serialization.encoder.ObjectEncoder;
import app.serialization.encoder.ObjectEncoderContext;

public final class InferenceCommonLogEncoder implements ObjectEncoder {
  public static final InferenceCommonLogEncoder INSTANCE = new InferenceCommonLogEncoder();

  // Builds the field descriptors; the results are not kept.
  static {
    FieldDescriptor inferenceCommonLogEventBuilder =
        FieldDescriptorFactory.of("inferenceCommonLogEvent");
    MessageBuilder inferenceCommonLogEventTag = new MessageBuilder();
    inferenceCommonLogEventTag.setTag(1);
    inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build());
    inferenceCommonLogEventBuilder.build();
    // Each field repeats the same steps with the tag raised by one, so each of the three names
    // gets its own number.
    FieldDescriptor imageInfoBuilder = FieldDescriptorFactory.of("imageInfo");
    MessageBuilder imageInfoTag = new MessageBuilder();
    imageInfoTag.setTag(2);
    imageInfoBuilder.withProperty(imageInfoTag.build());
    imageInfoBuilder.build();
    FieldDescriptor detectorOptionsBuilder = FieldDescriptorFactory.of("detectorOptions");
    MessageBuilder detectorOptionsTag = new MessageBuilder();
    detectorOptionsTag.setTag(3);
    detectorOptionsBuilder.withProperty(detectorOptionsTag.build());
    detectorOptionsBuilder.build();
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // The event class name differs from the encoder's name, and this cast decides which objects
    // are accepted.
    DetectionLogEvent event = (DetectionLogEvent) obj;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    throw null;
  }
}
