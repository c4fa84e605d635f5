/*
 * Binds one order row. It has seven texts for id, patient, date, status, tests, a read-more link
 * and amount, and four buttons for options, tracking, report download and reorder. inflate builds
 * the row, and bind looks up the eleven children by id one after another, then casts the root to
 * LinearLayout and calls the constructor. The test names view is an AppCompatTextView while the
 * other texts are plain TextView, so its id must point to that type. Several fields are named
 * differently from their ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for row_order.
 */
public final class RowOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final AppCompatTextView tvTestNames;

  @NonNull
  public final TextView tvReadMore;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final Button btnOptions;

  @NonNull
  public final Button btnTrack;

  @NonNull
  public final Button btnDownloadReport;

  @NonNull
  public final Button btnReorder;

  /**
   * Twelve arguments in field order. Six TextView parameters share one type and all four Button
   * parameters share another, so callers must keep the order exactly.
   */
  public RowOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOrderId, @NonNull TextView tvPatientName, @NonNull TextView tvOrderDate, @NonNull TextView tvOrderStatus, @NonNull AppCompatTextView tvTestNames, @NonNull TextView tvReadMore, @NonNull TextView tvAmount, @NonNull Button btnOptions, @NonNull Button btnTrack, @NonNull Button btnDownloadReport, @NonNull Button btnReorder) {
    this.rootView = rootView;
    this.tvOrderId = tvOrderId;
    this.tvPatientName = tvPatientName;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderStatus = tvOrderStatus;
    this.tvTestNames = tvTestNames;
    this.tvReadMore = tvReadMore;
    this.tvAmount = tvAmount;
    this.btnOptions = btnOptions;
    this.btnTrack = btnTrack;
    this.btnDownloadReport = btnDownloadReport;
    this.btnReorder = btnReorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is handled by the addView below, so bind receives the row root.
    View root = inflater.inflate(R.layout.row_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the exception can name it. The order runs from tvOrderId to
    // btnReorderTests, so a row lacking both tvReadMore and btnTrackOrder reports tvReadMore.
    int id;
    missingId: {
      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }
      // Stored as tvPatientName although the id is tvOrderPatient.
      id = R.id.tvOrderPatient;
      TextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }
      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }
      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }
      // findChildViewById is generic, so a view of another type under this id fails at the
      // assignment with ClassCastException rather than returning null.
      id = R.id.tvOrderTests;
      AppCompatTextView tvTestNames = ViewBindings.findChildViewById(rootView, id);
      if (tvTestNames == null) {
        break missingId;
      }
      id = R.id.tvReadMore;
      TextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }
      id = R.id.tvOrderAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }
      // The button fields are named differently from their ids: btnOrderOptions is stored as
      // btnOptions, btnTrackOrder as btnTrack, and btnReorderTests as btnReorder.
      id = R.id.btnOrderOptions;
      Button btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }
      id = R.id.btnTrackOrder;
      Button btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }
      id = R.id.btnDownloadReport;
      Button btnDownloadReport = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadReport == null) {
        break missingId;
      }
      id = R.id.btnReorderTests;
      Button btnReorder = ViewBindings.findChildViewById(rootView, id);
      if (btnReorder == null) {
        break missingId;
      }
      return new RowOrderBinding((LinearLayout) rootView, tvOrderId, tvPatientName, tvOrderDate, tvOrderStatus, tvTestNames, tvReadMore, tvAmount, btnOptions, btnTrack, btnDownloadReport, btnReorder);
    }
    // Turns the id of the first absent view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
