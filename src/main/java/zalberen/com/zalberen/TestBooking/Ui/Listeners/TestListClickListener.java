/*
 * Cart callbacks for a test list: add takes a row position, and remove takes the clicked view and
 * the test model.
 */
package zalberen.com.zalberen.TestBooking.Ui.Listeners;

import android.view.View;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;

public interface TestListClickListener {
    public void addToCart(int position);

    public void removeFromCart(View cartView, TestListModel cartModel);
}
