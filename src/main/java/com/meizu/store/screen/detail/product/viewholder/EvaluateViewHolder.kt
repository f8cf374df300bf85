/*
 * Row holder tagged EVALUATION that adds no views of its own.
 */
package com.meizu.store.screen.detail.product.viewholder

import android.view.View
import app.product.detail.DetailTab2

class EvaluateViewHolder(itemView: View) : TypeViewHolder(itemView, DetailTab2.EVALUATION)
