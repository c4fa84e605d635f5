/*
 * Inflates the PDF viewer layout and finds its container, the PDF rendering view and a toolbar,
 * which bind wraps in its own nested binding. inflate builds the tree and passes the root to bind.
 * If any view is missing, bind throws an exception that names it instead of building the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.ToolbarBinding2;
import pdf.PdfRendererView;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_pdf_viewer.
 */
public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PdfRendererView pdfView;

  @NonNull
  public final ToolbarBinding2 toolbarCont;

  public ActivityPdfViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull PdfRendererView pdfView,
      @NonNull ToolbarBinding2 toolbarCont) {
    this.rootView = rootView;
    this.container = container;
    this.pdfView = pdfView;
    this.toolbarCont = toolbarCont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params, while false makes the inflater return this layout's root, which
   * bind needs. addView attaches that root only on request.
   */
  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.pdfView;
      PdfRendererView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }
      // The toolbar is first found as a plain View by this id and only then handed to
      // ToolbarBinding2.bind, which builds the nested binding from that view.
      id = R.id.toolbarCont;
      View toolbarContView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContView == null) {
        break missingId;
      }
      ToolbarBinding2 toolbarCont = ToolbarBinding2.bind(toolbarContView);
      return new ActivityPdfViewerBinding((ConstraintLayout) rootView, container, pdfView,
        toolbarCont);
    }
    // Reached only after a break, with id holding the view that was not found; a null toolbar view
    // reports toolbarCont.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
