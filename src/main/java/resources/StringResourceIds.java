/*
 * Holds one compiled Android string resource identifier as a constant.
 */
package resources;

public final class StringResourceIds {
   public static final int resourceId = 2131887055;
}
