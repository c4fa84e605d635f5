/*
 * Holds typed references to the views of the activity_cart layout, so a cart screen can reach them
 * without repeated lookups. Callers get an instance from inflate, which builds the view tree and
 * hands its root to bind, or from bind directly on a tree that is already inflated. bind looks up
 * each required child by id in a fixed order and wraps two included layouts in their own bindings.
 * It builds the object only when every lookup succeeds; otherwise it throws with the missing id.
 * All fields are final and are set once by the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.ui.custom.LplPersonalizedRecmView;

/**
 * Binding for activity_cart.
 */
public final class ActivityCartBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to ConstraintLayout, so a layout
   * whose root is another type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddMoreTests;

  @NonNull
  public final LinearLayout cartView;

  /**
   * Binding of an included layout, built by ImageAndTextBinding.bind from the view found under id
   * lytEmptyCart rather than the raw view itself.
   */
  @NonNull
  public final ImageAndTextBinding lytEmptyCart;

  @NonNull
  public final LplPersonalizedRecmView prView;

  @NonNull
  public final RecyclerView rvSelectedTests;

  /**
   * Binding of the included view found under id toolbar, wrapped by ToolbarBinding2.bind.
   */
  @NonNull
  public final ToolbarBinding2 toolbar;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView tvTotalTestsLabel;

  public ActivityCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddMoreTests, @NonNull LinearLayout cartView,
      @NonNull ImageAndTextBinding lytEmptyCart, @NonNull LplPersonalizedRecmView prView,
      @NonNull RecyclerView rvSelectedTests, @NonNull ToolbarBinding2 toolbar,
      @NonNull AppCompatButton actionButton, @NonNull TextView detailText,
      @NonNull TextView tvTotalTestsLabel) {
    this.rootView = rootView;
    this.btnAddMoreTests = btnAddMoreTests;
    this.cartView = cartView;
    this.lytEmptyCart = lytEmptyCart;
    this.prView = prView;
    this.rvSelectedTests = rvSelectedTests;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
    this.detailText = detailText;
    this.tvTotalTestsLabel = tvTotalTestsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent so the root's layout parameters can be generated for it, but attach is always
    // false. That way inflate returns the layout's own root, which bind needs; attaching, when
    // asked, happens next through addView.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed, which the
    // exception below reports.
    int id;
    // Any failed lookup breaks out past the return, so control reaches the throw only when a view
    // is missing. Lookups stop at the first miss; for example, if btnAddMoreTests exists but
    // cartView does not, id equals the cartView id when the break runs.
    missingId: {
      id = R.id.btnAddMoreTests;
      AppCompatButton btnAddMoreTests = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoreTests == null) {
        break missingId;
      }
      id = R.id.cartView;
      LinearLayout cartView = ViewBindings.findChildViewById(rootView, id);
      if (cartView == null) {
        break missingId;
      }
      id = R.id.lytEmptyCart;
      View lytEmptyCartView = ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyCartView == null) {
        break missingId;
      }
      // Built only after the null check, so ImageAndTextBinding.bind always receives a view that
      // was found.
      ImageAndTextBinding lytEmptyCart = ImageAndTextBinding.bind(lytEmptyCartView);
      id = R.id.prView;
      LplPersonalizedRecmView prView = ViewBindings.findChildViewById(rootView, id);
      if (prView == null) {
        break missingId;
      }
      id = R.id.rvSelectedTests;
      RecyclerView rvSelectedTests = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedTests == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding2 toolbar = ToolbarBinding2.bind(toolbarView);
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }
      id = R.id.tvTotalTestsLabel;
      TextView tvTotalTestsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTestsLabel == null) {
        break missingId;
      }
      // Reached only when all nine lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityCartBinding((ConstraintLayout) rootView, btnAddMoreTests, cartView,
        lytEmptyCart, prView, rvSelectedTests, toolbar, actionButton, detailText, tvTotalTestsLabel);
    }
    // Turns the numeric id of the first missing view into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
