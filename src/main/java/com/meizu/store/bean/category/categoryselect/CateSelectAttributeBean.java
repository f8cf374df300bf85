package com.meizu.store.bean.category.categoryselect;

public class CateSelectAttributeBean {
}
