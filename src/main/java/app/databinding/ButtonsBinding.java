/*
 * Holds direct references to the views of one screen layout: two buttons, a list, three text
 * views, two dividers and an included toolbar binding. Callers get the views as public final
 * fields and the outer ConstraintLayout through getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonOne;

  @NonNull
  public final AppCompatButton buttonTwo;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final RecyclerView listView;

  /**
   * An included layout, held as its binding object rather than as a plain View.
   */
  @NonNull
  public final ToolbarBinding2 toolbarLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  public ButtonsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton buttonOne, @NonNull final AppCompatButton buttonTwo,
      @NonNull final RecyclerView listView, @NonNull final ToolbarBinding2 toolbarLayout,
      @NonNull final TextView textOne, @NonNull final TextView textTwo,
      @NonNull final TextView textThree, @NonNull final View dividerOne,
      @NonNull final View dividerTwo) {
    // The constructor only stores the references and checks nothing, so the NonNull marks are a
    // contract the caller must keep.
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.listView = listView;
    this.toolbarLayout = toolbarLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
