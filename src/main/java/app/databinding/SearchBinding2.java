/*
 * Holds a search layout rooted at a ConstraintLayout: a button, two edit texts, a result list and
 * two nested bindings for the list header and toolbar. The constructor assigns lytNoReports and
 * rvManualReport to the same objects as listHeader and resultList, so either name reaches one
 * object, and a change made through one shows through the other.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton searchButton;

  public final AppCompatEditText firstInput;

  public final AppCompatEditText secondInput;

  /**
   * A binding object, not a view; its views are reached through its own fields.
   */
  public final ImageAndTextBinding listHeader;

  public final RecyclerView resultList;

  public final ToolbarBinding listToolbar;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #listHeader}. */
  @NonNull
  public final ImageAndTextBinding lytNoReports;
  /** The same view as {@link #resultList}. */
  @NonNull
  public final RecyclerView rvManualReport;

  /**
   * The alias assignments copy the fields set just before them, so they must stay after the
   * assignments of listHeader and resultList.
   */
  public SearchBinding2(ConstraintLayout rootView, AppCompatButton searchButton,
      AppCompatEditText firstInput, AppCompatEditText secondInput,
      ImageAndTextBinding listHeader, RecyclerView resultList,
      ToolbarBinding listToolbar) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.listHeader = listHeader;
    this.resultList = resultList;
    this.listToolbar = listToolbar;
    this.lytNoReports = this.listHeader;
    this.rvManualReport = this.resultList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
