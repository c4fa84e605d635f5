/*
 * Binds a welcome layout rooted at a LinearLayout. bind requires a logo image and a welcome text
 * to be present and checks them in that order, but the binding keeps only the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class WelcomeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public WelcomeBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static WelcomeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivLplLogo;
      ImageView ivLplLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLplLogo == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only when both children exist; the root cast additionally requires a LinearLayout.
      return new WelcomeBinding((LinearLayout) rootView);
    }
    // If the logo is missing, the welcome text is never looked up and the message names the logo's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
