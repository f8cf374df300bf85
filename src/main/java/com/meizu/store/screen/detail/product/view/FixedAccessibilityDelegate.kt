/*
 * Wraps RecyclerView's standard accessibility delegate so that each per-item accessibility
 * callback runs the stock behaviour inside a try block. Any Throwable, Errors included, is logged
 * at debug level with a distinct numbered message and replaced by a neutral result: false for
 * boolean calls, null for the node provider and nothing for the void calls. The outer class only
 * supplies a single FixedItemDelegate, built once at construction, as the item delegate for every
 * child view.
 */
package com.meizu.store.screen.detail.product.view

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate

class FixedAccessibilityDelegate(recyclerView: RecyclerView) :
    RecyclerViewAccessibilityDelegate(recyclerView) {
    /**
     * One instance serves every item view; it holds this outer delegate, which it passes to the
     * stock ItemDelegate.
     */
    private val itemDelegate = FixedItemDelegate(this)
    override fun getItemDelegate(): AccessibilityDelegateCompat {
        return itemDelegate
    }

    class FixedItemDelegate(recyclerViewDelegate: RecyclerViewAccessibilityDelegate) :
        RecyclerViewAccessibilityDelegate.ItemDelegate(recyclerViewDelegate) {
        /**
         * false here means the event was not populated.
         */
        override fun dispatchPopulateAccessibilityEvent(
            host: View,
            event: AccessibilityEvent
        ): Boolean {
            return try {
                super.dispatchPopulateAccessibilityEvent(host, event)
            } catch (e: Throwable) {
                Log.d("FixedItemDelegate", "catch error7!")
                false
            }
        }

        /**
         * null tells the framework that the item exposes no virtual node provider.
         */
        override fun getAccessibilityNodeProvider(host: View): AccessibilityNodeProviderCompat? {
            return try {
                super.getAccessibilityNodeProvider(host)
            } catch (e: Throwable) {
                Log.d("FixedItemDelegate", "catch error2!")
                null
            }
        }

        /**
         * After a failure, info keeps whatever super filled in before the throw.
         */
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            try {
                super.onInitializeAccessibilityNodeInfo(host, info)
            } catch (e: Throwable) {
                Log.d("FixedItemDelegate", "catch error3!")
            }
        }

        override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
            try {
                super.onPopulateAccessibilityEvent(host, event)
            } catch (e: Throwable) {
                Log.d("FixedItemDelegate", "catch error8!")
            }
        }

        /**
         * false stops the child's event from being sent on to the parent.
         */
        override fun onRequestSendAccessibilityEvent(
            host: ViewGroup,
            child: View,
            event: AccessibilityEvent
        ): Boolean {
            return try {
                super.onRequestSendAccessibilityEvent(host, child, event)
            } catch (e: Throwable) {
                Log.d("FixedItemDelegate", "catch error1!")
                false
            }
        }

        /**
         * false reports the action as not performed.
         */
        override fun performAccessibilityAction(
            host: View, action: Int,
            args: Bundle?
        ): Boolean {
            return try {
                super.performAccessibilityAction(host, action, args)
            } catch (e: Throwable) {
                Log.d("FixedItemDelegate", "catch error4!")
                false
            }
        }

        /**
         * On failure the event is dropped after the log line, and the host view continues.
         */
        override fun sendAccessibilityEvent(host: View, eventType: Int) {
            try {
                super.sendAccessibilityEvent(host, eventType)
            } catch (e: Throwable) {
                Log.d("FixedItemDelegate", "catch error5!")
            }
        }

        /**
         * The unchecked variant gets the same treatment, so neither send path can throw out of an
         * item.
         */
        override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
            try {
                super.sendAccessibilityEventUnchecked(host, event)
            } catch (e: Throwable) {
                Log.d("FixedItemDelegate", "catch error6!")
            }
        }
    }
}
