package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The empty state of the notification list: a title and a message.
 */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView emptyMessage;

  /**
   * The title again, under the name the notification list uses.
   */
  @NonNull
  public final TextView title;

  /**
   * The message again, under the name the notification list uses.
   */
  @NonNull
  public final TextView message;

  public EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyTitle,
      @NonNull TextView emptyMessage) {
    this.rootView = rootView;
    this.emptyTitle = emptyTitle;
    this.emptyMessage = emptyMessage;
    this.title = emptyTitle;
    this.message = emptyMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
