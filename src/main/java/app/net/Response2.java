package app.net;

/**
 * The outcome of a request: its code (0 done, -1 no answer or an error on the way, -2 an error
 * status from the server, -3 an answer that could not be read), the HTTP status where one came,
 * the parsed data and the error where there was one.
 */
public class Response2<T> {

    public int code;
    public int httpCode;
    public T data;
    public Exception error;

    public Response2(int code) {
        this.code = code;
    }

    public Response2(int code, int httpCode) {
        this.code = code;
        this.httpCode = httpCode;
    }

    public Response2(int code, int httpCode, Exception error) {
        this.code = code;
        this.httpCode = httpCode;
        this.error = error;
    }

    public Response2(T data) {
        this.code = 0;
        this.data = data;
    }
}
