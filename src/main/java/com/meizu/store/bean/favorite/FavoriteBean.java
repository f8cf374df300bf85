package com.meizu.store.bean.favorite;

public class FavoriteBean {
}
