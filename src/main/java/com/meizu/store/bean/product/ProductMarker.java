/*
 * Declares an empty final class with no members of its own.
 */
package com.meizu.store.bean.product;

public final class ProductMarker {
}
