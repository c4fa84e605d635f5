/*
 * Holds a scrolling screen's views under an outer ScrollView that getRoot returns: three icons, a
 * text view, an inner ScrollView field, and three nested bindings (layoutTop, layoutCategory,
 * layoutBottom). The constructor stores each argument as received.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ScrollFormBinding2 implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final AppCompatImageView ivCheckout;

    @NonNull
    public final AppCompatImageView ivMyTestStatus;

    @NonNull
    public final AppCompatImageView ivOrderPackage;

    /**
     * These are nested bindings, not views, so their widgets are reached through each binding's
     * own fields or its getRoot.
     */
    @NonNull
    public final AvatarBinding layoutTop;

    @NonNull
    public final EditFormBinding layoutCategory;

    @NonNull
    public final OtpBinding layoutBottom;

    /**
     * This field is separate from rootView, but the constructor does not require them to differ,
     * so both hold the same ScrollView if the caller passes it twice.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvQuickReply;

    public ScrollFormBinding2(@NonNull ScrollView rootView,
            @NonNull AppCompatImageView ivCheckout, @NonNull AppCompatImageView ivMyTestStatus,
            @NonNull AppCompatImageView ivOrderPackage, @NonNull AvatarBinding layoutTop,
            @NonNull EditFormBinding layoutCategory, @NonNull OtpBinding layoutBottom,
            @NonNull ScrollView scrollView, @NonNull TextView tvQuickReply) {
        this.rootView = rootView;
        this.ivCheckout = ivCheckout;
        this.ivMyTestStatus = ivMyTestStatus;
        this.ivOrderPackage = ivOrderPackage;
        this.layoutTop = layoutTop;
        this.layoutCategory = layoutCategory;
        this.layoutBottom = layoutBottom;
        this.scrollView = scrollView;
        this.tvQuickReply = tvQuickReply;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
