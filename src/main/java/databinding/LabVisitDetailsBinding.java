/*
 * Holds the already-found views of a lab visit details screen as final fields, with a
 * CoordinatorLayout at the root, so callers reach each view without a lookup. The class has no
 * inflate or bind of its own. Whoever builds it must find all fifteen views, including a nested
 * ToolbarBinding2 for the toolbar, and pass them to the constructor. After that, getRoot hands
 * back the root for use as the screen's content.
 */
package databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.databinding.ToolbarBinding2;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_lab_visit_details, found by the screen that inflates it.
 */
public final class LabVisitDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnBookNow;

  /**
   * A TabLayout kept beside the labImages ViewPager; the two are separate fields and nothing here
   * links them, so any pairing is done by the caller.
   */
  @NonNull
  public final TabLayout dotIndicator;

  @NonNull
  public final ViewPager labImages;

  @NonNull
  public final RecyclerView rvLabDetails;

  /**
   * A nested binding rather than a single view, so the toolbar's inner views are reached through
   * its own fields.
   */
  @NonNull
  public final ToolbarBinding2 toolLabVisitDetails;

  @NonNull
  public final TextView tvLabAddress;

  @NonNull
  public final TextView tvLabDetailsCall;

  @NonNull
  public final TextView tvLabDetailsDirections;

  @NonNull
  public final TextView tvLabDistance;

  @NonNull
  public final TextView tvLabName;

  @NonNull
  public final TextView tvLabStatus;

  @NonNull
  public final TextView tvLabVisitTime;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvReviewsValue;

  public LabVisitDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnBookNow, @NonNull TabLayout dotIndicator,
      @NonNull ViewPager labImages, @NonNull RecyclerView rvLabDetails,
      @NonNull ToolbarBinding2 toolLabVisitDetails, @NonNull TextView tvLabAddress,
      @NonNull TextView tvLabDetailsCall, @NonNull TextView tvLabDetailsDirections,
      @NonNull TextView tvLabDistance, @NonNull TextView tvLabName, @NonNull TextView tvLabStatus,
      @NonNull TextView tvLabVisitTime, @NonNull TextView tvRating,
      @NonNull TextView tvReviewsValue) {
    // Every field is final and set once here. The @NonNull marks are not checked at run time, so a
    // null argument is stored as it is.
    this.rootView = rootView;
    this.btnBookNow = btnBookNow;
    this.dotIndicator = dotIndicator;
    this.labImages = labImages;
    this.rvLabDetails = rvLabDetails;
    this.toolLabVisitDetails = toolLabVisitDetails;
    this.tvLabAddress = tvLabAddress;
    this.tvLabDetailsCall = tvLabDetailsCall;
    this.tvLabDetailsDirections = tvLabDetailsDirections;
    this.tvLabDistance = tvLabDistance;
    this.tvLabName = tvLabName;
    this.tvLabStatus = tvLabStatus;
    this.tvLabVisitTime = tvLabVisitTime;
    this.tvRating = tvRating;
    this.tvReviewsValue = tvReviewsValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout given to the constructor, typed narrowly so callers need
    // no cast.
    return rootView;
  }
}
