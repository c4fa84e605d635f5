/*
 * Keeps a CardView root and its title text view, both stored unchanged by the constructor. Callers
 * set text through titleText and attach or show the layout through the card that getRoot returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Card with a text. */
public final class CardTextBinding implements ViewBinding {
    @NonNull public final CardView rootView;

    @NonNull public final AppCompatTextView titleText;

    public CardTextBinding(@NonNull CardView rootView, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

}
