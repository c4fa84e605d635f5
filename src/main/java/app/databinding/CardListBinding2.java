/*
 * Keeps the views of a card layout rooted at a MaterialCardView: an image, a divider, a title, a
 * list, a nested card view, a Group and two text views. Values are stored exactly as passed, with
 * no lookup or null check, and getRoot returns rootView.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardListBinding2 implements ViewBinding {
  public final MaterialCardView rootView;

  public final AppCompatImageView cardImage;

  public final View divider;

  public final AppCompatTextView cardTitle;

  public final RecyclerView cardList;

  /**
   * Kept as a field separate from rootView; the constructor does not require the two to be
   * different objects.
   */
  public final MaterialCardView cardView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding it
   * hides each member view at once.
   */
  public final Group cardGroup;

  public final AppCompatTextView cardTextOne;

  public final AppCompatTextView cardTextTwo;

  public CardListBinding2(MaterialCardView rootView,
      AppCompatImageView cardImage, View divider,
      AppCompatTextView cardTitle, RecyclerView cardList,
      MaterialCardView cardView, Group cardGroup,
      AppCompatTextView cardTextOne, AppCompatTextView cardTextTwo) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.divider = divider;
    this.cardTitle = cardTitle;
    this.cardList = cardList;
    this.cardView = cardView;
    this.cardGroup = cardGroup;
    this.cardTextOne = cardTextOne;
    this.cardTextTwo = cardTextTwo;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
