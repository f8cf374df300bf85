/*
 * Feeds a RecyclerView with category entries, picking a holder class from each entry's item type
 * and handing every bound holder the click listener. setData rebuilds the list from raw data. It
 * keeps a leading banner (type 2). For each title (type 3) it copies the run from that title up to
 * the next title, keeping at most nine type-1 entries per run. Entries before the first title,
 * other than a banner at index 0, are dropped. getItem, getItemCount and setData work on items
 * under the lock object, and getItemViewType goes through getItem.
 */
package com.meizu.store.newhome.category.subCategory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.newhome.category.subCategory.binder.BaseCategoryBinder;
import com.meizu.store.newhome.category.subCategory.binder.CategoryBannerBinder;
import com.meizu.store.newhome.category.subCategory.binder.CategoryInfoHolderBinder;
import com.meizu.store.newhome.category.subCategory.binder.CategoryMoreHolderBinder;
import com.meizu.store.newhome.category.subCategory.binder.CategoryTitleBinder;
import com.meizu.store.newhome.category.subCategory.model.bean.AbstractCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<BaseCategoryBinder> {

    /**
     * Monitor shared by getItem, getItemCount and setData so that a rebuild and a read of items do
     * not interleave.
     */
    private final Object lock = new Object();
    private List<AbstractCategoryBean> items;
    private OnItemClickListener listener;

    CategoryAdapter(@NonNull OnItemClickListener listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    AbstractCategoryBean getItem(int position) {
        synchronized (lock) {
            return items.get(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCategoryBinder holder, int position) {
        AbstractCategoryBean data = items.get(position);
        holder.bindView(holder.itemView.getContext(), data, holder.itemView, listener);
    }

    @NonNull
    @Override
    public BaseCategoryBinder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The view type is the bean's getItemType. 1, 2 and 3 get the info, banner and title
        // binders, and every other value falls back to CategoryMoreHolderBinder.
        switch (viewType) {
            case 1:
                return new CategoryInfoHolderBinder(context, parent);
            case 2:
                return new CategoryBannerBinder(context, parent);
            case 3:
                return new CategoryTitleBinder(context, parent);
            default:
                return new CategoryMoreHolderBinder(context, parent);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        int size;
        synchronized (lock) {
            size = items.size();
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same numbers that onCreateViewHolder switches on and that the fragment's
        // span lookup checks.
        return getItem(position).getItemType();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<AbstractCategoryBean> data) {
        // A null list is ignored and keeps the current entries; an empty list clears them.
        if (null == data) {
            return;
        }
        synchronized (lock) {
            // Cleared and refilled inside one synchronized block, so readers see either the old
            // list or the finished new one.
            items.clear();
            // 类型 2 为 banner
            if (!data.isEmpty() && data.get(0).getItemType() == 2) {
                items.add(data.get(0));
            }
            int count = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getItemType() == 3) {
                    ++count;// 获取data里面所有Title的数量N
                }
            }

            // Example: item types [2,3,1,1,3,1,4] give count 2 and titleIndexes [1,4].
            int[] titleIndexes = new int[count]; //建立一个数组，存放N个title的下标
            int k = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getItemType() == 3) {
                    titleIndexes[k] = i; //遍历data，记录所有title的下标
                    k++;
                }
            }

            // With titleIndexes [1,4] over [2,3,1,1,3,1,4], run [1,4) adds 3,1,1 and the last run
            // [4,7) adds 3,1,4. If one run held twelve type-1 entries, only its first nine are
            // kept, while titles and other types are always copied.
            for (int n = 0; n < count; n++) {
                if (n + 1 < count) { // 不是最后一个title，坐标【titleIndexes[n], titleIndexes[n+1])
                    int num = 0;
                    // Each run starts at its title, so the title itself is added as a non-item
                    // entry.
                    for (int i = titleIndexes[n]; i < titleIndexes[n + 1]; i++) {
                        if (data.get(i).getItemType() == 1) { //是item的话，只取前9个
                            if (num < 9) {
                                items.add(data.get(i));
                                num++;
                            }
                        } else {
                            items.add(data.get(i));
                        }
                    }
                } else if (n + 1 >= count) { // 是最后一个title，坐标【titleIndexes[n], data.size())
                    int num = 0;
                    for (int i = titleIndexes[n]; i < data.size(); i++) {
                        if (data.get(i).getItemType() == 1) {
                            if (num < 9) {
                                items.add(data.get(i));
                                num++;
                            }
                        } else {
                            items.add(data.get(i));
                        }
                    }
                }
            }
            // A full refresh because the rebuilt list can differ from the old one at any position.
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AbstractCategoryBean data);
    }
}
