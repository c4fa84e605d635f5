/*
 * Inflates layout_lab_report_item and wraps its download image and PDF-name text with the root
 * ConstraintLayout. Inflation always passes through bind, which looks up btnDownload and then
 * tvPdfName and throws naming whichever is absent first.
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
 * Binding for layout_lab_report_item.
 */
public final class LayoutLabReportItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnDownload;

  @NonNull
  public final TextView tvPdfName;

  public LayoutLabReportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDownload, @NonNull TextView tvPdfName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.tvPdfName = tvPdfName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached.
   */
  @NonNull
  public static LayoutLabReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the item's own root, which bind needs; attaching,
    // if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.layout_lab_report_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static LayoutLabReportItemBinding bind(@NonNull View rootView) {
    // Records the id being tried so the message after a break names it; for example, if
    // btnDownload is found but tvPdfName is not, id ends as R.id.tvPdfName.
    int id;
    missingId: {
      id = R.id.btnDownload;
      AppCompatImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }
      id = R.id.tvPdfName;
      TextView tvPdfName = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfName == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout for this cast to succeed.
      return new LayoutLabReportItemBinding((ConstraintLayout) rootView, btnDownload, tvPdfName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
