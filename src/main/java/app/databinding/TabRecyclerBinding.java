/*
 * Holds a tabbed screen's views: a TabLayout, two RecyclerViews, a text view and an included
 * toolbar binding, with toolbar as a second name for toolbarLayout. The constructor records
 * references only.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * The two lists share one type; which list a tab shows is decided by callers, not here.
   */
  @NonNull
  public final RecyclerView listOne;

  @NonNull
  public final RecyclerView listTwo;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarBinding2 toolbarLayout;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #toolbarLayout}. */
  @NonNull
  public final ToolbarBinding2 toolbar;

  public TabRecyclerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView listOne, @NonNull final RecyclerView listTwo,
      @NonNull final TabLayout tabLayout, @NonNull final ToolbarBinding2 toolbarLayout,
      @NonNull final TextView emptyText) {
    this.rootView = rootView;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.emptyText = emptyText;
    // Assigned from the field, so toolbar and toolbarLayout are one ToolbarBinding2 object.
    this.toolbar = this.toolbarLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
