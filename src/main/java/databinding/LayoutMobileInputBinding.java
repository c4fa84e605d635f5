/*
 * Wraps a small mobile number block, a LinearLayout with one EditText, which bind finds under a
 * root the caller already holds. There is no inflate here, so the view tree must exist before bind
 * is called.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * The mobile number input included in the password login screen.
 */
public final class LayoutMobileInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  public LayoutMobileInputBinding(@NonNull LinearLayout rootView, @NonNull EditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static LayoutMobileInputBinding bind(@NonNull View rootView) {
    // Holds R.id.editText whenever the error path runs, since it is the only id tried.
    int id;
    missingId: {
      // findChildViewById looks only below rootView, so the EditText must be a descendant, not the
      // root itself.
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails at this cast with ClassCastException rather than
      // with the missing-view error.
      return new LayoutMobileInputBinding((LinearLayout) rootView, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
