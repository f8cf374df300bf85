/*
 * Declares no members, so it holds no data at all.
 */
package com.meizu.store.net.response.points;

public class GiftAd {
}
