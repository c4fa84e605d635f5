package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import databinding.ToolbarBinding;

import zalberen.com.zalberen.R;

/**
 * A toolbar binding that may hold either root type, so its fields are widened to ViewGroup, View
 * and Object.
 */
public final class ToolbarBinding2 implements ViewBinding {
  // 0 for a ConstraintLayout root, anything else for a LinearLayout root
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final ViewGroup toolBar;

  @NonNull
  public final View tvSubTitle;

  /**
   * Typed Object, so callers must cast it. bind stores a TextView here.
   */
  @NonNull
  public final Object tvToolbarTitle;

  /**
   * The title view again (the same view as tvToolbarTitle), typed TextView; null in variant 0.
   */
  public final TextView titleText;

  /**
   * tvToolbarTitle again, under the name the lab list screen uses.
   */
  @NonNull
  public final Object toolbarTitle;

  /**
   * The toolBar of variant 1 again, typed MaterialToolbar; null in variant 0.
   */
  public final MaterialToolbar toolbar;

  /**
   * tvSubTitle again: in variant 0 (activity_lab_location) the list of labs under the map.
   */
  @NonNull
  public final View subtitleText;

  /**
   * Variant 0 only (activity_lab_location, built by inflate): the list of labs, which is
   * tvSubTitle, and the included toolbar, which is tvToolbarTitle; null in variant 1.
   */
  public final RecyclerView labRecyclerView;

  public final ToolbarBinding toolbarContainer;

  public ToolbarBinding2(@NonNull ViewGroup rootView, @NonNull ViewGroup toolBar,
      @NonNull View tvSubTitle, @NonNull Object tvToolbarTitle, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.tvSubTitle = tvSubTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.titleText = variant == 0 ? null : (TextView) tvToolbarTitle;
    this.toolbarTitle = tvToolbarTitle;
    this.toolbar = variant == 0 ? null : (MaterialToolbar) toolBar;
    this.subtitleText = tvSubTitle;
    this.labRecyclerView = variant == 0 ? (RecyclerView) tvSubTitle : null;
    this.toolbarContainer = variant == 0 ? (ToolbarBinding) tvToolbarTitle : null;
  }

  /**
   * Always produces variant 1, so rootView must be a LinearLayout or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static ToolbarBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarBinding2((LinearLayout) rootView, toolBar, tvSubTitle, tvToolbarTitle, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // The cast throws ClassCastException if variant and the real root type disagree.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Inflates activity_lab_location as variant 0: the map frame as toolBar, the lab list as
   * tvSubTitle and the included toolbar as tvToolbarTitle.
   */
  @NonNull
  public static ToolbarBinding2 inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_lab_location, null, false);
    int id;
    missingId: {
      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }
      id = R.id.labRecyclerView;
      RecyclerView labRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (labRecyclerView == null) {
        break missingId;
      }
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      return new ToolbarBinding2((ConstraintLayout) rootView, mapContainer, labRecyclerView,
          ToolbarBinding.bind(toolbarContainer), 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
