/*
 * Holds a ConstraintLayout with left and right buttons, an image, a linear progress indicator, a
 * RecyclerView and a text view; the constructor stores each and getRoot returns the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton leftButton;

  @NonNull
  public final AppCompatButton rightButton;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Typed as LinearProgressIndicator, so its Material indicator methods are callable without a
   * cast.
   */
  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Named listView but typed RecyclerView, so it shows nothing until it has an adapter and a
   * layout manager.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Assigns references only; it neither finds views nor checks for null, so callers supply all
   * seven views.
   */
  public ProgressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton leftButton, @NonNull AppCompatButton rightButton,
      @NonNull AppCompatImageView imageView, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull RecyclerView listView, @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.imageView = imageView;
    this.progressIndicator = progressIndicator;
    this.listView = listView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
