/*
 * Click callback giving the row position, the clicked disease and the full array it belongs to.
 */
package zalberen.com.zalberen.TestBooking.Ui.Listeners;

import zalberen.com.zalberen.TestBooking.Ui.Models.DiseaseListModel;

public interface DeseaseClickListener {
    public void deaseaseClicked(int position, DiseaseListModel diseaseModel, DiseaseListModel[] models);
}
