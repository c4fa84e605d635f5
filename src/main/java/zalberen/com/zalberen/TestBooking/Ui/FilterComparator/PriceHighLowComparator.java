/*
 * Orders test list entries by price from highest to lowest, reading each price string as a float
 * on every comparison.
 */
package zalberen.com.zalberen.TestBooking.Ui.FilterComparator;

import java.util.Comparator;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;

public class PriceHighLowComparator implements Comparator<TestListModel> {

    @Override
    public int compare(TestListModel first, TestListModel second) {

        // A null or non-numeric price makes parseFloat throw, and that ends the whole sort.
        float firstVal = Float.parseFloat(first.getPrice());
        float secondVal = Float.parseFloat(second.getPrice());

        if (firstVal < secondVal) {
            return 1;
        } else if (firstVal > secondVal) {
            return -1;
        }
        return 0;
    }
}
