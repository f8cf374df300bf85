/*
 * Declares typed view handles and two bindable inputs, a SceneBean and a StoreSceneViewModel, for
 * one layout, plus the static inflate methods. The view handles are fixed at construction. The two
 * inputs are protected fields changed only through the abstract setters, and the concrete subclass
 * turns each setter call into a rebind of the views that depend on it. inflate builds the view
 * tree from a fixed layout resource with no parent.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meizu.newstore.scene.StoreSceneViewModel;
import com.meizu.store.newhome.scene.model.bean.SceneBean;

public abstract class ActivityStoreSceneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @Bindable
  protected SceneBean sceneBean;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected StoreSceneViewModel sceneViewModel;

  /**
   * The two bindable inputs are not set here and stay null until a setter runs.
   */
  protected ActivityStoreSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView backgroundImage, ImageView iconImage,
      RelativeLayout leftPanel, RelativeLayout rightPanel, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.backgroundImage = backgroundImage;
    this.iconImage = iconImage;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Both setters accept null, and the subclass then binds default values such as null text.
   */
  public abstract void setSceneBean(@Nullable SceneBean sceneBean);

  public abstract void setSceneViewModel(@Nullable StoreSceneViewModel sceneViewModel);

  @NonNull
  public static ActivityStoreSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoreSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToParent is false, so the caller attaches the returned root.
    return (ActivityStoreSceneBinding) ViewDataBinding.inflateInternal(inflater, 2131492925, null, false, component);
  }
}
