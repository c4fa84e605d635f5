/*
 * Callbacks passing a TestListModel: add it to the cart with an ImageView, or open its details.
 */
package zalberen.com.zalberen.TestBooking.Ui;

import android.widget.ImageView;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;

public interface LikeTestListener {
    public void onAddToCart(TestListModel model, ImageView view);

    public void onDetailClick(TestListModel model);
}
