package com.meizu.store.screen.newuserpresent.viewholder;

import android.view.View;

/**
 * The closing row of the new-user present list; it shows only its layout.
 */
public class NewUserPresentBottomViewHolder extends NewUserPresentBaseViewHolder {

    public NewUserPresentBottomViewHolder(View itemView) {
        super(itemView);
    }
}
