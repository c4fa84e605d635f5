package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import databinding.ToolbarBinding;

/**
 * One class serves two layouts. Field types are widened so that either layout's views fit.
 */
public final class AppBarBinding implements ViewBinding {
  // Which of the two layouts this binding was built for: 0 for the app bar layout, 1 for the list layout.
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bannerImage;

  @NonNull
  public final View topView;

  @NonNull
  public final View bodyView;

  /**
   * Typed Object because variant 1 stores an AppCompatTextView while variant 0 stores a
   * ToolbarBinding, which is not a View. Check variant before casting.
   */
  @NonNull
  public final Object extraContent;

  /**
   * bodyView again, under the name the screens use: the button (variant 0) or the list (variant 1).
   */
  @NonNull
  public final View buttonOrList;

  /**
   * bannerImage again, under the name the screens use.
   */
  @NonNull
  public final AppCompatImageView imageView;

  /**
   * The included toolbar of variant 0 (extraContent again); null in variant 1.
   */
  public final ToolbarBinding toolbar;

  /**
   * Builds variant 1: topView is an AppCompatImageView and bodyView a RecyclerView.
   */
  public AppBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bannerImage,
      @NonNull AppCompatImageView topImage, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView titleText) {
    this.variant = 1;
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.topView = topImage;
    this.bodyView = recyclerView;
    this.extraContent = titleText;
    this.buttonOrList = recyclerView;
    this.imageView = bannerImage;
    this.toolbar = null;
  }

  @NonNull
  public ConstraintLayout rootLayout() {
    // Both branches return the same root, which is shared by both variants.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return rootLayout();
      default:
        return rootLayout();
    }
  }

  /**
   * Builds variant 0: topView is the AppBarLayout and bodyView the add button. bannerImage is set
   * in both variants.
   */
  public AppBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatButton addButton, @NonNull AppCompatImageView bannerImage,
      @NonNull ToolbarBinding contentHeader) {
    this.variant = 0;
    this.rootView = rootView;
    this.topView = appBarLayout;
    this.bodyView = addButton;
    this.bannerImage = bannerImage;
    this.extraContent = contentHeader;
    this.buttonOrList = addButton;
    this.imageView = bannerImage;
    this.toolbar = contentHeader;
  }
}
