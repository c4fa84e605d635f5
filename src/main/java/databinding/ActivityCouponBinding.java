/*
 * Ties activity_coupon to typed fields, including a nested binding for its included toolbar. bind
 * looks up the tab bar, refresh layout, list, toolbar, three text views and the search field in
 * that order, stopping at the first missing id and throwing with its resource name. Only when all
 * are found is the ConstraintLayout root wrapped with them; inflate adds that root to parent
 * itself when attachToParent is true.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.ToolbarBinding2;
import com.google.android.material.tabs.TabLayout;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_coupon.
 */
public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout couponTabLayout;

  @NonNull
  public final SwipeRefreshLayout couponsSRL;

  @NonNull
  public final RecyclerView rvCoupons;

  /**
   * A binding of the included toolbar layout rather than a view; its inner views are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding2 toolbar;

  @NonNull
  public final TextView tvAvailableCoupons;

  @NonNull
  public final TextView tvCouponAction;

  @NonNull
  public final TextView tvNoCoupons;

  @NonNull
  public final EditText searchInput;

  /**
   * Stores the arguments as given; bind is where presence is checked.
   */
  public ActivityCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout couponTabLayout, @NonNull SwipeRefreshLayout couponsSRL,
      @NonNull RecyclerView rvCoupons, @NonNull ToolbarBinding2 toolbar,
      @NonNull TextView tvAvailableCoupons, @NonNull TextView tvCouponAction,
      @NonNull TextView tvNoCoupons, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.couponTabLayout = couponTabLayout;
    this.couponsSRL = couponsSRL;
    this.rvCoupons = rvCoupons;
    this.toolbar = toolbar;
    this.tvAvailableCoupons = tvAvailableCoupons;
    this.tvCouponAction = tvCouponAction;
    this.tvNoCoupons = tvNoCoupons;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the layout's own root comes back, then added to parent by hand
    // when asked.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below can name whichever id was missing.
    int id;
    missingId: {
      id = R.id.couponTabLayout;
      TabLayout couponTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponTabLayout == null) {
        break missingId;
      }
      id = R.id.couponsSRL;
      SwipeRefreshLayout couponsSRL = ViewBindings.findChildViewById(rootView, id);
      if (couponsSRL == null) {
        break missingId;
      }
      id = R.id.rvCoupons;
      RecyclerView rvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupons == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // The include is found as a plain View; it is null-checked before its own binding is built.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // ToolbarBinding2.bind runs before tvAvailableCoupons is looked up, so whatever it does
      // inside the toolbar comes ahead of the remaining ids.
      ToolbarBinding2 toolbar = ToolbarBinding2.bind(toolbarView);
      id = R.id.tvAvailableCoupons;
      TextView tvAvailableCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCoupons == null) {
        break missingId;
      }
      id = R.id.tvCouponAction;
      TextView tvCouponAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAction == null) {
        break missingId;
      }
      id = R.id.tvNoCoupons;
      TextView tvNoCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCoupons == null) {
        break missingId;
      }
      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      // Reached only when no lookup broke out of the block; the root is cast, so it must be a
      // ConstraintLayout.
      return new ActivityCouponBinding((ConstraintLayout) rootView, couponTabLayout, couponsSRL,
        rvCoupons, toolbar, tvAvailableCoupons, tvCouponAction, tvNoCoupons, searchInput);
    }
    // Only runs after a break; id then holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
