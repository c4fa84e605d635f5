/*
 * Holds the views of a screen with a TabLayout, two RecyclerViews, two SwipeRefreshLayouts, three
 * icons and six texts, and exposes the TabLayout a second time as pointsTypeTabLayout. The
 * constructor only copies the references into fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listOne;

  @NonNull
  public final RecyclerView listTwo;

  /**
   * Two refresh layouts; each keeps its own refreshing state, so each must be set through its own
   * field.
   */
  @NonNull
  public final SwipeRefreshLayout refreshOne;

  @NonNull
  public final SwipeRefreshLayout refreshTwo;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textSix;

  /**
   * textThree is a plain TextView while the other five texts are AppCompatTextViews.
   */
  @NonNull
  public final TextView textThree;

  @NonNull
  public final AppCompatTextView textTwo;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #tabLayout}. */
  @NonNull
  public final TabLayout pointsTypeTabLayout;

  /**
   * Icons come right after the root and the TabLayout before the lists; the six texts run textOne
   * to textSix, so positional callers must keep this order.
   */
  public TabsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView iconOne, @NonNull final AppCompatImageView iconTwo,
      @NonNull final AppCompatImageView iconThree, @NonNull final TabLayout tabLayout,
      @NonNull final RecyclerView listOne, @NonNull final RecyclerView listTwo,
      @NonNull final SwipeRefreshLayout refreshOne,
      @NonNull final SwipeRefreshLayout refreshTwo, @NonNull final AppCompatTextView textOne,
      @NonNull final AppCompatTextView textTwo, @NonNull final TextView textThree,
      @NonNull final AppCompatTextView textFour, @NonNull final AppCompatTextView textFive,
      @NonNull final AppCompatTextView textSix) {
    this.rootView = rootView;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.refreshOne = refreshOne;
    this.refreshTwo = refreshTwo;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.textFive = textFive;
    this.textFour = textFour;
    this.textOne = textOne;
    this.textSix = textSix;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.tabLayout = tabLayout;
    // Set from the field after tabLayout is assigned; both names refer to one TabLayout, so
    // listeners added through either affect the same tabs.
    this.pointsTypeTabLayout = this.tabLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
