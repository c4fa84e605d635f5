/*
 * Inflates item_upload_document and collects its upload button, delete button and three text views
 * into one object, so callers get typed views without repeated lookups. Both inflate overloads end
 * in bind, which looks up each required id in turn and either builds the binding or throws naming
 * the first absent id. The fields are final and set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for item_upload_document.
 */
public final class ItemUploadDocumentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnUploadDocuments;

  @NonNull
  public final TextView documentsToCollectTv;

  @NonNull
  public final AppCompatImageButton ibDeleteDocument;

  @NonNull
  public final TextView tvTestMandatory;

  @NonNull
  public final TextView tvTestName;

  public ItemUploadDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnUploadDocuments, @NonNull TextView documentsToCollectTv,
      @NonNull AppCompatImageButton ibDeleteDocument, @NonNull TextView tvTestMandatory,
      @NonNull TextView tvTestName) {
    this.rootView = rootView;
    this.btnUploadDocuments = btnUploadDocuments;
    this.documentsToCollectTv = documentsToCollectTv;
    this.ibDeleteDocument = ibDeleteDocument;
    this.tvTestMandatory = tvTestMandatory;
    this.tvTestName = tvTestName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static ItemUploadDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the inflater only uses parent for layout params; attaching is done on the
    // next lines so that bind still receives the item root rather than parent.
    View root = inflater.inflate(R.layout.item_upload_document, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ItemUploadDocumentBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnUploadDocuments;
      AppCompatButton btnUploadDocuments = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadDocuments == null) {
        break missingId;
      }
      id = R.id.documentsToCollectTv;
      TextView documentsToCollectTv = ViewBindings.findChildViewById(rootView, id);
      if (documentsToCollectTv == null) {
        break missingId;
      }
      id = R.id.ibDeleteDocument;
      AppCompatImageButton ibDeleteDocument = ViewBindings.findChildViewById(rootView, id);
      if (ibDeleteDocument == null) {
        break missingId;
      }
      id = R.id.tvTestMandatory;
      TextView tvTestMandatory = ViewBindings.findChildViewById(rootView, id);
      if (tvTestMandatory == null) {
        break missingId;
      }
      id = R.id.tvTestName;
      TextView tvTestName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestName == null) {
        break missingId;
      }
      // The cast requires rootView to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new ItemUploadDocumentBinding((ConstraintLayout) rootView, btnUploadDocuments,
        documentsToCollectTv, ibDeleteDocument, tvTestMandatory, tvTestName);
    }
    // Turns the numeric id into its resource name, in the package:id/name form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
