package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.ui.custom.LplPersonalizedRecmView;

/**
 * Binding for activity_book_a_test.
 */
public final class ActivityBookATestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarTitleBinding toolBarBookATest;

  @NonNull
  public final EditText edtSearchBar;

  @NonNull
  public final TextView edtCategory;

  @NonNull
  public final CheckBox rbPackage;

  @NonNull
  public final LplPersonalizedRecmView lytRecommendations;

  @NonNull
  public final TextView tvNoTestsFoundLabel;

  @NonNull
  public final RecyclerView rvTestsList;

  @NonNull
  public final ImageView ivCloseComparison;

  @NonNull
  public final TextView tvClearSelection;

  @NonNull
  public final Button btnViewComparision;

  public ActivityBookATestBinding(@NonNull LinearLayout rootView, @NonNull ToolbarTitleBinding toolBarBookATest, @NonNull EditText edtSearchBar, @NonNull TextView edtCategory, @NonNull CheckBox rbPackage, @NonNull LplPersonalizedRecmView lytRecommendations, @NonNull TextView tvNoTestsFoundLabel, @NonNull RecyclerView rvTestsList, @NonNull ImageView ivCloseComparison, @NonNull TextView tvClearSelection, @NonNull Button btnViewComparision) {
    this.rootView = rootView;
    this.toolBarBookATest = toolBarBookATest;
    this.edtSearchBar = edtSearchBar;
    this.edtCategory = edtCategory;
    this.rbPackage = rbPackage;
    this.lytRecommendations = lytRecommendations;
    this.tvNoTestsFoundLabel = tvNoTestsFoundLabel;
    this.rvTestsList = rvTestsList;
    this.ivCloseComparison = ivCloseComparison;
    this.tvClearSelection = tvClearSelection;
    this.btnViewComparision = btnViewComparision;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookATestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookATestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_a_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityBookATestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolBarBookATest;
      View toolBarBookATestView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarBookATestView == null) {
        break missingId;
      }
      ToolbarTitleBinding toolBarBookATest = ToolbarTitleBinding.bind(toolBarBookATestView);
      id = R.id.edtSearchBar;
      EditText edtSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchBar == null) {
        break missingId;
      }
      id = R.id.edtCategory;
      TextView edtCategory = ViewBindings.findChildViewById(rootView, id);
      if (edtCategory == null) {
        break missingId;
      }
      id = R.id.rbPackage;
      CheckBox rbPackage = ViewBindings.findChildViewById(rootView, id);
      if (rbPackage == null) {
        break missingId;
      }
      id = R.id.lytRecommendations;
      LplPersonalizedRecmView lytRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (lytRecommendations == null) {
        break missingId;
      }
      id = R.id.tvNoTestsFoundLabel;
      TextView tvNoTestsFoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTestsFoundLabel == null) {
        break missingId;
      }
      id = R.id.rvTestsList;
      RecyclerView rvTestsList = ViewBindings.findChildViewById(rootView, id);
      if (rvTestsList == null) {
        break missingId;
      }
      id = R.id.ivCloseComparison;
      ImageView ivCloseComparison = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseComparison == null) {
        break missingId;
      }
      id = R.id.tvClearSelection;
      TextView tvClearSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvClearSelection == null) {
        break missingId;
      }
      id = R.id.btnViewComparision;
      Button btnViewComparision = ViewBindings.findChildViewById(rootView, id);
      if (btnViewComparision == null) {
        break missingId;
      }
      return new ActivityBookATestBinding((LinearLayout) rootView, toolBarBookATest, edtSearchBar, edtCategory, rbPackage, lytRecommendations, tvNoTestsFoundLabel, rvTestsList, ivCloseComparison, tvClearSelection, btnViewComparision);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
