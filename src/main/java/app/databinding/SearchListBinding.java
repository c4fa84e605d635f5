/*
 * Inflates search_list and binds its views, including a nested ToolbarBinding2 for the toolbar.
 * Every primary field except rootView has an alias named after the layout id used to find it, and
 * etSearchInput has one extra alias. inflate creates the view tree and hands the root to bind.
 * bind looks up nine ids in order, turns the toolbar view into a ToolbarBinding2, and passes
 * everything to the constructor. The first missing id ends bind with a NullPointerException naming
 * it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clHeader;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final AppCompatImageView ivSearchClear;

  @NonNull
  public final RecyclerView rvSearchResults;

  /**
   * This is a nested binding rather than a view. bind creates it with ToolbarBinding2.bind, which
   * produces variant 1 with a LinearLayout root and a MaterialToolbar.
   */
  @NonNull
  public final ToolbarBinding2 toolbarBinding;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvTitleSpring;

  @NonNull
  public final AppCompatTextView tvTitleText;

  @NonNull
  public final AppCompatTextView tvTypeHint;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #clHeader}. */
  @NonNull
  public final LinearLayout chipGroup;
  /** The same view as {@link #etSearchInput}. */
  @NonNull
  public final EditText edtSearchBar;
  /** The same view as {@link #etSearchInput}. */
  @NonNull
  public final EditText searchInput;
  /** The same view as {@link #ivSearchClear}. */
  @NonNull
  public final AppCompatImageView ivLocation;
  /** The same view as {@link #rvSearchResults}. */
  @NonNull
  public final RecyclerView labListRecyclerView;
  /** The same view as {@link #toolbarBinding}. */
  @NonNull
  public final ToolbarBinding2 toolbar;
  /** The same view as {@link #tvTitle}. */
  @NonNull
  public final AppCompatTextView tvDistance;
  /** The same view as {@link #tvTitleSpring}. */
  @NonNull
  public final TextView tvNoResults;
  /** The same view as {@link #tvTitleText}. */
  @NonNull
  public final AppCompatTextView tvOpenLabs;
  /** The same view as {@link #tvTypeHint}. */
  @NonNull
  public final AppCompatTextView tvRadiology;

  /**
   * Parameters are named after the primary fields, but bind passes views found under the alias
   * ids. For example, the view found by R.id.tvDistance arrives here as tvTitle.
   */
  public SearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clHeader, @NonNull EditText etSearchInput,
      @NonNull AppCompatImageView ivSearchClear, @NonNull RecyclerView rvSearchResults,
      @NonNull ToolbarBinding2 toolbarBinding, @NonNull AppCompatTextView tvTitle,
      @NonNull TextView tvTitleSpring, @NonNull AppCompatTextView tvTitleText,
      @NonNull AppCompatTextView tvTypeHint) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.etSearchInput = etSearchInput;
    this.ivSearchClear = ivSearchClear;
    this.rvSearchResults = rvSearchResults;
    this.toolbarBinding = toolbarBinding;
    this.tvTitle = tvTitle;
    this.tvTitleSpring = tvTitleSpring;
    this.tvTitleText = tvTitleText;
    this.tvTypeHint = tvTypeHint;
    // This block reads fields assigned above, so it must stay after them. Each alias then holds
    // the very same object as its primary field.
    this.chipGroup = this.clHeader;
    this.edtSearchBar = this.etSearchInput;
    this.searchInput = this.etSearchInput;
    this.ivLocation = this.ivSearchClear;
    this.labListRecyclerView = this.rvSearchResults;
    this.toolbar = this.toolbarBinding;
    this.tvDistance = this.tvTitle;
    this.tvNoResults = this.tvTitleSpring;
    this.tvOpenLabs = this.tvTitleText;
    this.tvRadiology = this.tvTypeHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that builds a detached tree, with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. When attachment is requested, addView on the next
    // lines does it, so bind runs on a root that is already in parent. For that reason,
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds search_list; throws NullPointerException naming the first missing id.
   */
  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.chipGroup;
      LinearLayout chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }
      id = R.id.edtSearchBar;
      EditText edtSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchBar == null) {
        break missingId;
      }
      id = R.id.ivLocation;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }
      id = R.id.labListRecyclerView;
      RecyclerView labListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (labListRecyclerView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // The toolbar is found as a plain View. This check proves only that it exists; its own
      // children are checked in the next step.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // ToolbarBinding2.bind runs before the remaining lookups. A toolbar missing toolBar,
      // tvSubTitle or tvToolbarTitle therefore throws from there, naming that child, before
      // tvDistance and the later ids are checked. That bind also requires the toolbar view to be a
      // LinearLayout.
      ToolbarBinding2 toolbar = ToolbarBinding2.bind(toolbarView);
      id = R.id.tvDistance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }
      id = R.id.tvNoResults;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }
      id = R.id.tvOpenLabs;
      AppCompatTextView tvOpenLabs = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLabs == null) {
        break missingId;
      }
      id = R.id.tvRadiology;
      AppCompatTextView tvRadiology = ViewBindings.findChildViewById(rootView, id);
      if (tvRadiology == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout. The arguments follow the constructor's order, so the
      // alias-named locals land in the matching primary fields.
      return new SearchListBinding((ConstraintLayout) rootView, chipGroup, edtSearchBar, ivLocation,
            labListRecyclerView, toolbar, tvDistance, tvNoResults, tvOpenLabs, tvRadiology);
    }
    // Example: if edtSearchBar is missing, chipGroup has already been found, id holds
    // R.id.edtSearchBar, and the message names edtSearchBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
