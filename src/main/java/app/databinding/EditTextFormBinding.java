package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Form screen binding with three ConstraintLayouts: the root plus a top and a bottom section.
 */
public final class EditTextFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final EditText inputField;

  /**
   * A nested binding, not a View; its views are reached through its own fields.
   */
  @NonNull
  public final DebitCardItemBinding includedForm;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Group groupView;

  /**
   * Many arguments share a type, such as the three TextViews, two ImageViews and three
   * ConstraintLayouts. Argument order alone decides which view each field refers to.
   */
  public EditTextFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton submitButton, @NonNull EditText inputField,
      @NonNull DebitCardItemBinding includedForm, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatImageView clearIcon, @NonNull ConstraintLayout layoutTop,
      @NonNull ConstraintLayout layoutBottom, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView hintText, @NonNull Group groupView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.includedForm = includedForm;
    this.iconView = iconView;
    this.clearIcon = clearIcon;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.groupView = groupView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
