package alex.error;

/** Thrown when an event is given a field it may not carry. */
public class InvalidParameterException extends RuntimeException {
    public InvalidParameterException(String message) {
        super(message);
    }
}
