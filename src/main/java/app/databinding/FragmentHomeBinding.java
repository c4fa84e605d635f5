/*
 * Binds fragment_home, whose NestedScrollView root contains two included layouts, an offers title
 * and an offers list. The one-argument inflate calls the three-argument form with no parent. That
 * form inflates the layout and passes it to bind, which finds each child by id and wraps the two
 * included views in their own bindings. Only then does it construct this binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zalberen.com.zalberen.R;

/**
 * Binding for fragment_home.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final HomeTopBarBinding homeHeaderLayout;

  @NonNull
  public final HomeProfileHeaderBinding header;

  @NonNull
  public final TextView tvOffersForU;

  @NonNull
  public final RecyclerView rvOffers;

  public FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull HomeTopBarBinding homeHeaderLayout, @NonNull HomeProfileHeaderBinding header, @NonNull TextView tvOffersForU, @NonNull RecyclerView rvOffers) {
    this.rootView = rootView;
    this.homeHeaderLayout = homeHeaderLayout;
    this.header = header;
    this.tvOffersForU = tvOffersForU;
    this.rvOffers = rvOffers;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and attachToParent false
    // keeps addView from running on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the fragment_home root itself, letting bind cast it to
    // NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_header_layout;
      View homeHeaderLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderLayoutView == null) {
        break missingId;
      }
      // The included view is bound by HomeTopBarBinding.bind before the header lookup starts, so
      // lookups inside that layout run first.
      HomeTopBarBinding homeHeaderLayout = HomeTopBarBinding.bind(homeHeaderLayoutView);
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      HomeProfileHeaderBinding header = HomeProfileHeaderBinding.bind(headerView);
      id = R.id.tv_offers_for_u;
      TextView tvOffersForU = ViewBindings.findChildViewById(rootView, id);
      if (tvOffersForU == null) {
        break missingId;
      }
      id = R.id.rv_offers;
      RecyclerView rvOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvOffers == null) {
        break missingId;
      }
      return new FragmentHomeBinding((NestedScrollView) rootView, homeHeaderLayout, header, tvOffersForU, rvOffers);
    }
    // The reported name is that of the last id assigned; for example, when the first three lookups
    // succeed and the list is absent, the message carries the resource name of rv_offers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
