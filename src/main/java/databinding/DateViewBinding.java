/*
 * Finds the date filter's views under a given root and keeps them as final fields, plus extra
 * fields that point at the same views under other names. There is only bind and no inflate, so the
 * caller must supply a view that is already inflated. bind looks up seven ids in a fixed order and
 * builds the binding only when all of them are present.
 */
package databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.ui.custom.LplDateView;

/**
 * The date filter of the trends screen: period picker, custom start and end dates and the chart type.
 */
public final class DateViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group datesGroup;

  @NonNull
  public final LplDateView lplDateView;

  @NonNull
  public final RadioButton rbBarChart;

  @NonNull
  public final RadioButton rbLineChart;

  @NonNull
  public final RadioGroup rgCharts;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvStartDate;

  /**
   * The same view as lplDateView, under the name its listeners use.
   */
  @NonNull
  public final LplDateView filterTxt;

  /**
   * The same view as lplDateView, under the name its listeners use.
   */
  @NonNull
  public final LplDateView titleText;

  /**
   * The same view as tvStartDate, under the name its listeners use.
   */
  @NonNull
  public final AppCompatTextView fromDateLabel;

  /**
   * The same view as tvEndDate, under the name its listeners use.
   */
  @NonNull
  public final AppCompatTextView dateText;

  /**
   * The parameters put tvEndDate before tvStartDate. Both are AppCompatTextView, so swapping them
   * still compiles but exchanges the two fields and their aliases.
   */
  public DateViewBinding(@NonNull ConstraintLayout rootView, @NonNull Group datesGroup,
      @NonNull LplDateView lplDateView, @NonNull RadioButton rbBarChart,
      @NonNull RadioButton rbLineChart, @NonNull RadioGroup rgCharts,
      @NonNull AppCompatTextView tvEndDate, @NonNull AppCompatTextView tvStartDate) {
    this.rootView = rootView;
    this.datesGroup = datesGroup;
    this.lplDateView = lplDateView;
    this.rbBarChart = rbBarChart;
    this.rbLineChart = rbLineChart;
    this.rgCharts = rgCharts;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
    // The four aliases are assigned from the parameters, not looked up. filterTxt and titleText
    // are the same object as lplDateView, fromDateLabel is tvStartDate, and dateText is tvEndDate.
    this.filterTxt = lplDateView;
    this.titleText = lplDateView;
    this.fromDateLabel = tvStartDate;
    this.dateText = tvEndDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static DateViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched, and a break leaves it at the first missing one. For
    // example, a layout with no rgCharts reports the name of R.id.rgCharts and never searches
    // tvEndDate or tvStartDate.
    missingId: {
      id = R.id.datesGroup;
      Group datesGroup = ViewBindings.findChildViewById(rootView, id);
      if (datesGroup == null) {
        break missingId;
      }
      id = R.id.lplDateView;
      LplDateView lplDateView = ViewBindings.findChildViewById(rootView, id);
      if (lplDateView == null) {
        break missingId;
      }
      id = R.id.rbBarChart;
      RadioButton rbBarChart = ViewBindings.findChildViewById(rootView, id);
      if (rbBarChart == null) {
        break missingId;
      }
      id = R.id.rbLineChart;
      RadioButton rbLineChart = ViewBindings.findChildViewById(rootView, id);
      if (rbLineChart == null) {
        break missingId;
      }
      id = R.id.rgCharts;
      RadioGroup rgCharts = ViewBindings.findChildViewById(rootView, id);
      if (rgCharts == null) {
        break missingId;
      }
      id = R.id.tvEndDate;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }
      id = R.id.tvStartDate;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }
      // rootView must itself be a ConstraintLayout for this cast to succeed, or it throws
      // ClassCastException.
      return new DateViewBinding((ConstraintLayout) rootView, datesGroup, lplDateView, rbBarChart,
        rbLineChart, rgCharts, tvEndDate, tvStartDate);
    }
    // Only reached by break, so id here is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
