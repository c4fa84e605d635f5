/*
 * Serves two profile-style layouts through one class, told apart by layoutType, which each
 * constructor fixes. The constructor taking a NestedScrollView first sets 1, and the one taking a
 * ConstraintLayout first sets 0. Shared fields are typed broadly (View, ViewGroup, TextView,
 * Object) so that both constructors can fill them with different widget types. Callers must check
 * layoutType before casting a field to a narrower type, and getRoot reads layoutType to choose
 * between rootView and scrollView.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import zalberen.com.zalberen.ui.custom.CircularImageView;
import zalberen.com.zalberen.ui.custom.LplPersonalizedRecmView;
import zalberen.com.zalberen.ui.custom.LplTextInputLayout;

/**
 * Binding shared by two layouts; layoutType 0 is rooted at rootView, any other value at scrollView.
 */
public final class ProfileBinding implements ViewBinding {
  /**
   * Set only by the constructors: 0 by the ConstraintLayout one and 1 by the NestedScrollView one.
   * getRoot treats any value other than 0 like 1.
   */
  public final int layoutType;

  public final View rootView;

  public final AppCompatButton actionButton;

  public final View emailInput;

  public final View nameInput;

  public final AppCompatImageView iconView;

  public final View headerSection;

  /**
   * Typed ViewGroup because it holds an LplPersonalizedRecmView for layout 0 and an
   * LplTextInputLayout for layout 1.
   */
  public final ViewGroup reportList;

  public final NestedScrollView scrollView;

  public final TextView genderOne;

  /**
   * Typed TextView because it holds a SwitchCompat for layout 0 and an AppCompatTextView for
   * layout 1; only layout 0 lets it be cast to SwitchCompat.
   */
  public final TextView themeSwitch;

  public final View addressList;

  public final TextView emailTitle;

  /**
   * Typed Object because it holds a ToolbarBinding2 for layout 0 and a plain View for layout 1, so
   * reading it needs a cast chosen by layoutType.
   */
  public final Object toolbar;

  public final TextView userName;

  public final TextView userAge;

  public ProfileBinding(NestedScrollView scrollView, AppCompatButton actionButton,
      AppCompatEditText editText, CircularImageView avatarView, AppCompatImageView iconView,
      AppCompatImageView secondIcon, LinearLayout linearLayout, LplTextInputLayout inputLayout,
      TextView emailTitle, AppCompatTextView textOne, AppCompatTextView textTwo,
      AppCompatTextView textThree, AppCompatTextView textFour, AppCompatTextView textFive,
      View extraView) {
    this.layoutType = 1;
    this.scrollView = scrollView;
    this.actionButton = actionButton;
    this.rootView = editText;
    this.headerSection = avatarView;
    this.iconView = iconView;
    this.emailInput = secondIcon;
    this.nameInput = linearLayout;
    this.reportList = inputLayout;
    this.emailTitle = emailTitle;
    this.genderOne = textOne;
    this.themeSwitch = textTwo;
    this.addressList = textThree;
    this.userName = textFour;
    this.userAge = textFive;
    this.toolbar = extraView;
  }

  /**
   * Used for layout 0. Unlike the other constructor, each argument here lands in the field of the
   * same name.
   */
  public ProfileBinding(ConstraintLayout rootView, AppCompatButton actionButton,
      TextInputEditText emailInput, TextInputEditText nameInput,
      AppCompatImageView iconView, ConstraintLayout headerSection,
      LplPersonalizedRecmView reportList, NestedScrollView scrollView,
      RadioButton genderOne, SwitchCompat themeSwitch,
      RecyclerView addressList, TextView emailTitle,
      ToolbarBinding2 toolbar, TextView userName, TextView userAge) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.iconView = iconView;
    this.headerSection = headerSection;
    this.reportList = reportList;
    this.scrollView = scrollView;
    this.genderOne = genderOne;
    this.themeSwitch = themeSwitch;
    this.addressList = addressList;
    this.emailTitle = emailTitle;
    this.toolbar = toolbar;
    this.userName = userName;
    this.userAge = userAge;
  }

  /**
   * For layout 0 the cast to ConstraintLayout holds because the matching constructor only accepts
   * a ConstraintLayout as rootView. For layout 1 the root is scrollView, and rootView is not
   * returned.
   */
  @Override
  public final View getRoot() {
    switch (layoutType) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return scrollView;
    }
  }
}
