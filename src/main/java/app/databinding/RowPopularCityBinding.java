/*
 * Holds a popular city row: a FrameLayout root, an inner FrameLayout indicator and a city name
 * text. The constructor stores them, and getRoot returns the outer frame.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of row_popular_city, found by the screen that inflates it.
 */
public final class RowPopularCityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout indicator;

  @NonNull
  public final AppCompatTextView cityName;

  /**
   * rootView and indicator are both FrameLayout, so swapping them compiles, and getRoot would then
   * return the indicator.
   */
  public RowPopularCityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout indicator,
      @NonNull AppCompatTextView cityName) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
