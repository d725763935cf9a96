/*
 * Encoder meant for DetectionLogEvent objects, used via the shared INSTANCE. Its static block
 * describes three fields in tag order: inferenceCommonLogEvent as 1, imageInfo as 2 and
 * detectorOptions as 3. Each descriptor follows the same steps: start a builder from the field
 * name, attach an AtProtobuf property carrying the tag, then build.
 */
package app.serialization.registry.handlers;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class InferenceCommonLogEncoder implements ObjectEncoder {
  public static final InferenceCommonLogEncoder INSTANCE = new InferenceCommonLogEncoder();

  // Builds the field descriptors; the results are not kept.
  static {
    FieldDescriptor.Builder inferenceCommonLogEventBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    AtProtobuf inferenceCommonLogEventTag = new AtProtobuf();
    inferenceCommonLogEventTag.tag(1);
    inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build());
    inferenceCommonLogEventBuilder.build();
    // Tag 2 keeps imageInfo distinct from the first field on the wire; tags must stay unique
    // within this message.
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    AtProtobuf imageInfoTag = new AtProtobuf();
    imageInfoTag.tag(2);
    imageInfoBuilder.withProperty(imageInfoTag.build());
    imageInfoBuilder.build();
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = new AtProtobuf();
    detectorOptionsTag.tag(3);
    detectorOptionsBuilder.withProperty(detectorOptionsTag.build());
    detectorOptionsBuilder.build();
  }

  @Override
  public final void encode(Object obj, Object ctx) {
    // A wrong argument type fails here with ClassCastException.
    DetectionLogEvent event = (DetectionLogEvent) obj;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
    throw null;
  }
}
