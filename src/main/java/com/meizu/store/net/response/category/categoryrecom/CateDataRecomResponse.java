/*
 * Has no fields or methods and so carries no data.
 */
package com.meizu.store.net.response.category.categoryrecom;

public class CateDataRecomResponse {
}
