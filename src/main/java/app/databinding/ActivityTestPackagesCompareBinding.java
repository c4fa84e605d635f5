/*
 * Gives typed access to the activity_test_packages_compare layout: a toolbar, two text views, two
 * dividers, a list and two buttons under a LinearLayout root. inflate builds the tree and hands
 * its root to bind. bind finds the eight children by id and throws with the first missing one.
 * Several field names match neither the ids nor their lookup order, so bind is where each field's
 * view is decided.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import zalberen.com.zalberen.R;

/**
 * Binding for activity_test_packages_compare.
 */
public final class ActivityTestPackagesCompareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Found by id tv_compare_first.
   */
  @NonNull
  public final TextView textTwo;

  /**
   * Found by id divider_compare_first; typed as a plain View.
   */
  @NonNull
  public final View dividerOne;

  /**
   * Found by id tv_compare_second.
   */
  @NonNull
  public final TextView textThree;

  /**
   * Found by id divider_compare_second.
   */
  @NonNull
  public final View dividerTwo;

  /**
   * Found by id rv_compare.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by id btn_add_both and looked up before buttonOne.
   */
  @NonNull
  public final Button buttonTwo;

  /**
   * Found by id btn_compare_proceed, the last view bind looks up.
   */
  @NonNull
  public final Button buttonOne;

  public ActivityTestPackagesCompareBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView textTwo, @NonNull View dividerOne, @NonNull TextView textThree, @NonNull View dividerTwo, @NonNull RecyclerView recyclerView, @NonNull Button buttonTwo, @NonNull Button buttonOne) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.textTwo = textTwo;
    this.dividerOne = dividerOne;
    this.textThree = textThree;
    this.dividerTwo = dividerTwo;
    this.recyclerView = recyclerView;
    this.buttonTwo = buttonTwo;
    this.buttonOne = buttonOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestPackagesCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPackagesCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so bind receives this layout's root rather than parent; addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_test_packages_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityTestPackagesCompareBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id on the missing view. For example, a missing rv_compare
    // means neither button is searched.
    missingId: {
      id = R.id.toolBar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_compare_first;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }
      id = R.id.divider_compare_first;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }
      id = R.id.tv_compare_second;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }
      id = R.id.divider_compare_second;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }
      id = R.id.rv_compare;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.btn_add_both;
      Button buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }
      id = R.id.btn_compare_proceed;
      Button buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }
      // Reached only once all eight views exist; the LinearLayout cast throws if the root is
      // another type.
      return new ActivityTestPackagesCompareBinding((LinearLayout) rootView, toolbar, textTwo, dividerOne, textThree, dividerTwo, recyclerView, buttonTwo, buttonOne);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
