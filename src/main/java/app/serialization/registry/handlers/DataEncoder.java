package app.serialization.registry.handlers;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Writes one object as protobuf onto a stream with the encoders it is given. firebase-encoders-proto's
 * own writer for this (ProtobufDataEncoderContext) is package-private, so the maps are handed to its
 * public ProtobufEncoder, which writes through that writer.
 */
final class DataEncoder {
  private final OutputStream output;
  private final Map objectEncoders;
  private final Map valueEncoders;
  private final ObjectEncoder fallbackEncoder;

  DataEncoder(
      OutputStream output, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
    this.output = output;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  void encode(Object obj) throws IOException {
    ProtobufEncoder.Builder builder = ProtobufEncoder.builder();
    // Value encoders first: registering a class's object encoder drops its value encoder, so where a
    // class is in both maps the object encoder is the one used, as the writer looks it up first.
    for (Map.Entry entry : (Iterable<Map.Entry>) valueEncoders.entrySet()) {
      builder.registerEncoder((Class) entry.getKey(), (ValueEncoder) entry.getValue());
    }
    for (Map.Entry entry : (Iterable<Map.Entry>) objectEncoders.entrySet()) {
      builder.registerEncoder((Class) entry.getKey(), (ObjectEncoder) entry.getValue());
    }
    builder.registerFallbackEncoder(fallbackEncoder);
    builder.build().encode(obj, output);
  }
}
