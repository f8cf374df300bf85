package errors;

import network.ApiError;

/**
 * Any other failure while a response was parsed or delivered.
 */
public class UnknownRequestException extends ApiError {

    public UnknownRequestException(Throwable cause) {
        super(cause);
    }
}
