/*
 * Binds one blog category row: a LinearLayout root holding a single CheckBox. inflate builds the
 * row under the given parent. bind looks the CheckBox up, stores it as categoryCheck, and throws
 * NullPointerException naming the id if it is absent. Only the three-argument inflate exists, so
 * callers pass a parent or null explicitly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for row_blog_category.
 */
public final class RowBlogCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox categoryCheck;

  public RowBlogCategoryBinding(@NonNull LinearLayout rootView, @NonNull CheckBox categoryCheck) {
    this.rootView = rootView;
    this.categoryCheck = categoryCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBlogCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_blog_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBlogCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses cbBlogCategory; the field keeps the view under the name categoryCheck.
      id = R.id.cbBlogCategory;
      CheckBox categoryCheck = ViewBindings.findChildViewById(rootView, id);
      if (categoryCheck == null) {
        break missingId;
      }
      // The root must be a LinearLayout; another type throws ClassCastException here.
      return new RowBlogCategoryBinding((LinearLayout) rootView, categoryCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
