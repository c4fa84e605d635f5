/*
 * Binds the patient information fragment layout, whose only required child is a RecyclerView.
 * inflate creates the tree and calls bind, which looks up that one id and either builds the
 * binding or throws naming it.
 */
package zalberen.com.zalberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for fragment_patient_information.
 */
public final class FragmentPatientInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found beneath the root by id and set once, so it is never null after construction through
   * bind.
   */
  @NonNull
  public final RecyclerView rvTestInfoParams;

  public FragmentPatientInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTestInfoParams) {
    this.rootView = rootView;
    this.rvTestInfoParams = rvTestInfoParams;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params; the view is added to it below only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_patient_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static FragmentPatientInformationBinding bind(@NonNull View rootView) {
    // With one lookup, id can only be R.id.rvTestInfoParams when the exception fires.
    int id;
    missingId: {
      id = R.id.rvTestInfoParams;
      RecyclerView rvTestInfoParams = ViewBindings.findChildViewById(rootView, id);
      if (rvTestInfoParams == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentPatientInformationBinding((ConstraintLayout) rootView, rvTestInfoParams);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
