package exception;

import network.ApiError;

/**
 * A request that was not sent because it had no url.
 */
public class EmptyUrlException extends ApiError {
    public EmptyUrlException(String message) {
        super(message);
    }
}
