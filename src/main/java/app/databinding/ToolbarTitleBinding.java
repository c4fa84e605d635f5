/*
 * Wraps the toolbar_title layout, whose root is itself the MaterialToolbar. inflate builds the
 * view tree and passes it to bind, which looks up the title TextView and then constructs the
 * binding. A binding made through these paths therefore always has its title view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import zalberen.com.zalberen.R;

/**
 * Binding for toolbar_title.
 */
public final class ToolbarTitleBinding implements ViewBinding {
  @NonNull
  public final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView titleText;

  public ToolbarTitleBinding(@NonNull MaterialToolbar rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    // toolBar and rootView are the same object, because the toolbar is the layout root and not a
    // child of it.
    this.toolBar = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false still lets parent supply the layout params. Attaching is then done by
    // addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ToolbarTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_toolbar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // This cast requires the root to be a MaterialToolbar. Any other root type fails here with
      // ClassCastException rather than with the missing-id error.
      return new ToolbarTitleBinding((MaterialToolbar) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
