/*
 * Inflates or binds the search layout, which holds a search field, an image view, an included
 * toolbar, a list and a text view. inflate delegates to bind, which finds the children by id in a
 * fixed order, wraps the toolbar include with ToolbarBinding2.bind and throws on the first missing
 * id. Each view is reachable under two field names that point at the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class SearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ToolbarBinding2 toolbarLayout;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #searchInput}. */
  @NonNull
  public final AppCompatEditText edtSearchBar;
  /** The same view as {@link #searchIcon}. */
  @NonNull
  public final AppCompatImageView imgMic;
  /** The same view as {@link #toolbarLayout}. */
  @NonNull
  public final ToolbarBinding2 includeToolbar;
  /** The same view as {@link #listView}. */
  @NonNull
  public final RecyclerView rvTestsList;
  /** The same view as {@link #emptyText}. */
  @NonNull
  public final TextView tvHeaderLabel;

  public SearchBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatEditText searchInput, @NonNull final AppCompatImageView searchIcon,
      @NonNull final ToolbarBinding2 toolbarLayout, @NonNull final RecyclerView listView,
      @NonNull final TextView emptyText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.toolbarLayout = toolbarLayout;
    this.listView = listView;
    this.emptyText = emptyText;
    // Aliases are assigned from the fields just set, so searchInput and edtSearchBar, and each
    // other pair, are the same instance.
    this.edtSearchBar = this.searchInput;
    this.imgMic = this.searchIcon;
    this.includeToolbar = this.toolbarLayout;
    this.rvTestsList = this.listView;
    this.tvHeaderLabel = this.emptyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it while leaving the root
    // unattached; attachToParent then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds search; throws NullPointerException naming the first missing id.
   */
  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups use the layout's own id names, which match the alias fields rather than the
      // primary field names.
      id = R.id.edtSearchBar;
      AppCompatEditText edtSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchBar == null) {
        break missingId;
      }
      id = R.id.imgMic;
      AppCompatImageView imgMic = ViewBindings.findChildViewById(rootView, id);
      if (imgMic == null) {
        break missingId;
      }
      id = R.id.includeToolbar;
      // The include's root is null-checked as a View before ToolbarBinding2.bind, so an absent
      // include is reported by its id here.
      View includeToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarView == null) {
        break missingId;
      }
      ToolbarBinding2 includeToolbar = ToolbarBinding2.bind(includeToolbarView);
      id = R.id.rvTestsList;
      RecyclerView rvTestsList = ViewBindings.findChildViewById(rootView, id);
      if (rvTestsList == null) {
        break missingId;
      }
      id = R.id.tvHeaderLabel;
      TextView tvHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderLabel == null) {
        break missingId;
      }
      // The root cast requires a ConstraintLayout and fails with ClassCastException otherwise;
      // arguments follow the constructor order of input, icon, toolbar, list, text.
      return new SearchBinding((ConstraintLayout) rootView, edtSearchBar, imgMic, includeToolbar,
            rvTestsList, tvHeaderLabel);
    }
    // id holds the last attempted lookup; with rvTestsList absent the message names rvTestsList,
    // since the toolbar bind had already completed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
