/*
 * Holds the views of the report trends screen, whose root is a NestedScrollView rather than a
 * ConstraintLayout, so getRoot returns that type. Besides plain views it keeps three nested
 * bindings, one for the date filter and two for tables, and exposes the date filter a second time
 * as filterBinding. Everything is passed into the constructor, because no inflate or bind method
 * exists here.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of fragment_report_trends, found by the screen that inflates it.
 */
public final class FragmentReportTrendsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final CardView cvDropDown;

  @NonNull
  public final MaterialCardView cvGroup;

  /**
   * A full DateViewBinding, so the filter's own fields and aliases are reached through this
   * object.
   */
  @NonNull
  public final DateViewBinding dateView;

  @NonNull
  public final MaterialCardView graphViews;

  @NonNull
  public final AppCompatImageView ivDropDown;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final AppCompatImageView paramMoreIcon;

  @NonNull
  public final RecyclerView rvDropDownParams;

  @NonNull
  public final RecyclerView rvTests;

  /**
   * Nested bindings for two table layouts; their views are reached through these objects, not as
   * fields here.
   */
  @NonNull
  public final TableTrendsViewBinding tableTrendsView;

  @NonNull
  public final TableViewBinding tableView;

  @NonNull
  public final AppCompatTextView tvPanelCount;

  @NonNull
  public final AppCompatTextView tvPanelName;

  /**
   * The same view as dateView, under the name its listeners use.
   */
  @NonNull
  public final DateViewBinding filterBinding;

  /**
   * Sixteen arguments, several of the same type, such as the three image views, two cards and two
   * lists. The order must match the parameter list exactly, because a swap of same-typed arguments
   * still compiles.
   */
  public FragmentReportTrendsBinding(@NonNull NestedScrollView rootView, @NonNull BarChart barChart,
      @NonNull CardView cvDropDown, @NonNull MaterialCardView cvGroup,
      @NonNull DateViewBinding dateView, @NonNull MaterialCardView graphViews,
      @NonNull AppCompatImageView ivDropDown, @NonNull AppCompatImageView ivExpand,
      @NonNull LineChart lineChart, @NonNull AppCompatImageView paramMoreIcon,
      @NonNull RecyclerView rvDropDownParams, @NonNull RecyclerView rvTests,
      @NonNull TableTrendsViewBinding tableTrendsView, @NonNull TableViewBinding tableView,
      @NonNull AppCompatTextView tvPanelCount, @NonNull AppCompatTextView tvPanelName) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.cvDropDown = cvDropDown;
    this.cvGroup = cvGroup;
    this.dateView = dateView;
    this.graphViews = graphViews;
    this.ivDropDown = ivDropDown;
    this.ivExpand = ivExpand;
    this.lineChart = lineChart;
    this.paramMoreIcon = paramMoreIcon;
    this.rvDropDownParams = rvDropDownParams;
    this.rvTests = rvTests;
    this.tableTrendsView = tableTrendsView;
    this.tableView = tableView;
    this.tvPanelCount = tvPanelCount;
    this.tvPanelName = tvPanelName;
    // filterBinding is the same DateViewBinding object as dateView, not a second binding.
    this.filterBinding = dateView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
