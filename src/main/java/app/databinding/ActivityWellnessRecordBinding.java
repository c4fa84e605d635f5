/*
 * Turns the activity_wellness_record layout into typed view references. Calls run from inflate to
 * bind to the constructor, and bind can also be used alone on a tree inflated elsewhere. The
 * toolbar is an included layout, so bind finds its root view and hands it to ToolbarBinding.bind
 * for a nested binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import databinding.ToolbarBinding;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_wellness_record.
 */
public final class ActivityWellnessRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lytWater;

  @NonNull
  public final RecyclerView rvWellnessRecyclerView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  public ActivityWellnessRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lytWater, @NonNull RecyclerView rvWellnessRecyclerView,
      @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.lytWater = lytWater;
    this.rvWellnessRecyclerView = rvWellnessRecyclerView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWellnessRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWellnessRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving parent while passing false lets the inflater build layout params for that parent
    // without adding the view, and the attach happens below. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_wellness_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityWellnessRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this labelled block leaves id on the
    // first missing view. For example, if lytWater is found but rvWellnessRecyclerView is not, id
    // holds R.id.rvWellnessRecyclerView.
    missingId: {
      id = R.id.lytWater;
      LinearLayout lytWater = ViewBindings.findChildViewById(rootView, id);
      if (lytWater == null) {
        break missingId;
      }
      id = R.id.rvWellnessRecyclerView;
      RecyclerView rvWellnessRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvWellnessRecyclerView == null) {
        break missingId;
      }
      id = R.id.toolbarContainer;
      View toolbarContainerView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainerView == null) {
        break missingId;
      }
      // The nested binding is built only after its root view was found, so the null check above
      // comes first.
      ToolbarBinding toolbarContainer = ToolbarBinding.bind(toolbarContainerView);
      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityWellnessRecordBinding((ConstraintLayout) rootView, lytWater,
        rvWellnessRecyclerView, toolbarContainer);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
