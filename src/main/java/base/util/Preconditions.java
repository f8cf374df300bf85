package base.util;

import java.util.Objects;

/**
 * 先决条件校验
 */
public class Preconditions {

    /**
     * exampleValue's validate method
     */
    public static <T> T checkNotNull(T exampleValue) {
        if (exampleValue == null) {
            // Reached only on null, so this always throws NullPointerException with the fixed
            // message.
            Objects.requireNonNull(exampleValue, "exampleValue must not be null!");
        }
        return exampleValue;
    }


    /**
     * the same as <p>checkNotNull()</p>,but
     * the difference is to add the debug message to the exception.
     * <p>
     * the message may be a <p>String</p> or a class object with
     * the implementation of the <p>toString()</p>.
     *
     * @throws NullPointerException if the given value is null
     */
    public static <T> T checkNotNullWithMessage(T exampleValue, Object message) {
        if (exampleValue == null) {
            // toString() runs only when the value is null; a null message then throws from
            // toString() itself.
            Objects.requireNonNull(exampleValue, message.toString());
        }
        return exampleValue;
    }

    /**
     * Wrap the original exception to the new.
     */
    public static void throwWrapped(Exception exception) throws BaseUtilException {
        // Always throws, yet returns void, so the compiler still wants a return or throw after
        // each call.
        throw new BaseUtilException(exception);
    }

    /**
     * Throw an exception with only a message.
     */
    public static void throwWithMessage(String msg) throws BaseUtilException {
        throw new BaseUtilException(msg);
    }


    /**
     * Throw an exception with a message and an original exception.
     */
    public static void throwWrappedWithMessage(String msg, Exception exception) throws BaseUtilException {
        throw new BaseUtilException(msg, exception);
    }
}
