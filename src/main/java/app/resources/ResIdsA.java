/*
 * Holds three fixed int constants; the final class has no instance state or behaviour.
 */
package app.resources;

/**
 * 资源id集合类
 */
public final class ResIdsA {

    public static final int firstResId = 2131167841;
    public static final int secondResId = 2131167941;
    public static final int thirdResId = 2131168128;
}
