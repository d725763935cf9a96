package app.serialization.registry.handlers;

/** An ML Kit log entry that carries an error code; ErrorCodeEncoder writes it (field errorCode, tag 1). */
public final class ErrorCodeEvent {
  public final int errorCode;

  public ErrorCodeEvent(int errorCode) {
    this.errorCode = errorCode;
  }
}
