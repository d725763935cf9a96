package app.serialization.registry.handlers;

/**
 * An ML Kit log entry that carries the language a text was identified as; IdentifiedLanguageEncoder
 * writes it (field identifiedLanguage, tag 1).
 */
public final class IdentifiedLanguageResult {
  public final String identifiedLanguage;

  public IdentifiedLanguageResult(String identifiedLanguage) {
    this.identifiedLanguage = identifiedLanguage;
  }
}
