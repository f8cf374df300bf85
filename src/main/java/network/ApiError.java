package network;

/**
 * Base of every error a request reports to its callback.
 */
public class ApiError extends Exception {

    public ApiError() {
    }

    public ApiError(String message) {
        super(message);
    }

    public ApiError(Throwable cause) {
        super(cause);
    }
}
