/*
 * Ties activity_blog_preference_details to typed fields: inflate creates the layout, and bind
 * looks up each required child by id and hands all of them to the constructor. bind checks ids in
 * the order the fields are declared and stops at the first one not found, throwing with that id's
 * resource name. The layout's root is cast to ConstraintLayout, and it is added to a parent only
 * when attachToParent is true.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_blog_preference_details.
 */
public final class ActivityBlogPreferenceDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar blogProgressBar;

  @NonNull
  public final WebView blogWebView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWrittenBy;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Stores the views as given; lookups and checks happen only in bind.
   */
  public ActivityBlogPreferenceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar blogProgressBar, @NonNull WebView blogWebView,
      @NonNull AppCompatImageView ivImage, @NonNull MaterialToolbar toolBar,
      @NonNull TextView tvTitle, @NonNull TextView tvWrittenBy,
      @NonNull CollapsingToolbarLayout collapsingToolbar) {
    this.rootView = rootView;
    this.blogProgressBar = blogProgressBar;
    this.blogWebView = blogWebView;
    this.ivImage = ivImage;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
    this.tvWrittenBy = tvWrittenBy;
    this.collapsingToolbar = collapsingToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlogPreferenceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogPreferenceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent; parent still supplies the root's layout params, and the root is added by hand
    // below.
    View root = inflater.inflate(R.layout.activity_blog_preference_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityBlogPreferenceDetailsBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still names the view that was missing.
    int id;
    // Labelled block: each break jumps past the return to the throw below, which is reached only
    // on a missing view.
    missingId: {
      id = R.id.blogProgressBar;
      // findChildViewById searches inside rootView's children for the id.
      ProgressBar blogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (blogProgressBar == null) {
        break missingId;
      }
      id = R.id.blogWebView;
      WebView blogWebView = ViewBindings.findChildViewById(rootView, id);
      if (blogWebView == null) {
        break missingId;
      }
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvWrittenBy;
      TextView tvWrittenBy = ViewBindings.findChildViewById(rootView, id);
      if (tvWrittenBy == null) {
        break missingId;
      }
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      // Every lookup succeeded; a root of another type would throw ClassCastException here.
      return new ActivityBlogPreferenceDetailsBinding((ConstraintLayout) rootView, blogProgressBar,
        blogWebView, ivImage, toolBar, tvTitle, tvWrittenBy, collapsingToolbar);
    }
    // getResourceName returns the package:type/entry form, so the message names the layout id in
    // full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
