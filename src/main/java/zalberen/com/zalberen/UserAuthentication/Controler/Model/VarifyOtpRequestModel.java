/*
 * Bundles a mobile number and OTP from the constructor with a fixed object type of mobile.
 */
package zalberen.com.zalberen.UserAuthentication.Controler.Model;

public class VarifyOtpRequestModel {

    public VarifyOtpRequestModel(String mobileNo, String otp){
        contact = mobileNo;
        this.otp = otp;
    }
    String contact = "";
    String otp = "";
    String objectType = "mobile";
}
