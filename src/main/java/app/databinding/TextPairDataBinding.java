/*
 * Abstract data binding for a layout with a title and a subtitle TextView; it holds a LabelModel,
 * a flag and a click listener that subclasses assign through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pickermodel.LabelModel;

public abstract class TextPairDataBinding extends ViewDataBinding {
  public LabelModel model;

  public Boolean flag;

  public View.OnClickListener clickListener;

  public final TextView titleView;

  public final TextView subtitleView;

  public TextPairDataBinding(View root, TextView titleView, TextView subtitleView) {
    // Passes no binding component and zero observed local fields to ViewDataBinding.
    super((Object) null, root, 0);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setModel(LabelModel model);

  public abstract void setFlag(Boolean flag);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
