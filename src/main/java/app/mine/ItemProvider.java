/*
 * Builds a value of type T on demand from an Android Context.
 */
package app.mine;

import android.content.Context;

public interface ItemProvider<T> {

    T createItems(Context context);
}
