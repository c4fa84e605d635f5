/*
 * Binds a card holding a TableLayout and a header TableRow, building the header's binding inline
 * rather than calling a bind method for it. Lookups run in order, table, header row, then the
 * header's four texts, and the first id not found raises NullPointerException naming it.
 */
package app.databinding;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import zalberen.com.zalberen.R;

public final class ReportTableBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TableLayout reportTable;

  /**
   * Held as a binding object whose root is the header TableRow.
   */
  @NonNull
  public final ReportTableHeaderBinding reportTableHeader;

  public ReportTableBinding(@NonNull final MaterialCardView rootView,
      @NonNull final TableLayout reportTable,
      @NonNull final ReportTableHeaderBinding reportTableHeader) {
    this.rootView = rootView;
    this.reportTable = reportTable;
    this.reportTableHeader = reportTableHeader;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reportTable;
      TableLayout reportTable = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportTable == null) {
        break missingId;
      }

      id = R.id.reportTableHeader;
      View reportTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (reportTableHeader == null) {
        break missingId;
      }

      // The header row is bound inline; its missing views are reported from the header itself.
      int headerId;
      // headerId is kept apart from id so an inner failure names the header child; these lookups
      // search under the header row, not under the card.
      missingHeaderId: {
        headerId = R.id.tvMaxValue;
        TextView tvMaxValue = (TextView) ViewBindings.findChildViewById(reportTableHeader, headerId);
        if (tvMaxValue == null) {
          break missingHeaderId;
        }

        headerId = R.id.tvMinValue;
        TextView tvMinValue = (TextView) ViewBindings.findChildViewById(reportTableHeader, headerId);
        if (tvMinValue == null) {
          break missingHeaderId;
        }

        headerId = R.id.tvObserveValue;
        TextView tvObserveValue =
            (TextView) ViewBindings.findChildViewById(reportTableHeader, headerId);
        if (tvObserveValue == null) {
          break missingHeaderId;
        }

        headerId = R.id.tvRowHeader1;
        TextView tvRowHeader1 = (TextView) ViewBindings.findChildViewById(reportTableHeader, headerId);
        if (tvRowHeader1 == null) {
          break missingHeaderId;
        }

        // The cast assumes the header include's root is a TableRow; any other type fails with
        // ClassCastException.
        ReportTableHeaderBinding rbReportTableHeader = new ReportTableHeaderBinding(
            (TableRow) reportTableHeader, tvMaxValue, tvMinValue, tvObserveValue, tvRowHeader1);

        return new ReportTableBinding((MaterialCardView) rootView, reportTable,
            rbReportTableHeader);
      }
      // Reached only when a header text is missing, for example tvObserveValue after the max and
      // min views were found; the name is resolved through the header view's resources.
      String missingHeaderId = reportTableHeader.getResources().getResourceName(headerId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingHeaderId));
    }
    // Reached only from the two outer breaks, a missing reportTable or reportTableHeader, because
    // the inner block always returns or throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
