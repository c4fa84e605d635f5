/*
 * Holds the views of a detail layout rooted at a ConstraintLayout: title and count texts, an
 * action button, a Group, a list, a personalized list view and two nested bindings for header and
 * footer. Each field is the exact argument passed to the constructor, which does no lookup, and
 * getRoot returns the stored root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.LplPersonalizedRecmView;

public final class DetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView titleText;

  public final AppCompatButton actionButton;

  /**
   * Changing this Group's visibility applies to every view it references in the layout.
   */
  public final Group group;

  /**
   * header and footer are binding objects, not views; the views inside them are reached through
   * their own fields.
   */
  public final VariantCardBinding header;

  public final LplPersonalizedRecmView personalizedList;

  public final RecyclerView recyclerList;

  public final ToolbarBinding2 footer;

  public final TextView detailText;

  public final AppCompatTextView countText;

  public DetailBinding(ConstraintLayout rootView, AppCompatTextView titleText,
      AppCompatButton actionButton, Group group,
      VariantCardBinding header, LplPersonalizedRecmView personalizedList,
      RecyclerView recyclerList, ToolbarBinding2 footer,
      TextView detailText, AppCompatTextView countText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.group = group;
    this.header = header;
    this.personalizedList = personalizedList;
    this.recyclerList = recyclerList;
    this.footer = footer;
    this.detailText = detailText;
    this.countText = countText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
