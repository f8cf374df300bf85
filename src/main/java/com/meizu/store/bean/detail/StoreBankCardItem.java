package com.meizu.store.bean.detail;

public class StoreBankCardItem {
}
