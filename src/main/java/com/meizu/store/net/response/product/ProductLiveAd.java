package com.meizu.store.net.response.product;

public class ProductLiveAd {
}
