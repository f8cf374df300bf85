/*
 * Page-switching callback; extending Parcelable lets an implementation travel in a Bundle.
 */
package com.meizu.store.screen.shoppingcart;

import android.os.Parcelable;

public interface ChangePageListener extends Parcelable{
    void onPageSelected(int position);
    void onPageChanged(boolean forceLogin,int pageIndex,String url,boolean needRefresh);
}
