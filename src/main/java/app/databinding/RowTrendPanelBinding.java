/*
 * Binds the row_trend_panel layout, a LinearLayout root with two TextViews. inflate creates the
 * row and passes its root to bind, which looks up tvTrendPanelName then tvTrendPanelCount and
 * builds the binding only if both exist.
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
 * Binding for row_trend_panel.
 */
public final class RowTrendPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView panelName;

  @NonNull
  public final TextView panelCount;

  /**
   * Assigns the views as given; no lookup or check happens here.
   */
  public RowTrendPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView panelName, @NonNull TextView panelCount) {
    this.rootView = rootView;
    this.panelName = panelName;
    this.panelCount = panelCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTrendPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False makes inflate return the row root; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.row_trend_panel, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTrendPanelBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up for the error path.
    int id;
    missingId: {
      // The first null breaks out: with tvTrendPanelName missing, the message names it and the
      // count view is never queried.
      id = R.id.tvTrendPanelName;
      TextView panelName = ViewBindings.findChildViewById(rootView, id);
      if (panelName == null) {
        break missingId;
      }
      id = R.id.tvTrendPanelCount;
      TextView panelCount = ViewBindings.findChildViewById(rootView, id);
      if (panelCount == null) {
        break missingId;
      }
      // Cast requires the layout root to be a LinearLayout.
      return new RowTrendPanelBinding((LinearLayout) rootView, panelName, panelCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
