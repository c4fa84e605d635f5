/*
 * Abstract data-binding base for a layout with one TextView: it holds the view, plus the click
 * listener and text that the implementation's setters store and its executeBindings() applies.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextButtonBinding extends ViewDataBinding {
  public android.view.View.OnClickListener mClickListener;
  public java.lang.String mText;
  @NonNull
  public final TextView textView;

  public abstract void setClickListener(
      @Nullable final android.view.View.OnClickListener ClickListener);

  public abstract void setText(@Nullable final java.lang.String Text);

  public TextButtonBinding(@NonNull final View root, final TextView textView) {
    super((Object) null, root, 0);
    this.textView = textView;
  }
}
