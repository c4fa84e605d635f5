/*
 * Holds typed references to a RelativeLayout root, a close image button and two RelativeLayout
 * option rows. The caller supplies all views already found, and getRoot returns the stored root.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_book_test_bottom_sheet, found by the screen that inflates it.
 */
public final class BookTestBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final RelativeLayout itemHomeCollection;

  @NonNull
  public final RelativeLayout itemLabVisit;

  /**
   * Assigns references unchanged; null arguments pass through despite the annotations.
   */
  public BookTestBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton ibClose,
      @NonNull RelativeLayout itemHomeCollection, @NonNull RelativeLayout itemLabVisit) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.itemHomeCollection = itemHomeCollection;
    this.itemLabVisit = itemLabVisit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
