/*
 * Inflates or binds the summary_card2 layout, whose root is a CardView holding a button and seven
 * text views. Both inflate() variants create the view without attaching it, add it to the parent
 * only when asked, and hand it to bind(). bind() looks up the eight ids in order and builds the
 * holder. It can also be called on a view inflated elsewhere, as long as the root is a CardView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class SummaryCardBinding2 implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView line1View;

  @NonNull
  public final TextView line2View;

  @NonNull
  public final TextView line3View;

  @NonNull
  public final TextView line4View;

  public SummaryCardBinding2(@NonNull final CardView rootView, @NonNull final Button actionButton,
      @NonNull final TextView titleView, @NonNull final TextView valueView,
      @NonNull final TextView subtitleView, @NonNull final TextView line1View,
      @NonNull final TextView line2View, @NonNull final TextView line3View,
      @NonNull final TextView line4View) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.valueView = valueView;
    this.subtitleView = subtitleView;
    this.line1View = line1View;
    this.line2View = line2View;
    this.line3View = line3View;
    this.line4View = line4View;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the inflated root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToRoot false and then added by hand, so the card's own root is
    // what reaches bind() in both cases, rather than the parent that LayoutInflater returns when
    // it attaches.
    View root = inflater.inflate(R.layout.summary_card2, parent, false);
    // attachToParent true needs a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds summary_card2; throws NullPointerException naming the first missing id.
   */
  @NonNull
  public static SummaryCardBinding2 bind(@NonNull View rootView) {
    // id always holds the id just searched, so after a break it names the first missing view; the
    // order is actionButton, titleView, valueView, subtitleView, then line1View to line4View.
    // Example: if only line3View is absent, the first six lookups pass and the message names
    // line3View.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }
      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      id = R.id.line1View;
      TextView line1View = ViewBindings.findChildViewById(rootView, id);
      if (line1View == null) {
        break missingId;
      }
      id = R.id.line2View;
      TextView line2View = ViewBindings.findChildViewById(rootView, id);
      if (line2View == null) {
        break missingId;
      }
      id = R.id.line3View;
      TextView line3View = ViewBindings.findChildViewById(rootView, id);
      if (line3View == null) {
        break missingId;
      }
      id = R.id.line4View;
      TextView line4View = ViewBindings.findChildViewById(rootView, id);
      if (line4View == null) {
        break missingId;
      }
      // The root must be a CardView, or this cast throws ClassCastException.
      return new SummaryCardBinding2((CardView) rootView, actionButton, titleView, valueView,
          subtitleView, line1View, line2View, line3View, line4View);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
