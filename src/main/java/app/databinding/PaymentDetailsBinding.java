/*
 * Binds a CardView holding a list (rvPaymentDetails) and a total text (tvTotalAmount). bind looks
 * up four child IDs in a fixed order, keeps only the list and the total text, and throws if any ID
 * is absent. The constructor is the direct path for callers that already hold the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class PaymentDetailsBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final RecyclerView rvPaymentDetails;

    @NonNull
    public final AppCompatTextView tvTotalAmount;

    public PaymentDetailsBinding(@NonNull CardView rootView,
            @NonNull RecyclerView rvPaymentDetails,
            @NonNull AppCompatTextView tvTotalAmount) {
        this.rootView = rootView;
        this.rvPaymentDetails = rvPaymentDetails;
        this.tvTotalAmount = tvTotalAmount;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentDetailsBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, each failed lookup breaks out with id still holding the ID that
        // was not found, so the code after the block can name it.
        missingId: {
            id = R.id.clytTotalAmount;
            // This view is checked only for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById(rootView, id) == null) { break missingId; }

            id = R.id.rvPaymentDetails;
            RecyclerView rvPaymentDetails = ViewBindings.findChildViewById(rootView, id);
            if (rvPaymentDetails == null) { break missingId; }

            id = R.id.tvPaymentDetailsLabel;
            if (ViewBindings.findChildViewById(rootView, id) == null) { break missingId; }

            id = R.id.tvTotalAmount;
            AppCompatTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAmount == null) { break missingId; }

            return new PaymentDetailsBinding((CardView) rootView, rvPaymentDetails, tvTotalAmount);
        }
        // For example, if rvPaymentDetails is missing, id is R.id.rvPaymentDetails and the message
        // ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
