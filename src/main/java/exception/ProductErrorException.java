package exception;

import network.ApiError;

/**
 * The product server answered with a code other than success.
 */
public class ProductErrorException extends ApiError {
}
