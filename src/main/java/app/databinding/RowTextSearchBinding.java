/*
 * Binds the row_text_search layout, a LinearLayout root with two TextViews. inflate creates the
 * row and calls bind, which resolves tvSearchCode then tvSearchCentre and throws naming the first
 * one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for row_text_search.
 */
public final class RowTextSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView codeView;

  @NonNull
  public final TextView centreView;

  /**
   * Stores the views unchecked; bind is the checked path.
   */
  public RowTextSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView codeView, @NonNull TextView centreView) {
    this.rootView = rootView;
    this.codeView = codeView;
    this.centreView = centreView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTextSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the row root rather than the parent because attachment is deferred to the line
    // below.
    View root = inflater.inflate(R.layout.row_text_search, parent, false);
    // A null parent with this flag true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTextSearchBinding bind(@NonNull View rootView) {
    // Id in progress, read after the block if a lookup fails.
    int id;
    missingId: {
      // With tvSearchCode present and tvSearchCentre absent, id ends as R.id.tvSearchCentre and
      // the exception text is the fixed prefix plus that id's resource name.
      id = R.id.tvSearchCode;
      TextView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }
      id = R.id.tvSearchCentre;
      TextView centreView = ViewBindings.findChildViewById(rootView, id);
      if (centreView == null) {
        break missingId;
      }
      // Layout root must be a LinearLayout for this cast to succeed.
      return new RowTextSearchBinding((LinearLayout) rootView, codeView, centreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
