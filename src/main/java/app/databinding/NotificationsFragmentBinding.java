/*
 * Inflates the fragment_notifications_transactional layout and binds its progress card, progress
 * bar, swipe-refresh layout, notifications list and an included empty-state layout, which gets its
 * own EmptyStateBinding. Lookups run inside two labeled blocks. A missing top-level view breaks
 * the outer block and is named through the root's resources. A missing view inside the included
 * layout breaks the inner block and is named through that layout's resources. Four extra final
 * fields repeat existing references under the ids' names, so callers may use either name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nabilmh.lottieswiperefreshlayout.LottieSwipeRefreshLayout;

import zalberen.com.zalberen.R;

public final class NotificationsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView progressCard;

  @NonNull
  public final EmptyStateBinding emptyStateBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LottieSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView notificationsList;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #progressCard}. */
  @NonNull
  public final CardView cvProgress;
  /** The same view as {@link #emptyStateBinding}. */
  @NonNull
  public final EmptyStateBinding lytNoNotifications;
  /** The same view as {@link #rootView}. */
  @NonNull
  public final ConstraintLayout rootLayout;
  /** The same view as {@link #notificationsList}. */
  @NonNull
  public final RecyclerView rvNotification;

  public NotificationsFragmentBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CardView progressCard,
      @NonNull final EmptyStateBinding emptyStateBinding, @NonNull final ProgressBar progressBar,
      @NonNull final LottieSwipeRefreshLayout refreshLayout,
      @NonNull final RecyclerView notificationsList) {
    this.rootView = rootView;
    this.progressCard = progressCard;
    this.emptyStateBinding = emptyStateBinding;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.notificationsList = notificationsList;
    this.cvProgress = this.progressCard;
    this.lytNoNotifications = this.emptyStateBinding;
    this.rootLayout = this.rootView;
    this.rvNotification = this.notificationsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // The root is not attached; the parent, which may be null, only supplies layout parameters.
    final View rootView = inflater.inflate(R.layout.fragment_notifications_transactional, parent, false);
    int i;
    missingId: {
      i = R.id.cv_progress;
      final CardView progressCard = ViewBindings.findChildViewById(rootView, i);
      if (progressCard == null) {
        break missingId;
      }
      // Found as a plain View and then searched for its own children, because it is the root of an
      // included layout.
      i = R.id.lyt_no_notifications;
      final View lytNoNotifications = ViewBindings.findChildViewById(rootView, i);
      if (lytNoNotifications == null) {
        break missingId;
      }
      // Views missing inside the included empty-state layout are reported against that layout
      int nestedId;
      missingNestedId: {
        nestedId = R.id.iv_no_notifications;
        final ImageView emptyIcon = ViewBindings.findChildViewById(lytNoNotifications, nestedId);
        if (emptyIcon == null) {
          break missingNestedId;
        }
        nestedId = R.id.tv_error_title;
        final TextView emptyTitle = ViewBindings.findChildViewById(lytNoNotifications, nestedId);
        if (emptyTitle == null) {
          break missingNestedId;
        }
        nestedId = R.id.tv_notification_error;
        final AppCompatTextView emptyMessage = ViewBindings.findChildViewById(lytNoNotifications, nestedId);
        if (emptyMessage == null) {
          break missingNestedId;
        }
        // The included layout's root must be a ConstraintLayout or this cast throws
        // ClassCastException; the nested binding is built before the remaining top-level views are
        // checked.
        final EmptyStateBinding emptyStateBinding = new EmptyStateBinding((ConstraintLayout) lytNoNotifications, emptyTitle, emptyMessage);
        // These three lookups sit inside the inner block but break the outer one, so a missing
        // progress_bar, pull_to_refresh or rvNotification is reported against rootView. Example:
        // with tv_error_title absent, nestedId holds that id and the inner throw names it; with
        // progress_bar absent, i holds R.id.progress_bar and the outer throw names it.
        i = R.id.progress_bar;
        final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, i);
        if (progressBar == null) {
          break missingId;
        }
        i = R.id.pull_to_refresh;
        final LottieSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, i);
        if (refreshLayout == null) {
          break missingId;
        }
        i = R.id.rvNotification;
        final RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, i);
        if (notificationsList == null) {
          break missingId;
        }
        // The fragment layout's root must also be a ConstraintLayout for this cast to succeed.
        return new NotificationsFragmentBinding((ConstraintLayout) rootView, progressCard,
            emptyStateBinding, progressBar, refreshLayout, notificationsList);
      }
      final String missingNestedId = lytNoNotifications.getResources().getResourceName(nestedId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingNestedId));
    }
    final String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
