/*
 * Holds the views of a report tutorial page: a ConstraintLayout root, the btnNext and btnPrev
 * AppCompatButton fields, the imgTutorial AppCompatImageView and the tvCount text. The constructor
 * assigns each argument to the final field of the same name without searching the layout, and
 * getRoot returns the root it received.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_report_tutorial, found by the screen that inflates it.
 */
public final class FragmentReportTutorialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrev;

  @NonNull
  public final AppCompatImageView imgTutorial;

  @NonNull
  public final AppCompatTextView tvCount;

  /**
   * btnNext comes before btnPrev in the argument list; both share a type, so swapping them still
   * compiles.
   */
  public FragmentReportTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnPrev,
      @NonNull AppCompatImageView imgTutorial, @NonNull AppCompatTextView tvCount) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.imgTutorial = imgTutorial;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
