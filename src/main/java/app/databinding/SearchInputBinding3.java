/*
 * Wraps a layout holding one material TextInputEditText, etSearchBar, under a ConstraintLayout
 * root. The constructor stores both as given and getRoot returns the root, so no lookup or
 * validation happens here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class SearchInputBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText etSearchBar;

    public SearchInputBinding3(@NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText etSearchBar) {
        this.rootView = rootView;
        this.etSearchBar = etSearchBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
