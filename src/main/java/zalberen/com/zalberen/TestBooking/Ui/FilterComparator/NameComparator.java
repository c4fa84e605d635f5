/*
 * Orders test list entries alphabetically by test name using String.compareTo, which is
 * case-sensitive, so "Zinc" sorts before "alpha".
 */
package zalberen.com.zalberen.TestBooking.Ui.FilterComparator;

import java.util.Comparator;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;

public class NameComparator implements Comparator<TestListModel> {
    @Override
    public int compare(TestListModel first, TestListModel second) {
        return first.getTestName().compareTo(second.getTestName());
    }
}
