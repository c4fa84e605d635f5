/*
 * Holds typed references to the views of a chart filter panel. The panel has a date group with
 * from and to labels, an LplDateView, bar, line and table radio buttons in a radio group, and
 * filter and reset buttons. The static bind method looks up each child by id under a given root
 * and passes the found views to the constructor, which also fills several alias fields that point
 * at the same view objects. If a child is missing, bind stops with a NullPointerException naming
 * that id, so a binding exists only when all eleven views were found.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.ui.custom.LplDateView;

/**
 * Every field is final and set once in the constructor. The alias fields hold the same objects as
 * the primary ones, so a change made to a view through one name shows through all its other names.
 */
public final class ChartDateFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group datesGroup;

  @NonNull
  public final AppCompatTextView fromDate;

  @NonNull
  public final RadioButton rbBar;

  @NonNull
  public final RadioButton rbLine;

  @NonNull
  public final RadioButton rbTable;

  @NonNull
  public final RadioGroup rgCharts;

  @NonNull
  public final AppCompatTextView toDate;

  @NonNull
  public final LplDateView tvDate;

  @NonNull
  public final AppCompatButton filterButton;

  @NonNull
  public final AppCompatButton resetButton;

  /**
   * The date view again (the same view as tvDate), under the name the trends screen uses.
   */
  @NonNull
  public final LplDateView dateView;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #tvDate}. */
  @NonNull
  public final LplDateView lplDateView;
  /** The same view as {@link #fromDate}. */
  @NonNull
  public final AppCompatTextView dateLabel;
  /** The same view as {@link #toDate}. */
  @NonNull
  public final AppCompatTextView toDateLabel;
  /** The same view as {@link #fromDate}. */
  @NonNull
  public final AppCompatTextView tvFromDate;
  /** The same view as {@link #toDate}. */
  @NonNull
  public final AppCompatTextView tvToDate;
  /** The same view as {@link #tvDate}. */
  @NonNull
  public final LplDateView titleText;

  /**
   * The constructor checks neither nulls nor types. Argument order matters because several
   * parameters share a type: two AppCompatTextViews, three RadioButtons and two AppCompatButtons.
   * Swapping two of them compiles but binds the wrong view.
   */
  public ChartDateFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Group datesGroup,
      @NonNull AppCompatTextView fromDate, @NonNull RadioButton rbBar, @NonNull RadioButton rbLine,
      @NonNull RadioButton rbTable, @NonNull RadioGroup rgCharts,
      @NonNull AppCompatTextView toDate, @NonNull LplDateView tvDate,
      @NonNull AppCompatButton filterButton, @NonNull AppCompatButton resetButton) {
    this.rootView = rootView;
    this.datesGroup = datesGroup;
    this.fromDate = fromDate;
    this.rbBar = rbBar;
    this.rbLine = rbLine;
    this.rbTable = rbTable;
    this.rgCharts = rgCharts;
    this.toDate = toDate;
    this.tvDate = tvDate;
    this.filterButton = filterButton;
    this.resetButton = resetButton;
    // From here on, each alias copies a value that is already set. After this block, tvDate is
    // reachable under four names, and fromDate and toDate under three each. Blank finals read
    // through this must be assigned before they are read, or the class does not compile, so these
    // lines have to stay after the primary assignments.
    this.dateView = tvDate;
    this.lplDateView = this.tvDate;
    this.dateLabel = this.fromDate;
    this.toDateLabel = this.toDate;
    this.tvFromDate = this.fromDate;
    this.tvToDate = this.toDate;
    this.titleText = this.tvDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartDateFilterBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so the code after the block can name the lookup
    // that failed.
    int id;
    // The labelled block gives every failure a single exit. Each null result breaks out of it, and
    // only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.datesGroup;
      Group datesGroup = ViewBindings.findChildViewById(rootView, id);
      if (datesGroup == null) {
        break missingId;
      }

      id = R.id.fromDate;
      AppCompatTextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.rb_bar;
      RadioButton rbBar = ViewBindings.findChildViewById(rootView, id);
      if (rbBar == null) {
        break missingId;
      }

      id = R.id.rb_line;
      RadioButton rbLine = ViewBindings.findChildViewById(rootView, id);
      if (rbLine == null) {
        break missingId;
      }

      id = R.id.rb_table;
      RadioButton rbTable = ViewBindings.findChildViewById(rootView, id);
      if (rbTable == null) {
        break missingId;
      }

      id = R.id.rg_charts;
      RadioGroup rgCharts = ViewBindings.findChildViewById(rootView, id);
      if (rgCharts == null) {
        break missingId;
      }

      id = R.id.toDate;
      AppCompatTextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.tvDate;
      LplDateView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.filterButton;
      AppCompatButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      id = R.id.resetButton;
      AppCompatButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when all children are present.
      return new ChartDateFilterBinding((ConstraintLayout) rootView, datesGroup, fromDate, rbBar,
          rbLine, rbTable, rgCharts, toDate, tvDate, filterButton, resetButton);
    }
    // Example: if rb_line is absent, the four lookups before it succeed, id is left at
    // R.id.rb_line, and the message ends with the resource name for rb_line. The lookups after it
    // are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
