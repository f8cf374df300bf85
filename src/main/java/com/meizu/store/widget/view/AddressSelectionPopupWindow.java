/*
 * Lets the user drill down through four address levels (province, city, area, town), each fetched
 * from a service. The constructor requests the province list. Each tapped item below level 4 is
 * recorded in selectedItems under its level, its children are requested and the tab row is
 * updated, while a level-4 tap hands the selections to the listener and closes. Each successful
 * response replaces the list content and is cached under the level of its first item, so tapping a
 * tab shows that level's cached list again without a new request. Network results reach the popup
 * through AddressDataCallback.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.network.error.RequestError;
import com.meizu.store.request.AddressService;
import com.meizu.store.request.RequestCallback;
import com.meizu.store.bean.detail.AddressBean;
import com.meizu.store.bean.detail.AddressItemBean;
import com.meizu.store.common.ApiEndpoint;

import java.util.HashMap;
import java.util.Map;

public class AddressSelectionPopupWindow extends PopupWindow implements View.OnClickListener {
    private ImageView cancelButton;
    private TextView provinceView;
    private TextView cityView;
    private TextView areaView;
    private TextView townView;
    private ListView addressList;

    private AddressAdapter adapter;
    /**
     * Latest non-empty response per level, keyed 1 to 4 by the level of its first item; a later
     * response for the same level overwrites the earlier one.
     */
    private Map<Integer, AddressBean> cachedBeans = new HashMap<>();
    /**
     * Chosen item per level. The listener receives this same map. Choosing a new item at a higher
     * level does not remove deeper entries; they remain until a new item of that level is chosen.
     */
    private Map<Integer, AddressItemBean> selectedItems = new HashMap<>();

    private AddressSelectedListener selectionListener;
    private AddressService addressService;

    public interface AddressSelectedListener {
        void onAddressSelected(Map<Integer, AddressItemBean> items);
    }

    public AddressSelectionPopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.address_selection_layout, null);

        // Order matters: setup creates the service and adapter, and bindViews finds the views,
        // before loadProvinces uses all of them.
        setup(context);
        bindViews(view);
        loadProvinces();

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setSelectionListener(AddressSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    private void setup(Context context) {
        addressService = new AddressService();
        adapter = new AddressAdapter(context);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.AnimationPopup);
    }

    private void bindViews(View view) {
        cancelButton = (ImageView) view.findViewById(R.id.cancel);
        provinceView = (TextView) view.findViewById(R.id.province);
        cityView = (TextView) view.findViewById(R.id.city);
        areaView = (TextView) view.findViewById(R.id.area);
        townView = (TextView) view.findViewById(R.id.town);
        addressList = (ListView) view.findViewById(R.id.list);
    }

    private void loadProvinces() {
        // Starts the province request; the result arrives asynchronously in
        // AddressDataCallback.onSuccess, which fills the list.
        addressService.request(ApiEndpoint.APP_GET_ADDRESS_PROVINCE_DATA_URL.getUrl(), null, new AddressDataCallback(this));
        provinceView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        areaView.setOnClickListener(this);
        townView.setOnClickListener(this);
        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the list currently shown by the adapter, which is the level
                // last loaded or picked from a tab.
                AddressItemBean item = adapter.getData().getData().get(i);
                selectedItems.put(item.getLevel(), item);
                // Level 4 is the last one; any other level loads its children by appending the
                // item's id to the child URL.
                if (item.getLevel() != 4) {
                    addressService.request(ApiEndpoint.APP_GET_ADDRESS_CHILD_DATA_URL.getUrl() + item.getId(),
                            null, new AddressDataCallback(AddressSelectionPopupWindow.this));
                    updateSelection(item);
                } else if (selectionListener != null) {
                    selectionListener.onAddressSelected(selectedItems);
                    dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Hides every tab beyond the chosen level and marks only that level's tab as selected. For
     * example, a level-3 item shows city and area with area selected and town hidden. The province
     * tab is never hidden here.
     */
    private void updateSelection(AddressItemBean item) {
        cityView.setVisibility(View.GONE);
        areaView.setVisibility(View.GONE);
        townView.setVisibility(View.GONE);

        provinceView.setSelected(false);
        cityView.setSelected(false);
        areaView.setSelected(false);
        townView.setSelected(false);

        switch (item.getLevel()) {
            case 1:
                provinceView.setSelected(true);
                provinceView.setText(item.getName());
                break;
            case 2:
                cityView.setSelected(true);
                cityView.setVisibility(View.VISIBLE);
                cityView.setText(item.getName());
                break;
            case 3:
                areaView.setSelected(true);
                cityView.setVisibility(View.VISIBLE);
                areaView.setVisibility(View.VISIBLE);
                areaView.setText(item.getName());
                break;
            case 4:
                townView.setSelected(true);
                cityView.setVisibility(View.VISIBLE);
                areaView.setVisibility(View.VISIBLE);
                townView.setVisibility(View.VISIBLE);
                townView.setText(item.getName());
                break;
        }
    }

    /**
     * Tab click: clears every tab's selected state, selects the tapped tab and shows that level's
     * cached list. If nothing is cached for the level, bean is null and the list shows empty
     * because getCount returns 0.
     */
    @Override
    public void onClick(View v) {
        AddressBean bean = null;

        provinceView.setSelected(false);
        cityView.setSelected(false);
        areaView.setSelected(false);
        townView.setSelected(false);
        switch (v.getId()) {
            case R.id.province:
                bean = cachedBeans.get(1);
                provinceView.setSelected(true);
                break;
            case R.id.city:
                bean = cachedBeans.get(2);
                cityView.setSelected(true);
                break;
            case R.id.area:
                bean = cachedBeans.get(3);
                areaView.setSelected(true);
                break;
            case R.id.town:
                bean = cachedBeans.get(4);
                townView.setSelected(true);
                break;
        }
        adapter.setData(bean);
        // Setting the adapter again makes the ListView rebuild its rows from the new data.
        addressList.setAdapter(adapter);
    }

    /**
     * Adapts a single AddressBean's item list. getItem and getItemId return placeholders, so the
     * item click handler reads items through getData instead.
     */
    private class AddressAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private AddressBean data;

        void setData(AddressBean data) {
            this.data = data;
        }

        AddressBean getData() {
            return data;
        }

        AddressAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Null data yields an empty list.
            return data == null ? 0 : data.getData().size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int pos, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Recycles row views; the holder stored in the tag saves the TextView lookup on reuse.
            if (view == null) {
                view = inflater.inflate(R.layout.address_item, viewGroup, false);
                holder = new ViewHolder();
                holder.textView = (TextView) view.findViewById(R.id.text);
                view.setTag(holder);
            } else {
                holder = (ViewHolder)view.getTag();
            }
            holder.textView.setText(data.getData().get(pos).getName());
            return view;
        }

        private final class ViewHolder {
            public TextView textView;
        }
    }

    /**
     * Static, so it holds no implicit reference to the popup; the popup is handed to the
     * superclass constructor and passed back as the reference argument of each callback.
     */
    private static class AddressDataCallback extends RequestCallback<AddressSelectionPopupWindow, AddressBean> {

        AddressDataCallback(AddressSelectionPopupWindow reference) {
            super(reference);
        }

        /**
         * Failures are ignored, so the list keeps its current content.
         */
        @Override
        public void onFailure(AddressSelectionPopupWindow reference, RequestError error) {

        }

        @Override
        protected void onSuccess(AddressSelectionPopupWindow reference, AddressBean result) {
            // Shows the response even when it is empty.
            reference.adapter.setData(result);
            reference.addressList.setAdapter(reference.adapter);
            // An empty result has no item to read a level from, so it is shown but not cached.
            if (!result.getData().isEmpty()) {
                reference.cachedBeans.put(result.getData().get(0).getLevel(), result);
            }
        }
    }
}
