/*
 * Holds typed references to a LinearLayout root, a country RecyclerView and a filter EditText. The
 * caller passes views already found, since no lookup happens here.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_layout_country_list, found by the screen that inflates it.
 */
public final class CountryListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView countryRecyclerView;

  @NonNull
  public final EditText edtFilter;

  /**
   * Assigns references as given; null is not rejected at runtime.
   */
  public CountryListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView countryRecyclerView, @NonNull EditText edtFilter) {
    this.rootView = rootView;
    this.countryRecyclerView = countryRecyclerView;
    this.edtFilter = edtFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
