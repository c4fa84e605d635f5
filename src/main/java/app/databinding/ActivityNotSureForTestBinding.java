/*
 * Gives typed access to the activity_not_sure_for_test layout: a toolbar, five text inputs, two
 * text views and a submit button under a LinearLayout root. inflate builds the tree and delegates
 * to bind. bind looks up the nine child views by id in a fixed order and stops at the first that
 * is absent, throwing with its resource name. The field names do not follow the ids, so the
 * lookups in bind are the only place that ties each field to its view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import zalberen.com.zalberen.R;

/**
 * Binding for activity_not_sure_for_test.
 */
public final class ActivityNotSureForTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by id toolBar.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Found by id et_city.
   */
  @NonNull
  public final EditText firstField;

  /**
   * Found by id et_mobile.
   */
  @NonNull
  public final EditText secondField;

  /**
   * Found by id et_patient_name.
   */
  @NonNull
  public final EditText thirdField;

  /**
   * Found by id et_description.
   */
  @NonNull
  public final EditText fourthField;

  /**
   * Found by id et_relation.
   */
  @NonNull
  public final EditText fifthField;

  /**
   * A TextView, not an input, found by id tv_prescription_file.
   */
  @NonNull
  public final TextView sixthField;

  /**
   * Found by id tv_prescription_history and typed as a TextView.
   */
  @NonNull
  public final TextView historyButton;

  /**
   * Found by id btn_submit, the last view bind looks up.
   */
  @NonNull
  public final Button submitButton;

  public ActivityNotSureForTestBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull EditText firstField, @NonNull EditText secondField, @NonNull EditText thirdField, @NonNull EditText fourthField, @NonNull EditText fifthField, @NonNull TextView sixthField, @NonNull TextView historyButton, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.firstField = firstField;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.fourthField = fourthField;
    this.fifthField = fifthField;
    this.sixthField = sixthField;
    this.historyButton = historyButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotSureForTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotSureForTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so inflate returns this layout's root, which bind expects; addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.activity_not_sure_for_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityNotSureForTestBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's id. For example, a missing
    // et_description stops the search before et_relation is tried.
    missingId: {
      id = R.id.toolBar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.et_city;
      EditText firstField = ViewBindings.findChildViewById(rootView, id);
      if (firstField == null) {
        break missingId;
      }
      id = R.id.et_mobile;
      EditText secondField = ViewBindings.findChildViewById(rootView, id);
      if (secondField == null) {
        break missingId;
      }
      id = R.id.et_patient_name;
      EditText thirdField = ViewBindings.findChildViewById(rootView, id);
      if (thirdField == null) {
        break missingId;
      }
      id = R.id.et_description;
      EditText fourthField = ViewBindings.findChildViewById(rootView, id);
      if (fourthField == null) {
        break missingId;
      }
      id = R.id.et_relation;
      EditText fifthField = ViewBindings.findChildViewById(rootView, id);
      if (fifthField == null) {
        break missingId;
      }
      id = R.id.tv_prescription_file;
      TextView sixthField = ViewBindings.findChildViewById(rootView, id);
      if (sixthField == null) {
        break missingId;
      }
      id = R.id.tv_prescription_history;
      TextView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }
      id = R.id.btn_submit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      // Reached only after all nine lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityNotSureForTestBinding((LinearLayout) rootView, toolbar, firstField, secondField, thirdField, fourthField, fifthField, sixthField, historyButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
