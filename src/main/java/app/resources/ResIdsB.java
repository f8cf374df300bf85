/*
 * Holds two fixed int constants and has no instance state or behaviour.
 */
package app.resources;

/**
 * 资源id集合类
 */
public final class ResIdsB {

    public static final int firstResId = 2131231227;
    public static final int secondResId = 2131231834;
}
