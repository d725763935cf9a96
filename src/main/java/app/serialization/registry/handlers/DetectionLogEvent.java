package app.serialization.registry.handlers;

/**
 * An ML Kit detection log entry; InferenceCommonLogEncoder writes it (fields inferenceCommonLogEvent,
 * imageInfo and detectorOptions, tags 1 to 3). Each field holds another log entry.
 */
public final class DetectionLogEvent {
  public final Object inferenceCommonLogEvent;
  public final Object imageInfo;
  public final Object detectorOptions;

  public DetectionLogEvent(Object inferenceCommonLogEvent, Object imageInfo, Object detectorOptions) {
    this.inferenceCommonLogEvent = inferenceCommonLogEvent;
    this.imageInfo = imageInfo;
    this.detectorOptions = detectorOptions;
  }
}
