/*
 * Reports a tap on a list row as the row's view and its position.
 */
package listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position);
}
