/*
 * Groups two int arrays and an index constant: attrsSingle holds one value and attrsMulti holds
 * eight.
 */
package app.resources;

/**
 * 资源id集合类
 */
public final class StyleableIds {

    public static final int[] attrsSingle = new int[]{
    2130969589
    };
    /**
     * Zero is the only valid index into attrsSingle.
     */
    public static final int defaultIndex = 0;
    public static final int[] attrsMulti = new int[]{
    2130969815,
    2130969816,
    2130969817,
    2130969818,
    2130969819,
    2130969820,
    2130969821,
    2130969878
    };
}
