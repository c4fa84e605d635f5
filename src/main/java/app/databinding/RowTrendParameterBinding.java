/*
 * Binds the row_trend_parameter layout, a LinearLayout root with one TextView. inflate creates the
 * row and hands it to bind, which resolves the single tvTrendParameter id and throws with its name
 * when it is absent.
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
 * Binding for row_trend_parameter.
 */
public final class RowTrendParameterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView parameterName;

  /**
   * Stores the two views without checking them.
   */
  public RowTrendParameterBinding(@NonNull LinearLayout rootView, @NonNull TextView parameterName) {
    this.rootView = rootView;
    this.parameterName = parameterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTrendParameterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the row root is returned; attaching happens below on request.
    View root = inflater.inflate(R.layout.row_trend_parameter, parent, false);
    // A null parent with this flag true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTrendParameterBinding bind(@NonNull View rootView) {
    // With only one lookup, a failure always reports tvTrendParameter.
    int id;
    missingId: {
      id = R.id.tvTrendParameter;
      TextView parameterName = ViewBindings.findChildViewById(rootView, id);
      if (parameterName == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new RowTrendParameterBinding((LinearLayout) rootView, parameterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
