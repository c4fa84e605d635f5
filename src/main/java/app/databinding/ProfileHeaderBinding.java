/*
 * Binds a MaterialCardView profile header: a profile card, image and frame, four text views, and
 * two badges whose inner views are checked within their own subtrees. The static bind runs its
 * lookups in a fixed order: root children first, then each badge's icon, count background and
 * count text. It builds a FramePairBinding for the cart badge and a FrameLayoutPairBinding for the
 * notification badge before moving on. The first missing view stops bind with a
 * NullPointerException, whose name comes from the resources of the view that was searched, root or
 * badge. Only a full set of found views reaches the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import zalberen.com.zalberen.R;

/** Profile header card with cart and notification badges. */
public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull public final MaterialCardView rootView;

    @NonNull public final CardView profileCard;
    @NonNull public final AppCompatImageView profileImage;
    /**
     * bind builds this from the cart badge frame and its count background only. The badge's icon
     * and count text are required but not kept.
     */
    @NonNull public final FramePairBinding cartBadge;
    @NonNull public final FrameLayoutPairBinding notificationBadge;
    @NonNull public final FrameLayout profileFrame;
    @NonNull public final AppCompatTextView cityText;
    @NonNull public final AppCompatTextView profileText;
    @NonNull public final AppCompatTextView profileNameText;
    @NonNull public final AppCompatTextView walletText;

    public ProfileHeaderBinding(@NonNull MaterialCardView rootView,
   @NonNull CardView profileCard,
   @NonNull AppCompatImageView profileImage,
   @NonNull FramePairBinding cartBadge,
   @NonNull FrameLayoutPairBinding notificationBadge,
   @NonNull FrameLayout profileFrame,
   @NonNull AppCompatTextView cityText,
   @NonNull AppCompatTextView profileText,
   @NonNull AppCompatTextView profileNameText,
   @NonNull AppCompatTextView walletText) {
        this.rootView = rootView;
        this.profileCard = profileCard;
        this.profileImage = profileImage;
        this.cartBadge = cartBadge;
        this.notificationBadge = notificationBadge;
        this.profileFrame = profileFrame;
        this.cityText = cityText;
        this.profileText = profileText;
        this.profileNameText = profileNameText;
        this.walletText = walletText;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View rootView) {
        // id names the root-level view being searched at each step. The badges use badgeId and
        // notificationId instead, so each error path reports the id from its own lookup sequence.
        int id = R.id.cv_profile;
        CardView profileCard = ViewBindings.findChildViewById(rootView, R.id.cv_profile);
        // A missing child of an included badge is reported through that badge's view.
        found: {
            if (profileCard != null) {
                id = R.id.img_profile;
                AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, R.id.img_profile);
                if (profileImage != null) {
                    id = R.id.item_cart;
                    // Found as a plain View first, because its children are looked up inside it
                    // before it is cast to FrameLayout for the pair binding.
                    View cartBadge = ViewBindings.findChildViewById(rootView, R.id.item_cart);
                    if (cartBadge != null) {
                        int badgeId = R.id.appCompatImageView;
                        // Searching inside cartBadge rather than rootView matters here. Both
                        // badges hold a child with the id appCompatImageView, and a search from
                        // the root could return the other badge's icon.
                        AppCompatImageView cartIcon = ViewBindings.findChildViewById(cartBadge, R.id.appCompatImageView);
                        if (cartIcon != null) {
                            badgeId = R.id.bgCartCount;
                            FrameLayout cartCountBackground = ViewBindings.findChildViewById(cartBadge, R.id.bgCartCount);
                            if (cartCountBackground != null) {
                                badgeId = R.id.tvCartCount;
                                TextView cartCountText = ViewBindings.findChildViewById(cartBadge, R.id.tvCartCount);
                                if (cartCountText != null) {
                                    // Created as soon as the cart badge passes, before the
                                    // notification badge is looked up. If a later lookup fails,
                                    // this object is dropped.
                                    FramePairBinding cartCount = new FramePairBinding((FrameLayout)cartBadge, cartCountBackground);
                                    id = R.id.item_notification;
                                    View notificationBadge = ViewBindings.findChildViewById(rootView, R.id.item_notification);
                                    if (notificationBadge != null) {
                                        // The same three checks as for the cart badge, run inside
                                        // notificationBadge. They use the same icon id but count
                                        // ids of their own.
                                        int notificationId = R.id.appCompatImageView;
                                        AppCompatImageView notificationIcon = ViewBindings.findChildViewById(notificationBadge, R.id.appCompatImageView);
                                        if (notificationIcon != null) {
                                            notificationId = R.id.bgNotificationCount;
                                            FrameLayout bgNotification = ViewBindings.findChildViewById(notificationBadge, R.id.bgNotificationCount);
                                            if (bgNotification != null) {
                                                notificationId = R.id.tvNotificationCount;
                                                TextView notificationCountText = ViewBindings.findChildViewById(notificationBadge, R.id.tvNotificationCount);
                                                if (notificationCountText != null) {
                                                    // The cast assumes the badge root is a FrameLayout;
                                                    // another type would throw ClassCastException.
                                                    FrameLayoutPairBinding notificationBinding = new FrameLayoutPairBinding((FrameLayout)notificationBadge, bgNotification);
                                                    id = R.id.profile_url;
                                                    FrameLayout profileFrame = ViewBindings.findChildViewById(rootView, R.id.profile_url);
                                                    if (profileFrame != null) {
                                                        id = R.id.tv_city;
                                                        AppCompatTextView cityText = ViewBindings.findChildViewById(rootView, R.id.tv_city);
                                                        if (cityText != null) {
                                                            id = R.id.tv_profile;
                                                            AppCompatTextView profileText = ViewBindings.findChildViewById(rootView, R.id.tv_profile);
                                                            if (profileText != null) {
                                                                id = R.id.tv_profile_name;
                                                                AppCompatTextView profileNameText = ViewBindings.findChildViewById(rootView, R.id.tv_profile_name);
                                                                if (profileNameText != null) {
                                                                    id = R.id.tv_wallet_amount;
                                                                    AppCompatTextView walletText = ViewBindings.findChildViewById(rootView, R.id.tv_wallet_amount);
                                                                    if (walletText != null) {
                                                                        return new ProfileHeaderBinding((MaterialCardView)rootView, profileCard, profileImage, cartCount, notificationBinding, profileFrame, cityText, profileText, profileNameText, walletText);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when a root-level view after the badges is
                                                    // missing. The jump skips both badge error paths and
                                                    // lands on the root message. For example, id holds
                                                    // R.id.tv_city if the city text was the first view
                                                    // absent.
                                                    break found;
                                                }
                                            }
                                        }
                                        // Reached only when the notification badge exists but one
                                        // of its three children is missing. For a missing
                                        // tvNotificationCount, notificationId holds that id and
                                        // the name is looked up through the badge's resources.
                                        String missingId = notificationBadge.getResources().getResourceName(notificationId);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    }
                                    // Reached when item_notification itself is missing, so id
                                    // still holds R.id.item_notification for the root message.
                                    break found;
                                }
                            }
                        }
                        // Reached when the cart badge exists but its icon, count background or
                        // count text is missing. badgeId names the first one absent, for example
                        // R.id.bgCartCount if the icon was found and the background was not.
                        String missingId = cartBadge.getResources().getResourceName(badgeId);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                }
            }
        }

        // Covers the remaining failures. A missing profile card, image or cart badge falls out of
        // the labeled block, and both break statements land here too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
