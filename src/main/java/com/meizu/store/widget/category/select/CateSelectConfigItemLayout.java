/*
 * Selectable item for a category attribute. It inflates its layout into itself, shows the bean's
 * text in the name view and passes its selected state on to that text view.
 */
package com.meizu.store.widget.category.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.bean.category.categoryselect.CateSelectAttriItemBean;

public class CateSelectConfigItemLayout extends RelativeLayout{
    private TextView nameView;
    private CateSelectAttriItemBean attriBean;

    public CateSelectConfigItemLayout(Context context) {
        // With no bean, the name text is left as inflated.
        this(context, null);
    }

    public CateSelectConfigItemLayout(Context context, CateSelectAttriItemBean attriItemBean) {
        super(context);
        this.attriBean = attriItemBean;
        initView();
    }


    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_cate_select_config_item, this, true);

        nameView = (TextView) findViewById(R.id.name);

        if(null != nameView && null != attriBean){
            nameView.setText(attriBean.getText());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Mirroring the state lets the name view's own selected styling follow the item.
        nameView.setSelected(selected);
    }

}
