/*
 * A SwitchCompat that adds no behaviour: both constructors only hand their arguments to the
 * parent.
 */
package com.meizu.store.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The store's on/off switch.
 */
public class MZStoreSwitch extends SwitchCompat {

    public MZStoreSwitch(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the switch is inflated from XML.
     */
    public MZStoreSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
