/*
 * Groups an order's center, payment, tests, patient and id into one object, mixing types from this
 * package with OrderTests and Patient from the PatientDetail package; each part is stored and
 * returned as the same reference, with no copying or checks.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.Discount;

import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail.OrderTests;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail.Patient;

public class OrderDetails {
    private Center Center;

    private Payment Payment;

    private OrderTests[] OrderTests;

    private Patient Patient;

    private String OrderId;

    public Center getCenter() {
        return Center;
    }

    public void setCenter(Center center) {
        Center = center;
    }

    public Payment getPayment() {
        return Payment;
    }

    public void setPayment(Payment payment) {
        Payment = payment;
    }

    /**
     * The fully qualified return type names the same OrderTests class as the import.
     */
    public zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail.OrderTests[] getOrderTests() {
        return OrderTests;
    }

    /**
     * The caller's array itself is kept, so later changes to its elements show through
     * getOrderTests.
     */
    public void setOrderTests(zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail.OrderTests[] orderTests) {
        OrderTests = orderTests;
    }

    public Patient getPatient() {
        return Patient;
    }

    public void setPatient(Patient patient) {
        Patient = patient;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    @Override
    public String toString() {
        return "ClassPojo [Center = " + Center + ", Payment = " + Payment + ", OrderTests = " + OrderTests + ", Patient = " + Patient + ", OrderId = " + OrderId + "]";
    }
}
