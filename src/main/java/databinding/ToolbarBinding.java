package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import zalberen.com.zalberen.R;

/**
 * An included toolbar: the MaterialToolbar and its title text.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView titleText;

  /**
   * The title text again, under the name older screens use.
   */
  @NonNull
  public final TextView mTvTitle;

  /**
   * The title text again, under the name the language screen uses.
   */
  @NonNull
  public final TextView toolbarTitle;

  /**
   * The same view as titleText, under the name its listeners use.
   */
  @NonNull
  public final TextView titleView;

  public ToolbarBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolBar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.mTvTitle = titleText;
    this.toolbarTitle = titleText;
    this.titleView = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.tvToolbarTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      return new ToolbarBinding((LinearLayout) rootView, toolBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
