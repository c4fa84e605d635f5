/*
 * Checks that a ConstraintLayout holds an image and two text views, then wraps only the layout
 * itself; rootLayout is the same object as rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class ImageAndTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #rootView}. */
  @NonNull
  public final ConstraintLayout rootLayout;

  public ImageAndTextBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.rootLayout = this.rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each of the three children must be present or bind throws NullPointerException naming the
   * first missing id; the returned binding holds only the root.
   */
  @NonNull
  public static ImageAndTextBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the child that failed, which is then turned into its resource name.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ImageAndTextBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
