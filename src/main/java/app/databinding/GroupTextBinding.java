/*
 * Holds a ConstraintLayout with two label and two value texts, a divider and a Group; the
 * constructor stores each as given and getRoot returns the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class GroupTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Setting this Group's visibility shows or hides all of its referenced views together.
   */
  @NonNull
  public final Group groupView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  /**
   * Field names alone do not tie a value to a label; check the layout before relying on a pairing.
   */
  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  public GroupTextBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupView,
      @NonNull View dividerView, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView valueOne, @NonNull TextView valueTwo) {
    this.rootView = rootView;
    this.groupView = groupView;
    this.dividerView = dividerView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
