/*
 * Wraps a MaterialCardView whose one required child is a TableLayout. bind searches the card for
 * that id and returns the binding when it is found. Otherwise it throws NullPointerException
 * carrying the resource name of the missing id.
 */
package databinding;

import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import zalberen.com.zalberen.R;

/**
 * The trends table card; tableContainer holds a header row followed by one row per result.
 */
public final class TableTrendsViewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TableLayout tableContainer;

  public TableTrendsViewBinding(@NonNull MaterialCardView rootView,
      @NonNull TableLayout tableContainer) {
    this.rootView = rootView;
    this.tableContainer = tableContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static TableTrendsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tableContainer;
      TableLayout tableContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableContainer == null) {
        break missingId;
      }
      // The cast requires the passed root to be a MaterialCardView. Any other root type throws
      // ClassCastException, and only after the table has been found.
      return new TableTrendsViewBinding((MaterialCardView) rootView, tableContainer);
    }
    // Reached only through the break above, so id still holds the table's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
