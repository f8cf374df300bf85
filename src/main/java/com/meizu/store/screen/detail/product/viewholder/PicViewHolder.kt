/*
 * Detail-tab holder whose whole item view is one ImageView.
 */
package com.meizu.store.screen.detail.product.viewholder

import android.widget.ImageView
import app.product.detail.DetailTab2

class PicViewHolder(val imageView: ImageView) : TypeViewHolder(imageView, DetailTab2.DETAIL)
