/*
 * Ties activity_language_selection to typed fields: the included toolbar as a nested
 * ToolbarBinding and two language text views. bind looks up these three in order and throws naming
 * the first missing id; the constructor then fills the two extra names from tvLanguage2 instead of
 * looking anything else up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_language_selection.
 */
public final class ActivityLanguageSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvLanguage1;

  @NonNull
  public final TextView tvLanguage2;

  /**
   * The same view as tvLanguage2, under the name its listeners use.
   */
  @NonNull
  public final TextView iconView;

  /**
   * The same view as tvLanguage2, under the name its listeners use.
   */
  @NonNull
  public final TextView otherLanguageView;

  /**
   * Takes four views but fills six fields, since iconView and otherLanguageView get the
   * tvLanguage2 reference.
   */
  public ActivityLanguageSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvLanguage1,
      @NonNull TextView tvLanguage2) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvLanguage1 = tvLanguage1;
    this.tvLanguage2 = tvLanguage2;
    // No view is looked up for the aliases, so text or listeners set through any of the three
    // names act on the same TextView.
    this.iconView = tvLanguage2;
    this.otherLanguageView = tvLanguage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned, then added to parent only when
    // asked.
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ActivityLanguageSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar binding is built before the language views are checked.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
      id = R.id.tvLanguage1;
      TextView tvLanguage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage1 == null) {
        break missingId;
      }
      id = R.id.tvLanguage2;
      TextView tvLanguage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage2 == null) {
        break missingId;
      }
      // Reached only when all three lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new ActivityLanguageSelectionBinding((ConstraintLayout) rootView, toolbar, tvLanguage1,
        tvLanguage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
