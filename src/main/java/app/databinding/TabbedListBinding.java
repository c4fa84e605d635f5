/*
 * View-binding holder for a ConstraintLayout screen that combines a TabLayout, a
 * SwipeRefreshLayout, a RecyclerView and a search field with its hint, plus a title, an
 * empty-state text and a nested ToolbarBinding2 named statusBinding. The constructor stores each
 * reference unchanged and getRoot() returns the root layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabbedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * SwipeRefreshLayout keeps showing its refresh indicator until setRefreshing(false) is called,
   * so the code that handles a refresh must also end it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding2 statusBinding;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final TextView searchHint;

  public TabbedListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TabLayout tabLayout, @NonNull final SwipeRefreshLayout swipeRefresh,
      @NonNull final RecyclerView recyclerView, @NonNull final ToolbarBinding2 statusBinding,
      @NonNull final AppCompatTextView titleView, @NonNull final TextView emptyView,
      @NonNull final AppCompatEditText searchInput, @NonNull final TextView searchHint) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.statusBinding = statusBinding;
    this.titleView = titleView;
    this.emptyView = emptyView;
    this.searchInput = searchInput;
    this.searchHint = searchHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
