/*
 * Typed handle on a CardView-rooted layout with an inner ConstraintLayout, two images, a
 * constraint Group, a RecyclerView and a mix of AppCompat and plain text views. The constructor
 * just records each reference for callers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CardListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  /**
   * A ConstraintLayout Group; changing its visibility affects the views it references in the
   * layout, not a view of its own.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  /**
   * labelOne to labelThree are plain TextViews, unlike textOne to textThree, which are
   * AppCompatTextViews.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final AppCompatTextView textThree;

  /**
   * Labels are passed as labelOne, labelThree, labelTwo in that order, so a positional call must
   * follow it.
   */
  public CardListBinding(@NonNull final CardView rootView,
      @NonNull final ConstraintLayout contentLayout, @NonNull final AppCompatImageView imageOne,
      @NonNull final AppCompatImageView imageTwo, @NonNull final Group group,
      @NonNull final RecyclerView recyclerView, @NonNull final AppCompatTextView textOne,
      @NonNull final AppCompatTextView textTwo, @NonNull final TextView labelOne,
      @NonNull final TextView labelThree, @NonNull final TextView labelTwo,
      @NonNull final AppCompatTextView textThree) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.group = group;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
