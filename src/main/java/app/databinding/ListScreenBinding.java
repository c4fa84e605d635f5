/*
 * Holds a list screen rooted in a ConstraintLayout: an action button, a RecyclerView, a container,
 * a nested header binding and three text views, stored by the constructor with getRoot returning
 * the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout container;

  /**
   * A ToolbarBinding2, so header views are reached through its fields rather than as direct fields
   * here.
   */
  @NonNull
  public final ToolbarBinding2 includedHeader;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Stores each argument as given; it looks nothing up, so the views are whatever the caller
   * passes.
   */
  public ListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout container, @NonNull ToolbarBinding2 includedHeader,
      @NonNull AppCompatTextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.container = container;
    this.includedHeader = includedHeader;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
