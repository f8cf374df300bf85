package network;

/**
 * The request did not get a response body: no connection, timeout or an HTTP error status.
 */
public class NetworkException extends ApiError {

    public NetworkException(Throwable cause) {
        super(cause);
    }

    /**
     * A product list answered without its success code.
     */
    public static class ProductErrorException extends ApiError {
    }
}
