/*
 * Binds the city list layout, whose root is a ConstraintLayout, to its list, search field, close
 * and location icons and title label. inflate builds the view tree and looks up each required
 * child by id in a fixed order. It stops at the first child that is absent and throws with that
 * id's resource name; otherwise it builds the binding. The constructor sets countryRecyclerView to
 * the same object as countryList, so both names read one view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class CityListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView countryList;

  public final EditText searchInput;

  public final AppCompatImageView closeButton;

  public final AppCompatImageView locationIcon;

  public final AppCompatTextView titleLabel;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #countryList}. */
  @NonNull
  public final RecyclerView countryRecyclerView;

  public CityListBinding(ConstraintLayout rootView, RecyclerView countryList,
      EditText searchInput, AppCompatImageView closeButton,
      AppCompatImageView locationIcon, AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.searchInput = searchInput;
    this.closeButton = closeButton;
    this.locationIcon = locationIcon;
    this.titleLabel = titleLabel;
    this.countryRecyclerView = this.countryList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching to parent, so the caller must add the returned root itself. parent
   * is still passed so the root's layout parameters can be resolved against it.
   */
  public static CityListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_layout_city_list, parent, false);
    int id;
    // Each lookup first stores its id in id, so when one fails the break leaves the block with id
    // naming exactly the missing view.
    missingId: {
      id = R.id.countryRecyclerView;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.edtFilter;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      AppCompatImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      // The separator must be present for inflate to succeed, although the binding does not keep
      // it.
      id = R.id.labelSeparator;
      View labelSeparator = ViewBindings.findChildViewById(rootView, id);
      if (labelSeparator == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CityListBinding((ConstraintLayout) rootView, countryList, searchInput, closeButton,
          locationIcon, titleLabel);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, so an
    // absent search field yields a message ending in ":id/edtFilter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
