/*
 * Data-binding implementation that applies a text and a click listener to one TextView. Setters
 * record the value, OR in a dirty bit and request a rebind; executeBindings() takes and clears the
 * bits under the lock and updates only what they name. The constructor and invalidateAll() set the
 * full-rebind bit, so both properties are applied on the next pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import zalberen.com.zalberen.R;

public final class TextButtonBindingImpl extends TextButtonBinding {
  /**
   * Created on the first pass that has a non-null listener and reused afterwards, so the view
   * keeps one wrapper whose listener field changes.
   */
  @Nullable
  public TextButtonBindingImpl.ClickListenerHolder cListenerHolder;

  // Bits: 1 text, 2 click listener, 4 initial full rebind
  public long dirtyFlags = -1L;

  /**
   * Sets only bit 4, the full-rebind bit, so the first pass through executeBindings() sets text and listener
   * together.
   */
  public TextButtonBindingImpl(@NonNull final View root) {
    super(root, (TextView) mapChildBindings(root)[0]);
    this.textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @NonNull
  private static Object[] mapChildBindings(@NonNull final View root) {
    return mapBindings(null, root, 1, null, null);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns bit 4 alone, which matches both masks in executeBindings(), so text and listener
      // are both reapplied.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  /** The layout's variables are set through the typed setters; no BR id names one of them. */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  /** Nothing observable is bound (no local fields), so no field change needs a rebind. */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0L;
    // Reads and zeroes the flags in one locked step; a setter running during this pass leaves its
    // bit for the next one.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final java.lang.String text = mText;
    final android.view.View.OnClickListener clickListener = mClickListener;
    TextButtonBindingImpl.ClickListenerHolder cListenerHolder2 = null;
    // Mask 6 is bit 2 or bit 4; a null listener leaves cListenerHolder2 null, so the click
    // listener is removed from the view below.
    if ((dirtyFlags & 6L) != 0 && clickListener != null) {
      if(cListenerHolder == null) {
        cListenerHolder = new TextButtonBindingImpl.ClickListenerHolder();
      }
      cListenerHolder2 = cListenerHolder;
      cListenerHolder2.listener = clickListener;
    }

    // Example: after setText alone, dirtyFlags is 1; 1 & 5 passes and the text is set, while 1 & 6
    // is 0 and the listener is left as it was.
    if ((dirtyFlags & 5L) != 0) {
      TextViewBindingAdapter.setText(this.textView, text);
    }
    if ((dirtyFlags & 6L) != 0) {
      this.textView.setOnClickListener(cListenerHolder2);
    }
  }

  @Override
  public void setClickListener(@Nullable final android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public void setText(@Nullable final java.lang.String Text) {
    this.mText = Text;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  public static final class ClickListenerHolder implements android.view.View.OnClickListener {
    public android.view.View.OnClickListener listener;

    @Override
    public void onClick(final android.view.View view) {
      this.listener.onClick(view);
    }

  }

}
