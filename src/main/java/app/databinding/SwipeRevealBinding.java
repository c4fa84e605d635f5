/*
 * Wraps a swipeable row whose root view is a SwipeRevealLayout: a content ConstraintLayout, an
 * avatar, two action icons, a LinearLayout container, two further icons, a name and five texts.
 * bind checks fourteen children by id in a fixed order and throws on the first one absent. The
 * root itself fills three fields, rootView, swipeLayout and expandableLayout, so all three refer
 * to one SwipeRevealLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.ui.custom.CircularImageView;
import zalberen.com.zalberen.utils.custom.SwipeRevealLayout;

public final class SwipeRevealBinding implements ViewBinding {
  @NonNull
  public final SwipeRevealLayout rootView;

  @NonNull
  public final CircularImageView avatarImage;

  @NonNull
  public final AppCompatImageView actionIconOne;

  @NonNull
  public final AppCompatImageView actionIconTwo;

  @NonNull
  public final LinearLayout actionsContainer;

  /**
   * Not a looked-up child: bind fills it with the root, so it equals rootView.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * labelOne and textTwo to textFive are plain TextViews, while nameText and textOne are
   * AppCompatTextViews; bind's generic lookups take these types from the variable declarations.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #swipeLayout}. */
  @NonNull
  public final SwipeRevealLayout expandableLayout;

  /**
   * Parameter order differs from field order; bind passes arguments in this order and any other
   * caller must too.
   */
  public SwipeRevealBinding(@NonNull final SwipeRevealLayout rootView,
      @NonNull final ConstraintLayout contentLayout,
      @NonNull final AppCompatImageView actionIconOne,
      @NonNull final AppCompatImageView actionIconTwo,
      @NonNull final CircularImageView avatarImage,
      @NonNull final AppCompatImageView iconOne,
      @NonNull final AppCompatImageView iconTwo,
      @NonNull final LinearLayout actionsContainer,
      @NonNull final SwipeRevealLayout swipeLayout, @NonNull final AppCompatTextView nameText,
      @NonNull final TextView labelOne, @NonNull final AppCompatTextView textOne,
      @NonNull final TextView textTwo, @NonNull final TextView textThree,
      @NonNull final TextView textFour, @NonNull final TextView textFive) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.actionIconOne = actionIconOne;
    this.actionIconTwo = actionIconTwo;
    this.actionsContainer = actionsContainer;
    this.swipeLayout = swipeLayout;
    this.contentLayout = contentLayout;
    this.labelOne = labelOne;
    this.nameText = nameText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.textOne = textOne;
    this.textFive = textFive;
    this.textFour = textFour;
    this.textThree = textThree;
    this.textTwo = textTwo;
    // Copies swipeLayout, which bind sets to the root, so expandableLayout is the root as well.
    this.expandableLayout = this.swipeLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds row_family_member_consent, whose root is the swipe layout itself. Throws
   * NullPointerException naming the first id not found.
   */
  @NonNull
  public static SwipeRevealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several are missing: with contentLayout and
      // textFive both absent, only contentLayout is named.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.actionIconOne;
      // The type comes from the variable; a view of another class under this id fails at the
      // assignment with ClassCastException, not with the missing-id message.
      AppCompatImageView actionIconOne = ViewBindings.findChildViewById(rootView, id);
      if (actionIconOne == null) {
        break missingId;
      }
      id = R.id.actionIconTwo;
      AppCompatImageView actionIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (actionIconTwo == null) {
        break missingId;
      }
      id = R.id.avatarImage;
      CircularImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      id = R.id.iconOne;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }
      id = R.id.iconTwo;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }
      id = R.id.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }
      // The swipe layout is not looked up; the root is cast directly, so a root of another type
      // throws ClassCastException here, but only after the first seven lookups succeed.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;
      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }
      id = R.id.textOne;
      AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }
      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }
      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }
      id = R.id.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }
      id = R.id.textFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }
      // The same root goes in twice, as rootView and as swipeLayout.
      return new SwipeRevealBinding((SwipeRevealLayout) rootView, contentLayout, actionIconOne,
          actionIconTwo, avatarImage, iconOne, iconTwo, actionsContainer, swipeLayout, nameText,
          labelOne, textOne, textTwo, textThree, textFour, textFive);
    }
    // Builds the message from the id left by the last attempted lookup, for example R.id.textThree
    // when the first eleven lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
