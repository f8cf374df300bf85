/*
 * Detail-tab holder with no cached child views beyond its item.
 */
package com.meizu.store.screen.detail.product.viewholder

import android.view.View
import app.product.detail.DetailTab2

class ProductPostViewHolder(itemView: View) : TypeViewHolder(itemView, DetailTab2.DETAIL)
