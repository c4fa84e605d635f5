/*
 * Binds a toolbar layout rooted at a LinearLayout to its MaterialToolbar and two title text views.
 * bind looks up the three children by id in a fixed order and leaves at the first absent one,
 * throwing with that id's resource name. Otherwise it casts the root and builds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import zalberen.com.zalberen.R;

public final class ToolbarBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialToolbar toolbar;

  public final TextView menuTitle;

  public final AppCompatTextView toolbarTitle;

  public ToolbarBinding(LinearLayout rootView, MaterialToolbar toolbar,
      TextView menuTitle, AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.menuTitle = menuTitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ToolbarBinding bind(View rootView) {
    int id;
    // Setting id before each lookup lets the code after the block report exactly which view was
    // missing.
    missingId: {
      id = R.id.toolBar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException even when
      // all three children are found.
      return new ToolbarBinding((LinearLayout) rootView, toolbar, menuTitle, toolbarTitle);
    }
    // Reached only through a break; for example, a layout lacking tv_menu_title passes the toolbar
    // lookup and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
