/*
 * Holds the views of a profile detail card. These are top and bottom containers, a bottom card, an
 * icon, two verified images and a verified text, a list, price, status, subtitle and title texts,
 * and a nested ReviewItemBinding used as header. There is only a constructor, so the caller
 * resolves every view and the nested binding first. getRoot returns the outer card.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProfileDetailBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ConstraintLayout topContainer;

  /**
   * This is a nested binding, not a view. The header's rating bar, circular image, edit text and
   * texts are reached through it, and its own getRoot returns its LinearLayout.
   */
  @NonNull
  public final ReviewItemBinding header;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageView verifiedBadge;

  @NonNull
  public final AppCompatImageView verifiedView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView verifiedText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * All fourteen parameters are assigned by position without checks, and several types repeat: two
   * CardViews, two ConstraintLayouts, three AppCompatImageViews and five AppCompatTextViews. The
   * order must match what each field stands for.
   */
  public ProfileDetailBinding(@NonNull CardView rootView, @NonNull CardView bottomCard,
      @NonNull ConstraintLayout bottomContainer, @NonNull ConstraintLayout topContainer,
      @NonNull ReviewItemBinding header, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatImageView verifiedBadge, @NonNull AppCompatImageView verifiedView,
      @NonNull RecyclerView listView, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView verifiedText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.bottomContainer = bottomContainer;
    this.topContainer = topContainer;
    this.header = header;
    this.iconView = iconView;
    this.verifiedBadge = verifiedBadge;
    this.verifiedView = verifiedView;
    this.listView = listView;
    this.priceText = priceText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.verifiedText = verifiedText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
