/*
 * Declares no members; final so it cannot be subclassed.
 */
package base.util;

public final class BaseConstants {
}
