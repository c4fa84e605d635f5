/*
 * Holds views for two report summary layouts in one type. The public constructor fills the card,
 * no-reports container and RecyclerView of the normal summary. bind looks up the TabLayout and
 * ViewPager2 of the tabbed summary and uses the private constructor. Any one instance carries only
 * one of these two sets, so callers must read only the fields that match how the binding was made.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import zalberen.com.zalberen.R;

/**
 * Views of fragment_report_summary_normal, found by the screen that inflates it.
 */
public final class ReportSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView reportCard;

  @NonNull
  public final ImageAndTextBinding lytNoReports;

  @NonNull
  public final RecyclerView rvReportSummary;

  /**
   * Set only by bind(View), for fragment_report_summary; null on a hand-built binding.
   */
  @NonNull
  public final TabLayout tabSummary;

  /**
   * Set only by bind(View), for fragment_report_summary; null on a hand-built binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Used where the normal summary's views are already at hand; no lookup happens here, so each
   * argument is stored as given.
   */
  public ReportSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView reportCard, @NonNull ImageAndTextBinding lytNoReports,
      @NonNull RecyclerView rvReportSummary) {
    this.rootView = rootView;
    this.reportCard = reportCard;
    this.lytNoReports = lytNoReports;
    this.rvReportSummary = rvReportSummary;
    this.tabSummary = null;
    this.viewPager = null;
  }

  /**
   * Private, so a tab-and-pager binding can only come from bind; reportCard, lytNoReports and
   * rvReportSummary stay null on such a binding.
   */
  private ReportSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabSummary,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.reportCard = null;
    this.lytNoReports = null;
    this.rvReportSummary = null;
    this.tabSummary = tabSummary;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds fragment_report_summary (tabs over a pager). Throws NullPointerException naming the first id
   * not found.
   */
  @NonNull
  public static ReportSummaryBinding bind(@NonNull View rootView) {
    int id;
    // tabSummary is checked before viewPager, so if both are absent the exception names
    // tabSummary.
    missingId: {
      id = R.id.tabSummary;
      TabLayout tabSummary = ViewBindings.findChildViewById(rootView, id);
      if (tabSummary == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException here.
      return new ReportSummaryBinding((ConstraintLayout) rootView, tabSummary, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
