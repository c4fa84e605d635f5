/*
 * Inflates layout_patient_document and gathers its attach image, delete image and attachment text
 * with the root ConstraintLayout. Both inflate overloads hand the inflated root to bind, which
 * checks the three ids in a fixed order and either returns the binding or throws
 * NullPointerException with the first absent id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for layout_patient_document.
 */
public final class LayoutPatientDocumentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDocAttach;

  @NonNull
  public final AppCompatImageView ivDocDelete;

  @NonNull
  public final TextView tvDocAttach;

  public LayoutPatientDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDocAttach, @NonNull AppCompatImageView ivDocDelete,
      @NonNull TextView tvDocAttach) {
    this.rootView = rootView;
    this.ivDocAttach = ivDocAttach;
    this.ivDocDelete = ivDocDelete;
    this.tvDocAttach = tvDocAttach;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPatientDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPatientDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the returned view is the document root itself; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_patient_document, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static LayoutPatientDocumentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.ivDocAttach;
      AppCompatImageView ivDocAttach = ViewBindings.findChildViewById(rootView, id);
      if (ivDocAttach == null) {
        break missingId;
      }
      id = R.id.ivDocDelete;
      AppCompatImageView ivDocDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDocDelete == null) {
        break missingId;
      }
      // Reached only when both images were found; if tvDocAttach is absent the thrown message
      // names tvDocAttach.
      id = R.id.tvDocAttach;
      TextView tvDocAttach = ViewBindings.findChildViewById(rootView, id);
      if (tvDocAttach == null) {
        break missingId;
      }
      // Casting needs rootView to be a ConstraintLayout; otherwise ClassCastException is thrown
      // instead of a binding being returned.
      return new LayoutPatientDocumentBinding((ConstraintLayout) rootView, ivDocAttach, ivDocDelete,
        tvDocAttach);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
