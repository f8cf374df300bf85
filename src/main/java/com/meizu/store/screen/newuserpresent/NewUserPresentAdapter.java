/*
 * Adapts the presenter's flat row list to a RecyclerView, choosing a holder layout from each
 * bean's show type. Each holder draws its own row from the whole list and its position. updateData
 * swaps the list reference wholesale and redraws every row.
 */
package com.meizu.store.screen.newuserpresent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.userpresent.UserPresentBaseBeanWithType;
import com.meizu.store.screen.newuserpresent.viewholder.NewPresentOldViewHolder;
import com.meizu.store.screen.newuserpresent.viewholder.NewUserPresentBaseViewHolder;
import com.meizu.store.screen.newuserpresent.viewholder.NewUserPresentBottomViewHolder;
import com.meizu.store.screen.newuserpresent.viewholder.NewUserPresentCouponViewHolder;
import com.meizu.store.screen.newuserpresent.viewholder.NewUserPresentNewViewHolder;
import com.meizu.store.screen.newuserpresent.viewholder.NewUserPresentRecommendListViewHolder;

import java.util.ArrayList;

import present.GiftActionListener;

public class NewUserPresentAdapter extends RecyclerView.Adapter<NewUserPresentBaseViewHolder> {

    private ArrayList<UserPresentBaseBeanWithType> presentList;
    private LayoutInflater inflater;
    private final GiftActionListener listener;
    private final Activity activity;

    /**
     * The listener reaches only the new-gift, coupon and recommend holders; the activity only the
     * new-gift holder.
     */
    NewUserPresentAdapter(Context context, Activity activity, ArrayList<UserPresentBaseBeanWithType> presentList, GiftActionListener listener) {
        this.activity = activity;
        this.presentList = presentList;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull NewUserPresentBaseViewHolder holder, int position) {
        holder.bind(presentList, position);
    }

    @NonNull
    @Override
    public NewUserPresentBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Show types come from the presenter: 0 is the gift header for a new user, 1 the
        // placeholder row for other users, 2 each coupon, 3 each row of up to two recommended
        // goods; any other value gets the bottom layout.
        switch (viewType) {
            case 0:
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself.
                return new NewUserPresentNewViewHolder(inflater.inflate(R.layout.holder_new_present_new,parent,false), activity, listener);
            case 1:
                return new NewPresentOldViewHolder(inflater.inflate(R.layout.holder_new_present_old, parent, false));
            case 2:
                return new NewUserPresentCouponViewHolder(inflater.inflate(R.layout.holder_new_present_coupon, parent, false), listener);
            case 3:
                return new NewUserPresentRecommendListViewHolder(inflater.inflate(R.layout.holder_present_recommend_list, parent, false), listener);
            default:
                return new NewUserPresentBottomViewHolder(inflater.inflate(R.layout.holder_new_present_bottom, parent, false));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(ArrayList<UserPresentBaseBeanWithType> list) {
        presentList = list;
        // A full refresh, since the whole list object may change; the lint warning about this is
        // suppressed above.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return presentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type straight from the bean, so the values set in the presenter decide which
        // case onCreateViewHolder takes.
        return presentList.get(position).getShowType();
    }


}
