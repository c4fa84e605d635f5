/*
 * Data-binding implementation that puts three values on one TextView: a label as its text, a
 * nullable Boolean as its all-caps setting, and a click listener wrapped in a reusable holder.
 * Each setter stores its value, ORs one bit into dirtyFlags and requests a rebind.
 * executeBindings() later takes and clears those bits under the lock and touches only the
 * properties whose bit, or the full-rebind bit, is set. The constructor and invalidateAll() both
 * start from the full-rebind bit, so every property is applied on the next pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import zalberen.com.zalberen.R;

public final class ClickableTextBindingImpl extends LabelDataBinding {
  /**
   * Created on the first pass that has a non-null listener and reused after that, so the view
   * keeps receiving this same wrapper while its inner listener is swapped.
   */
  @Nullable
  public ClickableTextBindingImpl.ClickListenerHolder cListenerHolder;

  // Bits: 1 click listener, 2 label, 4 flag, 8 initial full rebind
  public long dirtyFlags = -1L;

  /**
   * Sets only bit 8, the full-rebind bit, so the first pass through executeBindings() applies caps, label and
   * listener together.
   */
  public ClickableTextBindingImpl(@NonNull final View root) {
    super(root, (TextView) mapChildBindings(root)[0]);
    this.textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 8L;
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
      // Assigns rather than ORs: bit 8 alone matches every mask in executeBindings(), so all three
      // properties are reapplied.
      dirtyFlags = 8L;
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
    // Copies and zeroes the flags in one locked step, so a setter that runs during this pass
    // leaves its bit for the next pass instead of losing it.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final android.view.View.OnClickListener clickListener = mClickListener;
    final Boolean flag = mFlag;
    final java.lang.String label = mLabel;
    boolean flag1 = false;
    // Mask 0xc is bit 4 or bit 8; a null flag leaves flag1 false, so setAllCaps(false) is what
    // gets applied.
    if ((dirtyFlags & 0xcL) != 0 && flag != null) {
      flag1 = flag;
    }
    ClickableTextBindingImpl.ClickListenerHolder cListenerHolder2 = null;
    // Mask 9 is bit 1 or bit 8; with a null listener cListenerHolder2 stays null and the view's
    // click listener is cleared below.
    if ((dirtyFlags & 9L) != 0 && clickListener != null) {
      if(cListenerHolder == null) {
        cListenerHolder = new ClickableTextBindingImpl.ClickListenerHolder();
      }
      cListenerHolder2 = cListenerHolder;
      cListenerHolder2.listener = clickListener;
    }

    if ((dirtyFlags & 0xcL) != 0) {
      if (ViewDataBinding.getBuildSdkInt() >= 14) {
        this.textView.setAllCaps(flag1);
      }
    }
    // Example: after only setLabel, dirtyFlags is 2, so 2 & 0xa passes here while 2 & 0xc and 2 &
    // 9 are 0 and caps and listener stay as they were.
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.textView, label);
    }
    if ((dirtyFlags & 9L) != 0) {
      this.textView.setOnClickListener(cListenerHolder2);
    }
  }

  @Override
  public void setClickListener(@Nullable final android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // notifyChange() informs this binding's observers; requestRebind() schedules executeBindings()
    // rather than running it immediately.
    notifyChange();
    requestRebind();
  }

  @Override
  public void setLabel(@Nullable final java.lang.String Label) {
    this.mLabel = Label;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public void setFlag(@Nullable final Boolean Flag) {
    this.mFlag = Flag;
    synchronized (this) {
      dirtyFlags |= 0x4L;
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
