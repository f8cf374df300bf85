package com.meizu.store.screen.detail.address;

import com.meizu.store.ui.widget.BasePopupWindow;

/**
 * Callback of the address switch popup; it is closed with the popup's other children.
 */
public interface AddressSwitchListener extends BasePopupWindow.ChildPopup {
}
