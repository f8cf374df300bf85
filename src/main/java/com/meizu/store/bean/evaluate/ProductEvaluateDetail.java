package com.meizu.store.bean.evaluate;

public class ProductEvaluateDetail {
}
