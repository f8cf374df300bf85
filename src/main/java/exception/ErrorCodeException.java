package exception;

import network.ApiError;

/**
 * The server answered with a code other than success.
 */
public class ErrorCodeException extends ApiError {
}
