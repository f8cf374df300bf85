package errors;

import network.ApiError;

/**
 * The response had no body.
 */
public class EmptyBodyException extends ApiError {
}
