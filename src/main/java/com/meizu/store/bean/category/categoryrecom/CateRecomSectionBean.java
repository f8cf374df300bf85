/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.meizu.store.bean.category.categoryrecom;

public class CateRecomSectionBean {
}
