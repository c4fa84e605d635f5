/*
 * Wraps a single FrameLayout as a ViewBinding whose root is that layout and which exposes no child
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding2 implements ViewBinding {
  public final FrameLayout rootView;

  public FrameBinding2(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
