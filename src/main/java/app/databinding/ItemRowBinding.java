package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A nested part of a larger binding; only its root is held.
 */
public final class ItemRowBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ItemRowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
