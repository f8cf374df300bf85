/*
 * Declares the binding contract for a goods-combo article card: eleven views, covering two
 * ConstraintLayouts, three images, a tag LinearLayout and five text views, plus three bindable
 * inputs. These inputs are a click listener, a position and a GoodComboseItemArticle. A subclass
 * supplies the views through the constructor and implements the setters. The getters return
 * whatever the setters last stored, and each returns null before its setter has run.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.newhome.home.model.bean.GoodComboseItemArticle;

import app.newhome.action.ItemActionListener;

public abstract class HomeItemGoodsComboseArticleBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null, set once by the constructor from the views the subclass
   * located in the inflated layout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView salesText;

  @NonNull
  public final TextView tagText;

  /**
   * These fields are protected so a subclass setter can write them and its binding pass can read
   * them.
   */
  @Bindable
  protected ItemActionListener mListener;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected GoodComboseItemArticle mArticle;

  /**
   * The parameters are the base class's binding arguments followed by the eleven views, in the
   * order the fields are declared; a caller must keep that order, because the two
   * ConstraintLayouts, the three ImageViews and the five TextViews are each the same type.
   */
  protected HomeItemGoodsComboseArticleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout contentLayout,
      ImageView coverImage, ImageView badgeImage, ImageView arrowImage, LinearLayout tagsLayout,
      TextView titleText, TextView priceText, TextView originalPriceText, TextView salesText,
      TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.arrowImage = arrowImage;
    this.tagsLayout = tagsLayout;
    this.titleText = titleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.salesText = salesText;
    this.tagText = tagText;
  }

  /**
   * Implementations store the value, mark it dirty and ask for a rebind, as the other bindings in
   * this package do.
   */
  public abstract void setListener(@Nullable ItemActionListener listener);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setArticle(@Nullable GoodComboseItemArticle article);

  /**
   * Returns the article last passed to setArticle, or null if none has been set yet.
   */
  @Nullable
  public GoodComboseItemArticle getArticle() {
    return mArticle;
  }

  @Nullable
  public ItemActionListener getListener() {
      return mListener;
  }

  @Nullable
  public Integer getPosition() {
      return mPosition;
  }
}
