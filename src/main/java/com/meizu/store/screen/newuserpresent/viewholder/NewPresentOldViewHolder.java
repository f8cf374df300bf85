/*
 * Row holder whose constructor wires one child view so that a click finishes the activity hosting
 * the row, which requires the item view's context to be a BaseActivity.
 */
package com.meizu.store.screen.newuserpresent.viewholder;

import android.view.View;
import android.widget.TextView;

import com.meizu.store.activity.BaseActivity;

public class NewPresentOldViewHolder extends NewUserPresentBaseViewHolder {

    public NewPresentOldViewHolder(View itemView) {
        super(itemView);

        itemView.findViewById(2131298666).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) itemView.getContext()).finish();
            }
        });
    }
}
