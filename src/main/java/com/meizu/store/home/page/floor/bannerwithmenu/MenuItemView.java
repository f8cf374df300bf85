/*
 * Shows one menu entry as an icon above a title, centred horizontally, filled from a ProductItem.
 * Every constructor inflates the same child layout into this view so that setData can find the two
 * child views.
 */
package com.meizu.store.home.page.floor.bannerwithmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.net.data.ProductItem;
import app.cache.ImageLoader;

public class MenuItemView extends LinearLayout {

    private ImageView iconView;
    private TextView nameView;

    public MenuItemView(Context context) {
        super(context);
        initView(context);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflating with this as the parent attaches the layout's views as children of this
        // LinearLayout, so the orientation and gravity set above apply to them.
        inflate(context, R.layout.floor_banner_with_menu_item, this);
        this.iconView = (ImageView) findViewById(R.id.icon);
        this.nameView = (TextView) findViewById(R.id.name);
    }

    public void setData(ProductItem item) {
        // The icon is reloaded on every call. The title is set only when present.
        ImageLoader.load(item.getImgUrl(), iconView);
        // A null title leaves the previous text in place, so a reused view can show an older name.
        if (item.getTitle() != null) {
            nameView.setText(item.getTitle());
        }
    }
}
