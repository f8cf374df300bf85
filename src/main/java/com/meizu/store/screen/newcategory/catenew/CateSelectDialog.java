/*
 * Shows a modal selection dialog built from an inflated layout and lets its owner drive the child
 * views through small setters and getters. The constructor inflates the layout, looks up the
 * views, attaches the given title adapter to the list and sets the starting state. It then builds
 * the dialog, shows it and fixes its height. Both dismiss() and the dismiss listener detach the
 * listeners and call release(), which nulls every view reference. After that, or when the
 * constructor got a null context, each setter does nothing and each getter returns null or false.
 */
package com.meizu.store.screen.newcategory.catenew;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.common.widget.Switch;
import com.meizu.store.R;
import com.meizu.store.bean.category.categoryselect.CateSelectAttributeBean;
import com.meizu.store.screen.newcategory.catenew.adapter.CategoryTitleAdapter;
import com.meizu.store.widget.category.select.CateSelectConfigLayout;

import flyme.support.v7.app.AlertDialog;

import java.util.List;
import java.util.Map;

public final class CateSelectDialog {

    /**
     * Null when the constructor returned early, and again after dismiss() or the dismiss listener
     * has run; getDialog() exposes this value as is.
     */
    private AlertDialog dialog;
    private LinearLayout extraView;
    private CateSelectConfigLayout configLayout;
    private View panelView;
    private Switch switchView;
    private TextView valueView;
    private TextView subtitleView;
    private RecyclerView recyclerView;

