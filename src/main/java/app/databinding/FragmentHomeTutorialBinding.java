/*
 * Holds the views of a home tutorial page under a ConstraintLayout root: btnNext and btnSkip as
 * AppCompatTextView fields, the flButtons FrameLayout, the imgHome AppCompatImageView and the
 * tvCount text. The constructor performs no lookup and no null check; it stores each argument in
 * the final field of the same name, and getRoot returns the root it was given, so the fields
 * cannot be pointed at other views later.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_home_tutorial, found by the screen that inflates it.
 */
public final class FragmentHomeTutorialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatTextView btnSkip;

  @NonNull
  public final FrameLayout flButtons;

  @NonNull
  public final AppCompatImageView imgHome;

  @NonNull
  public final AppCompatTextView tvCount;

  public FragmentHomeTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNext, @NonNull AppCompatTextView btnSkip,
      @NonNull FrameLayout flButtons, @NonNull AppCompatImageView imgHome,
      @NonNull AppCompatTextView tvCount) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.flButtons = flButtons;
    this.imgHome = imgHome;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
