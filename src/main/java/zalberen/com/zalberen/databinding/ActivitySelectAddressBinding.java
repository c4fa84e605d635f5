/*
 * Binds the address-selection screen: two buttons, the address list, its refresh layout, an
 * included toolbar and the empty-list text. bind resolves the six ids in field order and fails on
 * the first absent one. The constructor then sets three alias fields, actionButton, listView and
 * toolbarLayout, to the same objects as btnBookSlot, rvAddressList and toolbar, so code may use
 * either name for each.
 */
package zalberen.com.zalberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import databinding.ToolbarBinding;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_select_address.
 */
public final class ActivitySelectAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddAddress;

  @NonNull
  public final AppCompatButton btnBookSlot;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * A nested binding, built from the include's root by ToolbarBinding.bind rather than held as a
   * direct view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvNoAddresses;

  /**
   * The same view as btnBookSlot, under the name its listeners use.
   */
  @NonNull
  public final AppCompatButton actionButton;

  /**
   * The same view as rvAddressList, under the name its listeners use.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * The same view as toolbar, under the name its listeners use.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  public ActivitySelectAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddAddress, @NonNull AppCompatButton btnBookSlot,
      @NonNull RecyclerView rvAddressList, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvNoAddresses) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.btnBookSlot = btnBookSlot;
    this.rvAddressList = rvAddressList;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
    this.tvNoAddresses = tvNoAddresses;
    // Aliases are assigned from the parameters, not looked up, so they cannot differ from their
    // originals and add no lookups to bind.
    this.actionButton = btnBookSlot;
    this.listView = rvAddressList;
    this.toolbarLayout = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The optional parent only supplies layout params here; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivitySelectAddressBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception below can name the view that caused the break.
    int id;
    missingId: {
      id = R.id.btnAddAddress;
      AppCompatButton btnAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddress == null) {
        break missingId;
      }
      id = R.id.btnBookSlot;
      AppCompatButton btnBookSlot = ViewBindings.findChildViewById(rootView, id);
      if (btnBookSlot == null) {
        break missingId;
      }
      id = R.id.rvAddressList;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }
      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // Fetched as a plain View and handed to ToolbarBinding.bind; only its presence is checked
      // here.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
      id = R.id.tvNoAddresses;
      TextView tvNoAddresses = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAddresses == null) {
        break missingId;
      }
      // The cast assumes a ConstraintLayout root; any other root throws ClassCastException.
      return new ActivitySelectAddressBinding((ConstraintLayout) rootView, btnAddAddress,
        btnBookSlot, rvAddressList, swipeToRefresh, toolbar, tvNoAddresses);
    }
    // For example, a layout lacking tvNoAddresses but holding every other view yields a message
    // ending in id/tvNoAddresses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
