package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root with three nested bindings for included sections, a list and three text views.
 */
public final class ContentListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView iconView;

  public final AppCompatButton actionButton;

  public final CardTextBinding headerSection;

  public final PaymentDetailsBinding footerSection;

  public final PatientCardBinding bodySection;

  public final RecyclerView itemList;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  public final AppCompatTextView thirdText;

  public ContentListBinding(LinearLayout rootView,
      AppCompatButton actionButton, AppCompatImageView iconView,
      CardTextBinding headerSection, PaymentDetailsBinding footerSection,
      PatientCardBinding bodySection, RecyclerView itemList,
      AppCompatTextView firstText, AppCompatTextView secondText,
      AppCompatTextView thirdText) {
    this.rootView = rootView;
    // Parameter order differs from field order: callers pass actionButton before iconView.
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.bodySection = bodySection;
    this.itemList = itemList;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
