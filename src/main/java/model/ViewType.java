package model;

/**
 * Row kinds of the personal center list; the ordinal is the adapter's view type.
 */
public enum ViewType {
    TYPE_HEADER_ITEM,
    TYPE_GRID_ITEM,
    TYPE_LINEAR_ITEM,
    TYPE_TITLE_ITEM,
    TYPE_DIVIDER_ITEM
}
