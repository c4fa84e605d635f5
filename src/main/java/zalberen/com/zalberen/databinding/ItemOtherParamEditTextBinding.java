/*
 * Binds one row layout for an extra test parameter: a label and test name, a spinner inside its
 * LinearLayout, and a TextInputLayout with an EditText. bind finds all six views in field order
 * and builds the binding only when each is present. The constructor then points editText at the
 * same EditText as edtOtherDetail. Every field is final, so a binding stays tied to the tree it
 * was built from.
 */
package zalberen.com.zalberen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import zalberen.com.zalberen.R;

/**
 * Binding for item_other_param_edit_text.
 */
public final class ItemOtherParamEditTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edtOtherDetail;

  @NonNull
  public final LinearLayout spnLayout;

  @NonNull
  public final AppCompatSpinner spnOtherParameters;

  /**
   * Found by its own id, independently of edtOtherDetail; bind does not check that the EditText
   * lies inside it.
   */
  @NonNull
  public final TextInputLayout tilOtherDetail;

  @NonNull
  public final TextView tvOtherParametersLabel;

  @NonNull
  public final TextView tvParamTestName;

  /**
   * The same view as edtOtherDetail, under the name its listeners use.
   */
  @NonNull
  public final EditText editText;

  public ItemOtherParamEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtOtherDetail, @NonNull LinearLayout spnLayout,
      @NonNull AppCompatSpinner spnOtherParameters, @NonNull TextInputLayout tilOtherDetail,
      @NonNull TextView tvOtherParametersLabel, @NonNull TextView tvParamTestName) {
    this.rootView = rootView;
    this.edtOtherDetail = edtOtherDetail;
    this.spnLayout = spnLayout;
    this.spnOtherParameters = spnOtherParameters;
    this.tilOtherDetail = tilOtherDetail;
    this.tvOtherParametersLabel = tvOtherParametersLabel;
    this.tvParamTestName = tvParamTestName;
    // The same object is assigned to both fields, so changes made through either field act on one
    // view.
    this.editText = edtOtherDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherParamEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherParamEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is forced false in the inflater call. Passing true here instead adds the row
    // through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_other_param_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ItemOtherParamEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edtOtherDetail;
      // The generic lookup is cast here, so a non-EditText view with this id throws
      // ClassCastException.
      EditText edtOtherDetail = ViewBindings.findChildViewById(rootView, id);
      if (edtOtherDetail == null) {
        break missingId;
      }
      id = R.id.spnLayout;
      LinearLayout spnLayout = ViewBindings.findChildViewById(rootView, id);
      if (spnLayout == null) {
        break missingId;
      }
      id = R.id.spnOtherParameters;
      // Lookup order decides which id the error names when several views are missing.
      AppCompatSpinner spnOtherParameters = ViewBindings.findChildViewById(rootView, id);
      if (spnOtherParameters == null) {
        break missingId;
      }
      id = R.id.tilOtherDetail;
      TextInputLayout tilOtherDetail = ViewBindings.findChildViewById(rootView, id);
      if (tilOtherDetail == null) {
        break missingId;
      }
      id = R.id.tvOtherParametersLabel;
      TextView tvOtherParametersLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherParametersLabel == null) {
        break missingId;
      }
      id = R.id.tvParamTestName;
      TextView tvParamTestName = ViewBindings.findChildViewById(rootView, id);
      if (tvParamTestName == null) {
        break missingId;
      }
      return new ItemOtherParamEditTextBinding((ConstraintLayout) rootView, edtOtherDetail,
        spnLayout, spnOtherParameters, tilOtherDetail, tvOtherParametersLabel, tvParamTestName);
    }
    // For example, if both spinner views are absent, spnLayout is checked first, so the message
    // ends in id/spnLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
