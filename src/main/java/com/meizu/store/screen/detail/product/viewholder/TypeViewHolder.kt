/*
 * Base for detail row holders, carrying the DetailTab2 tab fixed at construction.
 */
package com.meizu.store.screen.detail.product.viewholder

import android.view.View
import app.product.detail.DetailTab2

abstract class TypeViewHolder(itemView: View, val type: DetailTab2) : ProductVH(itemView)
