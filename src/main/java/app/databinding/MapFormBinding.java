/*
 * Holds typed references for a screen that combines a form, a map and a fragment container: seven
 * TextInputEditText fields, a save button, a floating action button, a MapView, a toolbar, a
 * ScrollView and several text views. The constructor copies each argument to its field and getRoot
 * returns the ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.here.sdk.mapview.MapView;

public final class MapFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final AppCompatButton saveButton;

  /**
   * All input fields are Material TextInputEditText, so their text is read through getText like
   * any EditText.
   */
  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText stateInput;

  @NonNull
  public final TextInputEditText zipInput;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * A FragmentContainerView; fragments placed in it are managed by a FragmentManager, not by this
   * binding.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView infoText;

  /**
   * MapView here is the HERE SDK map view class, not a platform view.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView summaryText;

  /**
   * The appcompat Toolbar view itself, not an included ToolbarBinding2 as several sibling bindings
   * use.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Argument order follows the form: name, email, phone, address, city, state, zip; positional
   * callers must match it, since all seven share one type and a swap would compile silently.
   */
  public MapFormBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView labelText, @NonNull final AppCompatButton saveButton,
      @NonNull final TextInputEditText nameInput, @NonNull final TextInputEditText emailInput,
      @NonNull final TextInputEditText phoneInput, @NonNull final TextInputEditText addressInput,
      @NonNull final TextInputEditText cityInput, @NonNull final TextInputEditText stateInput,
      @NonNull final TextInputEditText zipInput, @NonNull final FloatingActionButton fab,
      @NonNull final MapView mapView, @NonNull final TextView infoText,
      @NonNull final FragmentContainerView fragmentContainer, @NonNull final Toolbar toolbar,
      @NonNull final TextView headerText, @NonNull final ScrollView scrollView,
      @NonNull final TextView summaryText, @NonNull final TextView footerText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.saveButton = saveButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.stateInput = stateInput;
    this.zipInput = zipInput;
    this.fab = fab;
    this.mapView = mapView;
    this.infoText = infoText;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.headerText = headerText;
    this.scrollView = scrollView;
    this.summaryText = summaryText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
