/*
 * View-binding holder for a ConstraintLayout screen: the constructor stores the root, two buttons,
 * an image, a container, a list, several text views and a nested HeaderBinding2, and getRoot()
 * returns the root layout. It finds no views itself, so callers must pass views already located in
 * the inflated layout. One extra field, ivBarcode, is a second name for iconView.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HeaderBinding2 headerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView discountView;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final AppCompatTextView noteView;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #iconView}. */
  @NonNull
  public final AppCompatImageView ivBarcode;

  public ContentBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton actionButton, @NonNull final Button closeButton,
      @NonNull final AppCompatImageView iconView, @NonNull final LinearLayout container,
      @NonNull final HeaderBinding2 headerBinding, @NonNull final RecyclerView recyclerView,
      @NonNull final AppCompatTextView titleView, @NonNull final TextView subtitleView,
      @NonNull final TextView priceView, @NonNull final TextView discountView,
      @NonNull final TextView totalView, @NonNull final TextView dateView,
      @NonNull final TextView statusView, @NonNull final AppCompatTextView noteView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.iconView = iconView;
    this.container = container;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.discountView = discountView;
    this.totalView = totalView;
    this.dateView = dateView;
    this.statusView = statusView;
    this.noteView = noteView;
    // Copies the reference only after iconView has been set; both fields are final, so they name
    // the same view for the binding's whole lifetime and code may read either one.
    this.ivBarcode = this.iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
