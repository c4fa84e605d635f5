/*
 * Groups the views of a dashboard screen under a NestedScrollView root. These are a bar chart and
 * a line chart with their cards, icons and header image, two lists for chart data, two texts, and
 * three nested bindings for the date filter, a section and a footer. There is only a constructor,
 * so whoever builds the object must pass every view and nested binding already resolved. The class
 * stores them, and getRoot returns the scroll view.
 */
package app.databinding;

import android.view.View;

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

public final class DashboardBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final CardView cvCustomHeader;

  @NonNull
  public final MaterialCardView cvLineChart;

  /**
   * This is a whole binding rather than a single view. Callers reach the filter's radio buttons,
   * date labels and filter and reset buttons through it.
   */
  @NonNull
  public final ChartDateFilterBinding dateFilterContainer;

  @NonNull
  public final MaterialCardView ivChart;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivIconLine;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final AppCompatImageView lineChartHeaderView;

  @NonNull
  public final RecyclerView rvBarData;

  @NonNull
  public final RecyclerView rvLineData;

  @NonNull
  public final DashboardSectionBinding sectionBinding;

  @NonNull
  public final DashboardFooterBinding stockLay;

  @NonNull
  public final AppCompatTextView tvChart;

  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * No argument is checked, and several types repeat: three AppCompatImageViews, two
   * RecyclerViews, two MaterialCardViews and two AppCompatTextViews. A positional mix-up among
   * these compiles and stores the wrong view in a field.
   */
  public DashboardBinding(@NonNull NestedScrollView rootView, @NonNull BarChart barChart,
      @NonNull CardView cvCustomHeader, @NonNull MaterialCardView cvLineChart,
      @NonNull ChartDateFilterBinding dateFilterContainer, @NonNull MaterialCardView ivChart,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivIconLine,
      @NonNull LineChart lineChart, @NonNull AppCompatImageView lineChartHeaderView,
      @NonNull RecyclerView rvBarData, @NonNull RecyclerView rvLineData,
      @NonNull DashboardSectionBinding sectionBinding, @NonNull DashboardFooterBinding stockLay,
      @NonNull AppCompatTextView tvChart, @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.cvCustomHeader = cvCustomHeader;
    this.cvLineChart = cvLineChart;
    this.dateFilterContainer = dateFilterContainer;
    this.ivChart = ivChart;
    this.ivIcon = ivIcon;
    this.ivIconLine = ivIconLine;
    this.lineChart = lineChart;
    this.lineChartHeaderView = lineChartHeaderView;
    this.rvBarData = rvBarData;
    this.rvLineData = rvLineData;
    this.sectionBinding = sectionBinding;
    this.stockLay = stockLay;
    this.tvChart = tvChart;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
