/*
 * An empty type with no fields, so it holds no data.
 */
package com.meizu.store.net.response.category.categoryitem;

public class CategoryItemListResponse {
}
