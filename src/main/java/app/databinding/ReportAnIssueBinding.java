/*
 * Wraps the report-an-issue screen. inflate builds the layout, and bind looks up the submit
 * button, description field, toolbar container and label under its root before handing them to the
 * constructor. The toolbar container is wrapped in its own ToolbarBinding through
 * ToolbarBinding.bind. bind casts the root to ConstraintLayout, so the layout's root must be of
 * that type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import databinding.ToolbarBinding;

import zalberen.com.zalberen.R;

/**
 * Binding for report_an_issue.
 */
public final class ReportAnIssueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText edtIssueDescription;

  @NonNull
  public final ToolbarBinding toolbarCont;

  @NonNull
  public final TextView tvReportIssueLabel;

  /**
   * The same view as edtIssueDescription, under the name its listeners use.
   */
  @NonNull
  public final EditText inputField;

  /**
   * The same view as btnSubmit, under the name its listeners use.
   */
  @NonNull
  public final AppCompatButton submitButton;

  /**
   * Takes the five views in field order; inputField and submitButton are not parameters but copies
   * of edtIssueDescription and btnSubmit, so each pair holds one reference.
   */
  public ReportAnIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText edtIssueDescription,
      @NonNull ToolbarBinding toolbarCont, @NonNull TextView tvReportIssueLabel) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtIssueDescription = edtIssueDescription;
    this.toolbarCont = toolbarCont;
    this.tvReportIssueLabel = tvReportIssueLabel;
    this.inputField = edtIssueDescription;
    this.submitButton = btnSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportAnIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root sits in no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportAnIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand afterwards, so root is the
    // layout's own root, not the parent, and bind searches under it.
    View root = inflater.inflate(R.layout.report_an_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ReportAnIssueBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the missing view's id. The checks
    // run btnSubmit, edtIssueDescription, toolbarCont, tvReportIssueLabel, so with both the field
    // and the label absent the error names edtIssueDescription.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      id = R.id.edtIssueDescription;
      EditText edtIssueDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtIssueDescription == null) {
        break missingId;
      }
      id = R.id.toolbarCont;
      View toolbarContView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContView == null) {
        break missingId;
      }
      // The nested binding is built only after its container view was found, with that container
      // as its root.
      ToolbarBinding toolbarCont = ToolbarBinding.bind(toolbarContView);
      id = R.id.tvReportIssueLabel;
      TextView tvReportIssueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReportIssueLabel == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ReportAnIssueBinding((ConstraintLayout) rootView, btnSubmit, edtIssueDescription,
        toolbarCont, tvReportIssueLabel);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
