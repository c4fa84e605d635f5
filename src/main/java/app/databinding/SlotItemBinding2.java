package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * The slot picker of the lab visit flow; its confirm button follows the selection.
 */
public final class SlotItemBinding2 implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  public SlotItemBinding2(@NonNull View rootView, @NonNull AppCompatButton confirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
