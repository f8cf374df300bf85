/*
 * Constant holder: three type codes, 1 to 3, and a fixed array of four resource ids.
 */
package resources2;

public final class ResourceIds {
    public static final int TYPE_1;
    public static final int TYPE_2;
    public static final int TYPE_3;
    public static final int[] ITEM_IDS;

    static {
        TYPE_1 = 1;
        TYPE_2 = 2;
        TYPE_3 = 3;
        ITEM_IDS = new int[]{2130969331, 2130969358, 2130969685, 2130970895};
    }
}
