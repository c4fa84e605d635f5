/*
 * Holds the root ConstraintLayout of a rating fragment and one divider view, both supplied by the
 * caller. No inflate or bind is offered, so the caller must find the views itself.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of play_store_rating_fragment, found by the screen that inflates it.
 */
public final class PlayStoreRatingFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View dividerView;

  public PlayStoreRatingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
