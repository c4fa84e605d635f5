/*
 * Holds direct references to the views of one layout whose root is a ConstraintLayout: two
 * buttons, an image, a list and two text views. The constructor only stores what it is given, so
 * each field holds whatever the caller passed, and getRoot hands back the stored root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ButtonsBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton buttonOne;

  public final AppCompatButton buttonTwo;

  public final AppCompatImageView imageView;

  public final RecyclerView recyclerList;

  public final TextView textOne;

  public final TextView textTwo;

  public ButtonsBinding2(ConstraintLayout rootView, AppCompatButton buttonOne,
      AppCompatButton buttonTwo, AppCompatImageView imageView,
      RecyclerView recyclerList, TextView textOne, TextView textTwo) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.imageView = imageView;
    this.recyclerList = recyclerList;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  /**
   * Returns the ConstraintLayout passed as rootView, as the ViewBinding contract requires.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
