/*
 * Common row holder for the gift list: bind receives the whole list and this row's position, and
 * its empty body leaves all drawing to the subclasses that override it.
 */
package com.meizu.store.screen.newuserpresent.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.bean.userpresent.UserPresentBaseBeanWithType;

import java.util.ArrayList;

public class NewUserPresentBaseViewHolder extends RecyclerView.ViewHolder {

    NewUserPresentBaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(ArrayList<UserPresentBaseBeanWithType> dataList, int position) {

    }
}
