package exception;

import network.ApiError;

/**
 * The body parsed to nothing, or to a response without the data the caller needs.
 */
public class EmptyResponseException extends ApiError {
}
