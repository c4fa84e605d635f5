package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.LabelModel;

/**
 * Data binding base for a bold and a regular text view. The setters are abstract and supplied by a
 * subclass.
 */
public abstract class TextPairDataBinding extends ViewDataBinding {
  public LabelModel mModel;

  public Boolean mFlag;

  public View.OnClickListener mClickListener;

  public final TextView bold;

  public final TextView regular;

  public TextPairDataBinding(View root, TextView bold, TextView regular) {
    super(root);
    this.bold = bold;
    this.regular = regular;
  }

  public abstract void setModel(LabelModel model);

  public abstract void setFlag(Boolean flag);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
