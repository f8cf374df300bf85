/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.meizu.store.bean.product;

public class ProductPostBean {
}
