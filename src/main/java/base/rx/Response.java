package base.rx;

/**
 * Envelope of a store server answer: code, message and the payload.
 */
public class Response<T> {

    private int code;
    private String message;
    private boolean success;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
