/*
 * Holds typed references to the views of the row_report_summary_item layout: a ConstraintLayout
 * root, a Group, a plain View and four TextViews. Callers get an instance from inflate, which
 * inflates the layout and hands its root to bind, or call bind directly on a row that is already
 * inflated. bind resolves every child id before the constructor runs, so an instance it returns
 * has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for row_report_summary_item.
 */
public final class RowReportSummaryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupTipView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTestParamLevel;

  @NonNull
  public final TextView tvTestParamName;

  @NonNull
  public final TextView tvTestParamRange;

  @NonNull
  public final TextView tvTestParamUnits;

  /**
   * Assigns the views without checking them; bind is the path that confirms each one exists before
   * calling this.
   */
  public RowReportSummaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupTipView, @NonNull View line, @NonNull TextView tvTestParamLevel,
      @NonNull TextView tvTestParamName, @NonNull TextView tvTestParamRange,
      @NonNull TextView tvTestParamUnits) {
    this.rootView = rootView;
    this.groupTipView = groupTipView;
    this.line = line;
    this.tvTestParamLevel = tvTestParamLevel;
    this.tvTestParamName = tvTestParamName;
    this.tvTestParamRange = tvTestParamRange;
    this.tvTestParamUnits = tvTestParamUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReportSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the row gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReportSummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the row root rather than the parent,
    // while a non-null parent still supplies layout params; attachment is done by hand below.
    View root = inflater.inflate(R.layout.row_report_summary_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so attach only when a
    // parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static RowReportSummaryItemBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the code after the block can name whichever view was
    // absent.
    int id;
    // Each failed lookup breaks out of this labeled block; the only normal exit is the return, so
    // falling past the block means a view was missing. Lookups run in field order: if line exists
    // but tvTestParamLevel does not, id stays R.id.tvTestParamLevel and the later ids are never
    // queried.
    missingId: {
      id = R.id.groupTipView;
      Group groupTipView = ViewBindings.findChildViewById(rootView, id);
      if (groupTipView == null) {
        break missingId;
      }
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      id = R.id.tvTestParamLevel;
      TextView tvTestParamLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTestParamLevel == null) {
        break missingId;
      }
      id = R.id.tvTestParamName;
      TextView tvTestParamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestParamName == null) {
        break missingId;
      }
      id = R.id.tvTestParamRange;
      TextView tvTestParamRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTestParamRange == null) {
        break missingId;
      }
      id = R.id.tvTestParamUnits;
      TextView tvTestParamUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvTestParamUnits == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RowReportSummaryItemBinding((ConstraintLayout) rootView, groupTipView, line,
        tvTestParamLevel, tvTestParamName, tvTestParamRange, tvTestParamUnits);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
