/*
 * Declares no members, so instances carry no data of their own.
 */
package com.meizu.store.net.response.category;

public class TopCategoryItemResponse {
}
