/*
 * Binds dialog_input, a LinearLayout with one EditText and one submit Button. inflate creates the
 * view tree and passes it to bind. bind looks up etInput first and btnSubmit second, and
 * constructs the binding only when both exist; otherwise it throws before any binding is made.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for dialog_input.
 */
public final class DialogInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final Button btnSubmit;

  public DialogInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the layout take parent's layout params while the
    // inflater still returns the dialog's own root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      return new DialogInputBinding((LinearLayout) rootView, etInput, btnSubmit);
    }
    // id holds the lookup that broke out of the block; for example, a layout lacking btnSubmit
    // reports the btnSubmit resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
