/*
 * Product-tab row holder; a null itemView throws at construction.
 */
package com.meizu.store.screen.detail.product.viewholder

import android.view.View
import app.product.detail.DetailTab2

class DetailViewHolder(itemView: View?) : TypeViewHolder(itemView!!, DetailTab2.PRODUCT)
