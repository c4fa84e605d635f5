/*
 * Holds a CardView root and the image view inside it, both passed in already found. The
 * constructor only stores them, and getRoot returns the card, which is the view to add to a parent
 * or show.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Card with an image. */
public final class CardImageBinding implements ViewBinding {
    @NonNull public final CardView rootView;

    @NonNull public final AppCompatImageView image;

    public CardImageBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

}
