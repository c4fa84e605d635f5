/*
 * Holds a layout rooted at a ConstraintLayout: two buttons, an expandable list, a container, a tab
 * layout, two text views and four nested bindings for the header, two tab pages and the footer.
 * Each view is stored twice, under a generic field name and under a second field. Both fields are
 * set in the constructor from the same argument and are final, so each pair holds one object. The
 * constructor does no lookup or check, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import databinding.FaqDetailsBinding;

import zalberen.com.zalberen.ui.custom.NonScrollExpandableListView;

public final class TabsBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton buttonOne;

  public final AppCompatButton buttonTwo;

  public final NonScrollExpandableListView expandableList;

  public final LinearLayout container;

  /**
   * pagerHeader and the two tab pages are binding objects, not views; their views are reached
   * through their own fields.
   */
  public final FaqDetailsBinding pagerHeader;

  public final TestParamBinding tabPageOne;

  public final TestParamBinding tabPageTwo;

  public final TabLayout tabLayout;

  public final ToolbarBinding2 tabFooter;

  public final AppCompatTextView tabTitle;

  public final AppCompatTextView tabCount;

  /*
   * The same views again under their layout ids (activity_offer_details), as the offer details
   * screen reads them.
   */
  public final AppCompatButton btnAddToCart;

  public final AppCompatButton btnBook;

  public final NonScrollExpandableListView expLVTestParams;

  public final LinearLayout llFaq;

  public final FaqDetailsBinding lytFaqDetails;

  public final TestParamBinding lytPackageDetails;

  public final TestParamBinding lytTestDescription;

  public final ToolbarBinding2 toolBarOfferDetails;

  public final AppCompatTextView tvPriceLabel;

  public final AppCompatTextView tvPriceValue;

  public TabsBinding2(ConstraintLayout rootView, AppCompatButton buttonOne,
      AppCompatButton buttonTwo,
      NonScrollExpandableListView expandableList, LinearLayout container,
      FaqDetailsBinding pagerHeader, TestParamBinding tabPageOne,
      TestParamBinding tabPageTwo, TabLayout tabLayout,
      ToolbarBinding2 tabFooter, AppCompatTextView tabTitle,
      AppCompatTextView tabCount) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.expandableList = expandableList;
    this.container = container;
    this.pagerHeader = pagerHeader;
    this.tabPageOne = tabPageOne;
    this.tabPageTwo = tabPageTwo;
    this.tabLayout = tabLayout;
    this.tabFooter = tabFooter;
    this.tabTitle = tabTitle;
    this.tabCount = tabCount;
    // Each second-name field takes the same argument as its generic twin above; for example,
    // btnAddToCart and buttonOne are one button. A view added to one list of fields needs the
    // matching assignment in the other.
    this.btnAddToCart = buttonOne;
    this.btnBook = buttonTwo;
    this.expLVTestParams = expandableList;
    this.llFaq = container;
    this.lytFaqDetails = pagerHeader;
    this.lytPackageDetails = tabPageOne;
    this.lytTestDescription = tabPageTwo;
    this.toolBarOfferDetails = tabFooter;
    this.tvPriceLabel = tabTitle;
    this.tvPriceValue = tabCount;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
