/*
 * Ties the add-address screen's layout to typed, non-null references to its views. inflate builds
 * the view tree from R.layout.activity_add_address and hands its root to bind. bind looks up each
 * required child by id and then calls the constructor, or throws if any child is absent. The
 * constructor stores every view once in a final field and also fills a second set of alias fields
 * from the same objects. Callers read the fields and use getRoot as the screen's content view.
 */
package zalberen.com.zalberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.here.sdk.mapview.MapView;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_add_address.
 */
public final class ActivityAddAddressBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts the view it is given to this type, and getRoot
   * returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnChangeAddress;

  @NonNull
  public final AppCompatButton btnSendlocality;

  @NonNull
  public final EditText etCityName;

  @NonNull
  public final EditText etHouseNo;

  @NonNull
  public final EditText etLandMark;

  @NonNull
  public final EditText etLocalityName;

  @NonNull
  public final EditText etLocationAddress1;

  @NonNull
  public final EditText etPinCode;

  @NonNull
  public final EditText etStateName;

  @NonNull
  public final ExtendedFloatingActionButton fabMyLocation;

  /**
   * The binding only holds this reference and makes no calls on the map view itself.
   */
  @NonNull
  public final MapView hereMapView;

  @NonNull
  public final TextView homeAddressType;

  @NonNull
  public final FrameLayout localityMap;

  @NonNull
  public final MaterialToolbar localityToolbar;

  @NonNull
  public final TextView otherAddressType;

  @NonNull
  public final NestedScrollView svLocalityInfo;

  @NonNull
  public final TextView tvLocality;

  @NonNull
  public final TextView workAddressType;

  /**
   * The same view as etLocationAddress1 (the address line), under the name its listeners use.
   */
  @NonNull
  public final EditText cityInput;

  /**
   * The same view as etPinCode, under the name its listeners use.
   */
  @NonNull
  public final EditText stateInput;

  /**
   * The same view as etStateName, under the name its listeners use.
   */
  @NonNull
  public final EditText zipInput;

  /**
   * The same view as etCityName, under the name its listeners use.
   */
  @NonNull
  public final EditText nameInput;

  /**
   * The same view as etLocalityName, under the name its listeners use.
   */
  @NonNull
  public final EditText addressInput;

  /**
   * The same view as etLocalityName, under the name its listeners use.
   */
  @NonNull
  public final EditText allAddressInput;

  /**
   * The same view as etLandMark, under the name its listeners use.
   */
  @NonNull
  public final EditText emailInput;

  /**
   * The same view as etLocalityName, under the name its listeners use.
   */
  @NonNull
  public final EditText localityInput;

  /**
   * The same view as tvLocality, under the name its listeners use.
   */
  @NonNull
  public final TextView cardTitle;

  /**
   * The same view as btnSendlocality, under the name its listeners use.
   */
  @NonNull
  public final AppCompatButton saveButton;

  /**
   * The same view as tvLocality, under the name its listeners use.
   */
  @NonNull
  public final TextView summaryText;

  /**
   * The same view as fabMyLocation, under the name its listeners use.
   */
  @NonNull
  public final ExtendedFloatingActionButton fab;

  /**
   * The constructor does no checking of its own and stores exactly what it is given; bind is the
   * path that proves every argument non-null before calling it.
   */
  public ActivityAddAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnChangeAddress, @NonNull AppCompatButton btnSendlocality,
      @NonNull EditText etCityName, @NonNull EditText etHouseNo, @NonNull EditText etLandMark,
      @NonNull EditText etLocalityName, @NonNull EditText etLocationAddress1,
      @NonNull EditText etPinCode, @NonNull EditText etStateName,
      @NonNull ExtendedFloatingActionButton fabMyLocation, @NonNull MapView hereMapView,
      @NonNull TextView homeAddressType, @NonNull FrameLayout localityMap,
      @NonNull MaterialToolbar localityToolbar, @NonNull TextView otherAddressType,
      @NonNull NestedScrollView svLocalityInfo, @NonNull TextView tvLocality,
      @NonNull TextView workAddressType) {
    this.rootView = rootView;
    this.btnChangeAddress = btnChangeAddress;
    this.btnSendlocality = btnSendlocality;
    this.etCityName = etCityName;
    this.etHouseNo = etHouseNo;
    this.etLandMark = etLandMark;
    this.etLocalityName = etLocalityName;
    this.etLocationAddress1 = etLocationAddress1;
    this.etPinCode = etPinCode;
    this.etStateName = etStateName;
    this.fabMyLocation = fabMyLocation;
    this.hereMapView = hereMapView;
    this.homeAddressType = homeAddressType;
    this.localityMap = localityMap;
    this.localityToolbar = localityToolbar;
    this.otherAddressType = otherAddressType;
    this.svLocalityInfo = svLocalityInfo;
    this.tvLocality = tvLocality;
    this.workAddressType = workAddressType;
    // Each alias below is assigned from a constructor parameter, so it is the same object as its
    // source field, with no extra lookup. Three aliases share etLocalityName and two share
    // tvLocality, so text set through any one of them shows through the others.
    this.cityInput = etLocationAddress1;
    this.stateInput = etPinCode;
    this.zipInput = etStateName;
    this.nameInput = etCityName;
    this.addressInput = etLocalityName;
    this.allAddressInput = etLocalityName;
    this.emailInput = etLandMark;
    this.localityInput = etLocalityName;
    this.cardTitle = tvLocality;
    this.saveButton = btnSendlocality;
    this.summaryText = tvLocality;
    this.fab = fabMyLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the view passed to the constructor, so it is the same object bind received.
    return rootView;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is
    // attached nowhere; the caller must place it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because with true LayoutInflater
    // returns the parent instead of the layout root and bind would search from the wrong view. The
    // parent, when non-null, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    // Attaching needs a non-null parent; passing true with a null parent makes addView fail with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attached and detached paths both end here, so the same checks apply however the binding
    // was created.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // Any break jumps past the constructor call straight to the throw below; a successful pass
    // leaves only through the return inside the block.
    missingId: {
      // The order of these lookups decides which id is reported: if both btnChangeAddress and
      // tvLocality are absent, the message names btnChangeAddress, since the search stops at the
      // first miss.
      id = R.id.btnChangeAddress;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches. Its generic result is cast to the variable's type, so a view that exists but has
      // another class fails with ClassCastException, not the missing-view path.
      AppCompatButton btnChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAddress == null) {
        break missingId;
      }
      id = R.id.btnSendlocality;
      AppCompatButton btnSendlocality = ViewBindings.findChildViewById(rootView, id);
      if (btnSendlocality == null) {
        break missingId;
      }
      id = R.id.etCityName;
      EditText etCityName = ViewBindings.findChildViewById(rootView, id);
      if (etCityName == null) {
        break missingId;
      }
      id = R.id.etHouseNo;
      EditText etHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (etHouseNo == null) {
        break missingId;
      }
      id = R.id.etLandMark;
      EditText etLandMark = ViewBindings.findChildViewById(rootView, id);
      if (etLandMark == null) {
        break missingId;
      }
      id = R.id.etLocalityName;
      EditText etLocalityName = ViewBindings.findChildViewById(rootView, id);
      if (etLocalityName == null) {
        break missingId;
      }
      id = R.id.etLocationAddress1;
      EditText etLocationAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (etLocationAddress1 == null) {
        break missingId;
      }
      id = R.id.etPinCode;
      EditText etPinCode = ViewBindings.findChildViewById(rootView, id);
      if (etPinCode == null) {
        break missingId;
      }
      id = R.id.etStateName;
      EditText etStateName = ViewBindings.findChildViewById(rootView, id);
      if (etStateName == null) {
        break missingId;
      }
      id = R.id.fabMyLocation;
      ExtendedFloatingActionButton fabMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabMyLocation == null) {
        break missingId;
      }
      id = R.id.hereMapView;
      MapView hereMapView = ViewBindings.findChildViewById(rootView, id);
      if (hereMapView == null) {
        break missingId;
      }
      id = R.id.homeAddressType;
      TextView homeAddressType = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressType == null) {
        break missingId;
      }
      id = R.id.localityMap;
      FrameLayout localityMap = ViewBindings.findChildViewById(rootView, id);
      if (localityMap == null) {
        break missingId;
      }
      id = R.id.localityToolbar;
      MaterialToolbar localityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (localityToolbar == null) {
        break missingId;
      }
      id = R.id.otherAddressType;
      TextView otherAddressType = ViewBindings.findChildViewById(rootView, id);
      if (otherAddressType == null) {
        break missingId;
      }
      id = R.id.svLocalityInfo;
      NestedScrollView svLocalityInfo = ViewBindings.findChildViewById(rootView, id);
      if (svLocalityInfo == null) {
        break missingId;
      }
      id = R.id.tvLocality;
      TextView tvLocality = ViewBindings.findChildViewById(rootView, id);
      if (tvLocality == null) {
        break missingId;
      }
      id = R.id.workAddressType;
      TextView workAddressType = ViewBindings.findChildViewById(rootView, id);
      if (workAddressType == null) {
        break missingId;
      }
      // Reached only after all eighteen lookups succeed. The cast requires the layout's root to be
      // a ConstraintLayout; any other root type throws ClassCastException here.
      return new ActivityAddAddressBinding((ConstraintLayout) rootView, btnChangeAddress,
        btnSendlocality, etCityName, etHouseNo, etLandMark, etLocalityName, etLocationAddress1,
        etPinCode, etStateName, fabMyLocation, hereMapView, homeAddressType, localityMap,
        localityToolbar, otherAddressType, svLocalityInfo, tvLocality, workAddressType);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // etPinCode would give "Missing required view with ID: zalberen.com.zalberen:id/etPinCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
