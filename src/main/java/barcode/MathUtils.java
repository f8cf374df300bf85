package barcode;

/**
 * 数学工具类
 */
public final class MathUtils {

    /**
     * 计算两点间距离
     * @return the euclidean distance between a(x1,y1) and b(x2,y2)
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两点间距离
     * @return the euclidean distance between a(x1,y1) and b(x2,y2)
     */
    public static float distance(int x1, int y1, int x2, int y2) {
        int x = x1 - x2;
        int y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 四舍五入
     */
    public static int round(float d) {
        // Rounds half away from zero by shifting toward the sign before truncating, so round(2.5f)
        // is 3 and round(-2.5f) is -3.
        return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
    }

    /**
     * 求和
     */
    public static int sum(int[] array) {
        // An empty array yields 0.
        int count = 0;
        for (int a : array) {
            count += a;
        }
        return count;
    }
}
