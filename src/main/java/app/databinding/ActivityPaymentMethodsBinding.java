/*
 * Holds typed references to the activity_payment_methods layout under a LinearLayout root. Only a
 * parent-less inflate is offered; it inflates detached and passes the root straight to bind. bind
 * looks up seven children by id in order and throws with the first one absent, so a binding that
 * is built always has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import zalberen.com.zalberen.R;

/** Binding for activity_payment_methods: toolbar, slot timer, amount, method list, method form and pay button. */
public final class ActivityPaymentMethodsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolBar;

  /** Holds the slot-expiry countdown; shown only while a slot expiry is stored. */
  @NonNull
  public final LinearLayout container;

  /**
   * Found by id tvTimer.
   */
  @NonNull
  public final TextView timerText;

  /**
   * Found by id tvOrderAmount.
   */
  @NonNull
  public final TextView amountText;

  /**
   * Found by id rvPaymentMethods.
   */
  @NonNull
  public final RecyclerView paymentMethodsList;

  /** Holds the form of a method that needs one (net banking). */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatButton actionButton;

  public ActivityPaymentMethodsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolBar,
      @NonNull LinearLayout container, @NonNull TextView timerText, @NonNull TextView amountText,
      @NonNull RecyclerView paymentMethodsList, @NonNull FrameLayout fragmentContainer,
      @NonNull AppCompatButton actionButton) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.container = container;
    this.timerText = timerText;
    this.amountText = amountText;
    this.paymentMethodsList = paymentMethodsList;
    this.fragmentContainer = fragmentContainer;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout parameters from a parent.
    // The caller must place getRoot() in a hierarchy.
    return bind(inflater.inflate(R.layout.activity_payment_methods, null, false));
  }

  /** Throws NullPointerException naming the first id not found under rootView. */
  @NonNull
  public static ActivityPaymentMethodsBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the throw below can name the one that failed.
    int id;
    // Each one-line check breaks out of this block on a miss, skipping the return. For example, if
    // tvTimer is absent, id holds the tvTimer id and tvOrderAmount is never looked up.
    missingId: {
      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) break missingId;
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) break missingId;
      id = R.id.tvTimer;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) break missingId;
      id = R.id.tvOrderAmount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) break missingId;
      id = R.id.rvPaymentMethods;
      RecyclerView paymentMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsList == null) break missingId;
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) break missingId;
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) break missingId;
      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPaymentMethodsBinding((LinearLayout) rootView, toolBar, container, timerText,
          amountText, paymentMethodsList, fragmentContainer, actionButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
