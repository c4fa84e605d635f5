/*
 * Holds a scroll form's views: a send button, a header image and text, a message text and a
 * message list, with listView as a second name for the list. It is built only through the
 * constructor, and getRoot returns the ScrollView.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.LplButton;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LplButton btnSendMessage;

  @NonNull
  public final AppCompatImageView ivPermHeader;

  @NonNull
  public final RecyclerView rvPermissionMsg;

  @NonNull
  public final AppCompatTextView tvPermHeader;

  @NonNull
  public final AppCompatTextView tvPermMsg;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #rvPermissionMsg}. */
  @NonNull
  public final RecyclerView listView;

  /**
   * tvPermHeader and tvPermMsg share a type and are assigned by position. listView is set last
   * from the already assigned rvPermissionMsg, so that line must stay after it.
   */
  public ScrollFormBinding(@NonNull ScrollView rootView, @NonNull LplButton btnSendMessage,
      @NonNull AppCompatImageView ivPermHeader, @NonNull RecyclerView rvPermissionMsg,
      @NonNull AppCompatTextView tvPermHeader, @NonNull AppCompatTextView tvPermMsg) {
    this.rootView = rootView;
    this.btnSendMessage = btnSendMessage;
    this.ivPermHeader = ivPermHeader;
    this.rvPermissionMsg = rvPermissionMsg;
    this.tvPermHeader = tvPermHeader;
    this.tvPermMsg = tvPermMsg;
    this.listView = this.rvPermissionMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
