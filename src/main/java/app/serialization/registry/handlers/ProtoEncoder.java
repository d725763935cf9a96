/*
 * Turns an object into a byte array by handing it to a DataEncoder with the encoder maps and
 * fallback fixed at construction. Each call writes into its own new in-memory stream, so calls
 * share no output buffer.
 */
package app.serialization.registry.handlers;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.ObjectEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class ProtoEncoder {
  public final Map objectEncoders;
  public final Map valueEncoders;
  public final ObjectEncoder fallbackEncoder;

  public ProtoEncoder(
      Map objectEncoders, Map valueEncoders, ObjectEncoder
      fallbackEncoder) {
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  @NonNull
  public final byte[] encode(@NonNull Object obj) {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    try {
      new DataEncoder(
              byteArrayOutputStream, objectEncoders, valueEncoders, fallbackEncoder)
          .encode(obj);
    } catch (IOException ignored) {
    }
    return byteArrayOutputStream.toByteArray();
  }
}
