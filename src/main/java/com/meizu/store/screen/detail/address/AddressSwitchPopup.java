/*
 * Shows a full-width, 360dp-tall popup with a vertical list of user addresses and a close button.
 * The constructor inflates the content, sets up the list and configures the window. The adapter
 * receives whatever listener is stored when setAddresses runs, so addCallback must be called first
 * for the list to report selections. The close button passes through the click guard before
 * calling dismissWithCallbacks(true).
 */
package com.meizu.store.screen.detail.address;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.store.R;
import com.meizu.store.bean.address.UserAddressBean;
import app.cache.DensityUtil;
import app.cache.ClickGuard;
import com.meizu.store.ui.widget.BasePopupWindow;

import java.util.List;

public class AddressSwitchPopup extends BasePopupWindow {

    private RecyclerView recyclerView;

    private AddressSwitchListener listener;

    public AddressSwitchPopup(@NonNull Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(DensityUtil.dp2px(360, context));
        View view = LayoutInflater.from(context).inflate(R.layout.popup_address_switch, null);
        setContentView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A fully transparent background is set alongside outside-touchable and focusable, so the
        // popup draws no backdrop of its own.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setStyleRes(R.style.AnimationPopup);
        setAnimationStyle(getStyleRes());
        setFocusable(true);
        setOutsideTouchable(true);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the guard rejects the click, the handler returns and the popup stays open.
                if (!ClickGuard.canClick()) return;
                dismissWithCallbacks(true);
            }
        });
    }

    /**
     * Registers the callback with the base class and also keeps it as the single listener handed
     * to the address adapter; a second call replaces the stored one.
     */
    public void addCallback(AddressSwitchListener callback) {
        super.addCallback(callback);
        listener = callback;
    }

    public void setAddresses(List<UserAddressBean> addresses) {
        // A new adapter is built on every call, so the list is replaced rather than merged; if no
        // callback was added yet, the adapter receives a null listener.
        recyclerView.setAdapter(new AddressSwitchAdapter(addresses, listener));
    }
}
