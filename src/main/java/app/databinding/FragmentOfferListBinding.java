/*
 * Groups an offer list's views: the ConstraintLayout root, the rvOfferList RecyclerView, the
 * swipeToRefresh SwipeRefreshLayout and the tvNoOffersLabel TextView. The constructor stores the
 * given references without searching for them, and because the fields are final, the binding keeps
 * pointing at those views for its whole life.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_offer_list, found by the screen that inflates it.
 */
public final class FragmentOfferListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOfferList;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView tvNoOffersLabel;

  public FragmentOfferListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvOfferList, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull TextView tvNoOffersLabel) {
    this.rootView = rootView;
    this.rvOfferList = rvOfferList;
    this.swipeToRefresh = swipeToRefresh;
    this.tvNoOffersLabel = tvNoOffersLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
