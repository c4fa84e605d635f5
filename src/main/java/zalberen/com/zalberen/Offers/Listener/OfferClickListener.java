/*
 * Callback through which a row hands its tapped offer to its host.
 */
package zalberen.com.zalberen.Offers.Listener;

import zalberen.com.zalberen.Offers.Model.OfferModel;

public interface OfferClickListener {
    public void click(OfferModel model);
}
