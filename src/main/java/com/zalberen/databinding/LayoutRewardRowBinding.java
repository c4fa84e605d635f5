/*
 * Declares the typed binding for the layout_reward_row layout: four public TextView fields and
 * static factories that inflate or bind it. Every factory hands the layout id to the data binding
 * library and casts the result to this type. The overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
 */
package com.zalberen.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalberen.R;

public abstract class LayoutRewardRowBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView tvClosingbalance;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvPlatform;
  @NonNull
  public final TextView tvPoints;
  /**
   * Parameters come in alphabetical field order, and the subclass must pass the views in exactly
   * that order.
   */
  protected LayoutRewardRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvClosingbalance, TextView tvDate, TextView tvPlatform, TextView tvPoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClosingbalance = tvClosingbalance;
    this.tvDate = tvDate;
    this.tvPlatform = tvPlatform;
    this.tvPoints = tvPoints;
  }
  @NonNull
  public static LayoutRewardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutRewardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root gives the layout params; attachToRoot decides whether the new view is also added to
    // root.
    return (LayoutRewardRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_reward_row, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LayoutRewardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutRewardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so nothing is attached and no container params are applied.
    return (LayoutRewardRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_reward_row, null, false, bindingComponent);
  }
  @NonNull
  public static LayoutRewardRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static LayoutRewardRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from R.layout.layout_reward_row and casts the library's
    // result.
    return (LayoutRewardRowBinding)bind(bindingComponent, view, R.layout.layout_reward_row);
  }
}