    /**
     * Package-private and shows the dialog immediately. checked is the switch's starting state,
     * hideExtra hides the extra section, and switchClick is attached to the switch before anything
     * else is set.
     */
    CateSelectDialog(final Context activity,
                     boolean hideExtra,
                     boolean checked,
                     CategoryTitleAdapter dialogAdapter,
                     DialogInterface.OnClickListener positiveClick,
                     DialogInterface.OnClickListener negativeClick,
                     View.OnClickListener switchClick) {
        // A null context leaves every field null, so all later calls become no-ops and getDialog()
        // returns null.
        if (activity == null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_mz_cate_select, null);
        bindViews(view, switchClick);
        // The list is looked up here rather than in bindViews, but release() still nulls it along
        // with the other views.
        recyclerView = view.findViewById(R.id.rv_title);
        recyclerView.setAdapter(dialogAdapter);
        if (hideExtra && extraView != null) {
            extraView.setVisibility(View.GONE);
        }
        if (valueView != null) {
            // INVISIBLE rather than GONE, so the value text keeps its space until
            // setValueVisibility or setValueText change it.
            valueView.setVisibility(View.INVISIBLE);
        }
        if (switchView != null) {
            switchView.setChecked(checked);
        }
        if (panelView != null) {
            panelView.setVisibility(View.VISIBLE);
        }
        // The built dialog is kept in the field, so the dismiss listener below and dismiss() can
        // clear it again.
        dialog = new AlertDialog.Builder(activity, R.style.mzCategoryDialogTheme)
                .x(view)
                .q(activity.getResources().getString(R.string.complete), positiveClick)
                .u(activity.getResources().getString(R.string.cancel), negativeClick).c();
        // Runs on every way the dialog closes. It empties both buttons and drops their click
        // listeners and the switch listener, releases the views, removes itself, and finally nulls
        // the dialog field.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                boolean isAlert = dialogInterface instanceof AlertDialog;
                if (isAlert) {
                    AlertDialog alertDialog = (AlertDialog) dialogInterface;
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "",
                            (DialogInterface.OnClickListener) null);
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "",
                            (DialogInterface.OnClickListener) null);
                    View positiveButton =
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setOnClickListener(null);
                    }
                    View negativeButton =
                            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setOnClickListener(null);
                    }
                }
                // switchView may already be null here if dismiss() ran release() before this
                // listener fired.
                if (switchView != null) {
                    switchView.setOnClickListener(null);
                }
                release();
                if (isAlert) {
                    ((AlertDialog) dialogInterface).setOnDismissListener(null);
                }
                dialog = null;
            }
        });
        dialog.show();
        if (dialog.getWindow() != null) {
            // Width wraps the content while the height comes from the dp_311 dimension resource.
            // The window is sized only after show() and only when getWindow() is non-null.
            int dialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(dialogWidth, activity.getResources().getDimensionPixelSize(R.dimen.dp_311));
        }
    }

    /**
     * findViewById returns null for an id missing from the layout, which is why every later use of
     * these fields checks for null.
     */
    private void bindViews(View view, View.OnClickListener switchOnClick) {
        extraView = view.findViewById(R.id.ll_extra);
        configLayout = view.findViewById(R.id.ll_select);
        panelView = view.findViewById(R.id.ll_select_panel);
        switchView = view.findViewById(R.id.switch_select);
        valueView = view.findViewById(R.id.tv_select);
        subtitleView = view.findViewById(R.id.tv_extra_subtitle);
        if (switchView != null) {
            switchView.setOnClickListener(switchOnClick);
        }
    }

    /**
     * Detaches the switch and config-layout listeners before dropping the references. A second
     * call finds every field null and does nothing more.
     */
    void release() {
        if (switchView != null) {
            switchView.setOnClickListener(null);
        }
        if (configLayout != null) {
            configLayout.setItemClickListener(null);
        }
        extraView = null;
        configLayout = null;
        panelView = null;
        switchView = null;
        valueView = null;
        subtitleView = null;
        recyclerView = null;
    }

    void resetConfig() {
        if (configLayout == null) {
            return;
        }
        configLayout.reset();
    }

    /**
     * Empties both buttons, dismisses only if the dialog is still showing, then releases the views
     * and nulls the dialog. Calling it again after that has no effect.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "",
                    (DialogInterface.OnClickListener) null);
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "",
                    (DialogInterface.OnClickListener) null);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        release();
        dialog = null;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    /**
     * Returns null after release(), before any text is set on a missing view, or when the view
     * itself has no text.
     */
    String getValueText() {
        return (valueView == null || valueView.getText() == null) ? null : valueView.getText().toString();
    }

    void setSelectData(List<CateSelectAttributeBean> cateSelectAttributeList,
                       Map<Integer, String> validPrice) {
        if (configLayout == null) {
            return;
        }
        configLayout.setData(cateSelectAttributeList, validPrice);
    }

    boolean isPanelVisible() {
        return panelView != null && panelView.getVisibility() == View.VISIBLE;
    }

    void setItemClickListener(CateSelectConfigLayout.ItemClickListener listener) {
        if (configLayout == null) {
            return;
        }
        configLayout.setItemClickListener(listener);
    }

    /**
     * setCompoundDrawables does not size the drawable, so its bounds must already be set. It is
     * placed in the end (right) slot and replaces the other three slots with null.
     */
    void setValueDrawable(Drawable drawable) {
        if (valueView == null || drawable == null) {
            return;
        }
        valueView.setCompoundDrawables(null, null, drawable, null);
    }

    void setValueText(String valueText) {
        if (valueView == null) {
            return;
        }
        valueView.setText(valueText);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    void setValueVisibility(int visibility) {
        if (valueView == null) {
            return;
        }
        valueView.setVisibility(visibility);
    }

    void setSubtitle(String text) {
        if (subtitleView != null) {
            subtitleView.setText(text);
        }
    }

    void setExtraVisibility(int visibility) {
        if (extraView == null) {
            return;
        }
        extraView.setVisibility(visibility);
    }

    void setSwitchChecked(boolean checked) {
        if (switchView == null) {
            return;
        }
        switchView.setChecked(checked);
    }

    /**
     * Acts only when both the switch and the panel exist. The panel is made visible whether
     * checked is true or false.
     */
    void setSwitchCheckedWithPanel(boolean checked) {
        if (switchView != null && panelView != null) {
            switchView.setChecked(checked);
            panelView.setVisibility(View.VISIBLE);
        }
    }

    boolean isSwitchChecked() {
        return switchView != null && switchView.isChecked();
    }
}
