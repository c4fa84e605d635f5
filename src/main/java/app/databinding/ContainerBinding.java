/*
 * Wraps a root view group together with footer and header views for two layouts, and getRoot casts
 * the root to the type that layoutType selects.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by two layouts; layoutType 0 has a RelativeLayout root, any other value a ConstraintLayout root.
 */
public final class ContainerBinding implements ViewBinding {
  public final int layoutType;

  public final ViewGroup rootView;

  public final View footerSection;

  public final View headerSection;

  public ContainerBinding(ViewGroup rootView, View footerSection, View headerSection,
      int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.footerSection = footerSection;
    this.headerSection = headerSection;
  }

  /**
   * The cast only succeeds when rootView matches layoutType; a RelativeLayout root passed with a
   * nonzero type, or the reverse, throws ClassCastException.
   */
  @Override
  public final View getRoot() {
    switch (layoutType) {
      case 0:
        return (RelativeLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }
}
