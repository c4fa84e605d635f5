/*
 * Typed view holder for a list screen: a RecyclerView, a SwipeRefreshLayout, an action button, a
 * title, an emptyText view and an included toolbar binding. The constructor only records the
 * references.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class RecyclerSwipeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView listView;

  /**
   * The refresh layout and the list are separate fields, so refresh state is set on refreshLayout
   * while list content goes through listView.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ToolbarBinding2 toolbarLayout;

  @NonNull
  public final TextView titleText;

  /**
   * titleText is passed second but declared last; follow the parameter order, not the field order.
   */
  public RecyclerSwipeBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView titleText, @NonNull final AppCompatButton actionButton,
      @NonNull final RecyclerView listView, @NonNull final SwipeRefreshLayout refreshLayout,
      @NonNull final ToolbarBinding2 toolbarLayout, @NonNull final TextView emptyText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.emptyText = emptyText;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
