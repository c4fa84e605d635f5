/*
 * Abstract data binding for a layout with one TextView; it holds a label, a flag and a click
 * listener that subclasses set through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelDataBinding extends ViewDataBinding {
  public String mLabel;

  public Boolean mFlag;

  public View.OnClickListener mClickListener;

  public final TextView textView;

  public LabelDataBinding(View root, TextView textView) {
    // Passes no binding component and zero observed local fields to ViewDataBinding.
    super((Object) null, root, 0);
    this.textView = textView;
  }

  public abstract void setLabel(String label);

  public abstract void setFlag(Boolean flag);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
