/*
 * Inflates the report_download_bottom_sheet layout and binds its close icon, report list and
 * title. inflate looks up the three children in order and returns a binding only if all of them
 * are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class ReportDownloadBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RecyclerView reportsList;

  @NonNull
  public final AppCompatTextView titleText;

  public ReportDownloadBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull RecyclerView reportsList,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.reportsList = reportsList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent may be null. It is passed to the inflater with attach set to false, so it supplies only
   * layout params, and the caller must add the root itself.
   */
  @NonNull
  public static ReportDownloadBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.report_download_bottom_sheet, parent, false);
    // id starts at iv_close and is reassigned before each lookup. The ids iv_close, rv_reports and
    // tv_title_label fill closeIcon, reportsList and titleText in that order.
    int id = R.id.iv_close;
    missingId: {
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(root, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rv_reports;
      RecyclerView reportsList = ViewBindings.findChildViewById(root, id);
      if (reportsList == null) {
        break missingId;
      }

      id = R.id.tv_title_label;
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout for this cast to succeed.
      return new ReportDownloadBottomSheetBinding((ConstraintLayout) root, closeIcon, reportsList,
          titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
