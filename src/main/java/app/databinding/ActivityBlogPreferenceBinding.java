package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import databinding.ToolbarBinding;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_blog_preference.
 */
public final class ActivityBlogPreferenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBlogs;

  @NonNull
  public final ToolbarBinding toolbarCont;

  @NonNull
  public final TextView tvEmptyBlogWarning;

  public ActivityBlogPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBlogs, @NonNull ToolbarBinding toolbarCont,
      @NonNull TextView tvEmptyBlogWarning) {
    this.rootView = rootView;
    this.rvBlogs = rvBlogs;
    this.toolbarCont = toolbarCont;
    this.tvEmptyBlogWarning = tvEmptyBlogWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlogPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blog_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityBlogPreferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvBlogs;
      RecyclerView rvBlogs = ViewBindings.findChildViewById(rootView, id);
      if (rvBlogs == null) {
        break missingId;
      }
      id = R.id.toolbarCont;
      View toolbarContView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContView == null) {
        break missingId;
      }
      ToolbarBinding toolbarCont = ToolbarBinding.bind(toolbarContView);
      id = R.id.tvEmptyBlogWarning;
      TextView tvEmptyBlogWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyBlogWarning == null) {
        break missingId;
      }
      return new ActivityBlogPreferenceBinding((ConstraintLayout) rootView, rvBlogs, toolbarCont,
        tvEmptyBlogWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
