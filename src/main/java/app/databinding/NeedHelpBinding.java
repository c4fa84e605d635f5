/*
 * Holds the views of a help bottom sheet: the root ConstraintLayout, a close image and three text
 * views for help, feedback and invoice download, all set once through the constructor.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of bottom_sheet_need_help_layout, found by the screen that inflates it.
 */
public final class NeedHelpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvDownloadInvoice;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvNeedHelp;

  /**
   * Stores each view as given without searching the layout, so the caller must already have
   * located all five views.
   */
  public NeedHelpBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvDownloadInvoice, @NonNull AppCompatTextView tvFeedback,
      @NonNull AppCompatTextView tvNeedHelp) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDownloadInvoice = tvDownloadInvoice;
    this.tvFeedback = tvFeedback;
    this.tvNeedHelp = tvNeedHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
