/*
 * Unchecked exception raised by the base utilities, with constructors for a message, a cause, or
 * both, each passed straight to RuntimeException.
 */
package base.util;

/** Base工具异常**/
public class BaseUtilException extends RuntimeException {
    public BaseUtilException(String message) {
        super(message);
    }

    public BaseUtilException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseUtilException(Throwable cause) {
        super(cause);
    }
}
