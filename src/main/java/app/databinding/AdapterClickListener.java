/*
 * Holds typed references to a RelativeLayout root, two RecyclerViews, a nested ToolbarBinding2 and
 * an AppCompatTextView for the no-programs message. It is a view-reference holder built from views
 * found elsewhere; getRoot returns the stored RelativeLayout.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_my_subscription, found by the subscriptions screen that inflates it.
 */
public final class AdapterClickListener implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvDcpList;

  @NonNull
  public final RecyclerView rvMySubscription;

  @NonNull
  public final ToolbarBinding2 toolbarCont;

  @NonNull
  public final AppCompatTextView tvNoProgramsSubscribed;

  /**
   * Stores each reference unchanged, and a null argument is not rejected at runtime.
   */
  public AdapterClickListener(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvDcpList,
      @NonNull RecyclerView rvMySubscription, @NonNull ToolbarBinding2 toolbarCont,
      @NonNull AppCompatTextView tvNoProgramsSubscribed) {
    this.rootView = rootView;
    this.rvDcpList = rvDcpList;
    this.rvMySubscription = rvMySubscription;
    this.toolbarCont = toolbarCont;
    this.tvNoProgramsSubscribed = tvNoProgramsSubscribed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
