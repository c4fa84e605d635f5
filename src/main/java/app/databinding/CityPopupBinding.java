/*
 * Turns the layout_city_popup layout into typed references: a FrameLayout root, a container, a
 * handle view, a title TextView, a close image, a search bar with its EditText, and two
 * RecyclerViews. inflate builds the tree and calls bind, which finds every required child by id
 * and passes them to the constructor. Several fields are named differently from their ids, so the
 * id used in bind is what decides which view each field holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for layout_city_popup.
 */
public final class CityPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clCityLayout;

  @NonNull
  public final View handleView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView imgPopularClose;

  @NonNull
  public final LinearLayout clSearchBar;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView rvPopular;

  @NonNull
  public final RecyclerView rvCities;

  public CityPopupBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clCityLayout, @NonNull View handleView, @NonNull TextView emptyView, @NonNull ImageView imgPopularClose, @NonNull LinearLayout clSearchBar, @NonNull EditText searchInput, @NonNull RecyclerView rvPopular, @NonNull RecyclerView rvCities) {
    this.rootView = rootView;
    this.clCityLayout = clCityLayout;
    this.handleView = handleView;
    this.emptyView = emptyView;
    this.imgPopularClose = imgPopularClose;
    this.clSearchBar = clSearchBar;
    this.searchInput = searchInput;
    this.rvPopular = rvPopular;
    this.rvCities = rvCities;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate here, so callers always state a parent and whether to attach.
   */
  @NonNull
  public static CityPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still using parent for layout params.
    // When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.layout_city_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the first missing view. For example,
    // if the first three ids are found but imgPopularClose is not, the message names
    // imgPopularClose and no later id is checked.
    missingId: {
      id = R.id.clCityLayout;
      ConstraintLayout clCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCityLayout == null) {
        break missingId;
      }
      // handleView is taken from the view with id vCityHandle.
      id = R.id.vCityHandle;
      View handleView = ViewBindings.findChildViewById(rootView, id);
      if (handleView == null) {
        break missingId;
      }
      // emptyView is filled from the view whose id is tvCityPopupTitle.
      id = R.id.tvCityPopupTitle;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.imgPopularClose;
      ImageView imgPopularClose = ViewBindings.findChildViewById(rootView, id);
      if (imgPopularClose == null) {
        break missingId;
      }
      id = R.id.clSearchBar;
      LinearLayout clSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (clSearchBar == null) {
        break missingId;
      }
      // searchInput is the EditText with id etCitySearch.
      id = R.id.etCitySearch;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      // rvPopular and rvCities come from rvPopularCities and rvAllCities respectively.
      id = R.id.rvPopularCities;
      RecyclerView rvPopular = ViewBindings.findChildViewById(rootView, id);
      if (rvPopular == null) {
        break missingId;
      }
      id = R.id.rvAllCities;
      RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
      if (rvCities == null) {
        break missingId;
      }
      // The root cast needs the layout root to be a FrameLayout; otherwise ClassCastException is
      // thrown.
      return new CityPopupBinding((FrameLayout) rootView, clCityLayout, handleView, emptyView, imgPopularClose, clSearchBar, searchInput, rvPopular, rvCities);
    }
    // The numeric id is turned into its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
