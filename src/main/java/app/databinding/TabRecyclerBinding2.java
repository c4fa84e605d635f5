/*
 * View-binding holder for a ConstraintLayout root with a logo image, a Material TabLayout, a
 * RecyclerView and title and subtitle text views; the constructor stores them as given and
 * getRoot() returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabRecyclerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * The tab layout and the list are stored side by side; nothing here attaches a listener between
   * them.
   */
  public TabRecyclerBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView logoView, @NonNull final RecyclerView itemsList,
      @NonNull final TabLayout tabLayout, @NonNull final TextView titleView,
      @NonNull final TextView subtitleView) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.itemsList = itemsList;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
