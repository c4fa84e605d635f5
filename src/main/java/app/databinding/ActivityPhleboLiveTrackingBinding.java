/*
 * Holds final references to a map view, a fragment container and an included toolbar binding under
 * a ConstraintLayout root. Instances come only from the constructor, which stores each argument as
 * given, and getRoot returns that root.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.here.sdk.mapview.MapView;

/**
 * Views of activity_phlebo_live_tracking, found by the screen that inflates it.
 */
public final class ActivityPhleboLiveTrackingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MapView hereMapView;

  @NonNull
  public final FragmentContainerView localityMap;

  /**
   * Binding of the included toolbar, not its raw view.
   */
  @NonNull
  public final ToolbarBinding2 toolbarCont;

  public ActivityPhleboLiveTrackingBinding(@NonNull ConstraintLayout rootView, @NonNull MapView hereMapView,
      @NonNull FragmentContainerView localityMap, @NonNull ToolbarBinding2 toolbarCont) {
    this.rootView = rootView;
    this.hereMapView = hereMapView;
    this.localityMap = localityMap;
    this.toolbarCont = toolbarCont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
