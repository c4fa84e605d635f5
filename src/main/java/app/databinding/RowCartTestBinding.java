/*
 * Binds one cart test row: name, price and sample path texts plus info and remove icons inside a
 * LinearLayout. inflate builds the row, and bind fetches the five children by id in that order,
 * breaking out at the first one absent. The break leaves id set to that view, and the code after
 * the block turns it into a resource name for the exception. Field names differ from the ids; for
 * example priceText is tvTestPrice and removeIcon is ivRemoveTest.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for row_cart_test.
 */
public final class RowCartTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView testName;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView samplePathText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView removeIcon;

  /**
   * Stores the five children as given. Three share TextView and two share ImageView, so the
   * arguments must follow the parameter list exactly.
   */
  public RowCartTestBinding(@NonNull LinearLayout rootView, @NonNull TextView testName, @NonNull TextView priceText, @NonNull TextView samplePathText, @NonNull ImageView infoIcon, @NonNull ImageView removeIcon) {
    this.rootView = rootView;
    this.testName = testName;
    this.priceText = priceText;
    this.samplePathText = samplePathText;
    this.infoIcon = infoIcon;
    this.removeIcon = removeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCartTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is honoured by adding the view after inflation, which keeps the row root as the value
    // bound.
    View root = inflater.inflate(R.layout.row_cart_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCartTestBinding bind(@NonNull View rootView) {
    int id;
    // If tvTestName and ivTestInfo are both absent, the first lookup breaks out and the exception
    // names tvTestName.
    missingId: {
      id = R.id.tvTestName;
      TextView testName = ViewBindings.findChildViewById(rootView, id);
      if (testName == null) {
        break missingId;
      }
      id = R.id.tvTestPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.tvSamplePath;
      TextView samplePathText = ViewBindings.findChildViewById(rootView, id);
      if (samplePathText == null) {
        break missingId;
      }
      id = R.id.ivTestInfo;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }
      id = R.id.ivRemoveTest;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; another root type throws ClassCastException here.
      return new RowCartTestBinding((LinearLayout) rootView, testName, priceText, samplePathText, infoIcon, removeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
