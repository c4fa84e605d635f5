/*
 * Callbacks for a saved-address list: edit passes the icon view and the row, book passes the
 * stored address model, and delete passes only the row position.
 */
package zalberen.com.zalberen.TestBooking.Ui.Listeners;

import android.widget.ImageView;

import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetailResponseModel;

public interface PatientAddressListener {
    public void editAddress(ImageView editAddress, int Position);

    public void bookExistingAddress(PatientDetailResponseModel patientDetailFromDB);

    public void deleteExistingAddress(int position);
}
