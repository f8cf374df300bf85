/*
 * Builds a full-width popup that lists each version of a package item as a row and marks the
 * item's current version through the view's selected state. A tap on a row hands the item and that
 * version to the listener, then closes the popup. Because the popup is focusable and takes outside
 * touches, a tap beside the list can close it too.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meizu.store.bean.product.PackageItemBean;
import com.meizu.store.bean.product.PackageItemVersion;
import com.meizu.store.screen.packagechoose.PackageContract;

/**
 * Bottom list of a package item's versions; the chosen one is marked selected. Tapping a version
 * reports it and closes the popup.
 */
public class VersionPopup extends PopupWindow {

    public VersionPopup(Context context, final PackageItemBean itemBean, final PackageContract.OnVersionSelectedListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        for (final PackageItemVersion version : itemBean.versionList) {
            TextView row = new TextView(context);
            row.setText(version.name);
            // The comparison is by reference, so only the object held as selectedVersion is
            // marked; an equal copy would not be.
            row.setSelected(version == itemBean.selectedVersion);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onVersionSelected(itemBean, version);
                    dismiss();
                }
            });
            list.addView(row);
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
