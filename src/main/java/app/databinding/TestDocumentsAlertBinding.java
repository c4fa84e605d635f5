/*
 * Binds the test_documents_alert layout: a LinearLayout root with a close icon, a RecyclerView, a
 * button and a TextView. Either inflate overload leads to bind, which checks four ids in order and
 * builds the binding only when all are found. rootView and rootLayout refer to the same root view,
 * so changes made through either one apply to both.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for test_documents_alert.
 */
public final class TestDocumentsAlertBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not a separate child: the constructor sets it to rootView, and bind looks up no id for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RecyclerView docList;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final TextView reportDelayMsg;

  /**
   * Takes no rootLayout parameter; it is filled from rootView below.
   */
  public TestDocumentsAlertBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull RecyclerView docList,
      @NonNull AppCompatButton okButton, @NonNull TextView reportDelayMsg) {
    this.rootView = rootView;
    // Aliases the root, so rootLayout == rootView holds for every instance.
    this.rootLayout = rootView;
    this.closeButton = closeButton;
    this.docList = docList;
    this.okButton = okButton;
    this.reportDelayMsg = reportDelayMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestDocumentsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestDocumentsAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value as the dialog root; attaching is done by hand
    // afterward.
    View root = inflater.inflate(R.layout.test_documents_alert, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static TestDocumentsAlertBinding bind(@NonNull View rootView) {
    // Last attempted id, read by the throw after the block.
    int id;
    missingId: {
      // First miss ends the lookups: with closeButton and docList found but okButton missing, the
      // message names okButton and reportDelayMsg goes unchecked.
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.docList;
      RecyclerView docList = ViewBindings.findChildViewById(rootView, id);
      if (docList == null) {
        break missingId;
      }
      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }
      id = R.id.reportDelayMsg;
      TextView reportDelayMsg = ViewBindings.findChildViewById(rootView, id);
      if (reportDelayMsg == null) {
        break missingId;
      }
      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new TestDocumentsAlertBinding((LinearLayout) rootView, closeButton, docList, okButton,
        reportDelayMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
