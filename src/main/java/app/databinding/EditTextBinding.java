/*
 * Holds five view references: a LinearLayout root, a RecyclerView stored as countryRecyclerView, a
 * searchInput EditText, a closeButton AppCompatImageView and the labelNoLocalities TextView. The
 * constructor stores them as given without any lookup, and getRoot returns the root, so the code
 * that inflates the layout must find each view and must not pass null.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_layout_locality_list, found by the screen that inflates it.
 */
public final class EditTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView countryRecyclerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView labelNoLocalities;

  public EditTextBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView countryRecyclerView,
      @NonNull EditText searchInput, @NonNull AppCompatImageView closeButton,
      @NonNull TextView labelNoLocalities) {
    this.rootView = rootView;
    this.countryRecyclerView = countryRecyclerView;
    this.searchInput = searchInput;
    this.closeButton = closeButton;
    this.labelNoLocalities = labelNoLocalities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
