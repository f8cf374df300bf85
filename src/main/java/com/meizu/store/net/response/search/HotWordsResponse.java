package com.meizu.store.net.response.search;

public class HotWordsResponse {
}
