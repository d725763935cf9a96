package app.serialization.registry.handlers;

/**
 * An ML Kit language log entry; LanguageEncoder writes it (fields language, tag 1, and
 * inferenceCommonLogEvent, tag 2, which holds another log entry).
 */
public final class LanguageLogEvent {
  public final String language;
  public final Object inferenceCommonLogEvent;

  public LanguageLogEvent(String language, Object inferenceCommonLogEvent) {
    this.language = language;
    this.inferenceCommonLogEvent = inferenceCommonLogEvent;
  }
}
