/*
 * Groups a table header row with four column text views: parameter, result, unit and range. The
 * class only stores what its constructor receives, and getRoot returns the same TableRow.
 */
package app.databinding;

import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The header row of the report table, one text view per column.
 */
public final class ReportTableHeaderBinding implements ViewBinding {
  @NonNull
  public final TableRow rootView;

  @NonNull
  public final TextView rangeColumn;

  @NonNull
  public final TextView unitColumn;

  @NonNull
  public final TextView resultColumn;

  @NonNull
  public final TextView parameterColumn;

  /**
   * The argument order is range, unit, result, parameter. All four are TextView, so passing them
   * in another order compiles and silently swaps columns.
   */
  public ReportTableHeaderBinding(@NonNull TableRow rootView, @NonNull TextView rangeColumn,
      @NonNull TextView unitColumn, @NonNull TextView resultColumn,
      @NonNull TextView parameterColumn) {
    this.rootView = rootView;
    this.rangeColumn = rangeColumn;
    this.unitColumn = unitColumn;
    this.resultColumn = resultColumn;
    this.parameterColumn = parameterColumn;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }
}
