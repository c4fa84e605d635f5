/*
 * Wraps one inflated row_review_order section, exposing its LinearLayout root, three TextViews, an
 * EditText, a nested LinearLayout and a RecyclerView. inflate builds the view tree and delegates
 * to bind, which resolves the six child ids in a fixed order and either returns a fully populated
 * binding or throws naming the first id it could not find. Field names differ from the layout ids,
 * so bind is where each id is mapped to its field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zalberen.com.zalberen.R;

/**
 * Binding for row_review_order, one section of the review-order list.
 */
public final class RowReviewOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView actionText;
  @NonNull
  public final TextView detailText;
  @NonNull
  public final EditText inputText;
  @NonNull
  public final LinearLayout itemsLayout;
  @NonNull
  public final RecyclerView listView;

  /**
   * Plain assignment; bind is what guarantees these arguments are non-null.
   */
  public RowReviewOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView actionText, @NonNull TextView detailText, @NonNull EditText inputText,
      @NonNull LinearLayout itemsLayout, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionText = actionText;
    this.detailText = detailText;
    this.inputText = inputText;
    this.itemsLayout = itemsLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so callers always state the parent and whether to
   * attach.
   */
  @NonNull
  public static RowReviewOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is passed so the returned view is the row root, not the parent; attachment happens
    // below only when requested.
    View root = inflater.inflate(R.layout.row_review_order, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReviewOrderBinding bind(@NonNull View rootView) {
    // Tracks the id in progress so the throw after the block reports it.
    int id;
    missingId: {
      // If tvReviewAction were missing, the break happens there with id still R.id.tvReviewAction,
      // and tvReviewDetail onward are never looked up.
      id = R.id.tvReviewTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.tvReviewAction;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.tvReviewDetail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }
      id = R.id.etReviewInput;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }
      id = R.id.llReviewItems;
      LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }
      id = R.id.rvReviewList;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      // Assumes the layout root is a LinearLayout; any other type throws ClassCastException.
      return new RowReviewOrderBinding((LinearLayout) rootView, titleText, actionText, detailText,
          inputText, itemsLayout, listView);
    }
    // Only reached through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
