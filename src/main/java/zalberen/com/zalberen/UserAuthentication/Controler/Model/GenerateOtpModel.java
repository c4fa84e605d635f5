/*
 * Pairs a mobile number, given at construction, with a fixed object type of mobile.
 */
package zalberen.com.zalberen.UserAuthentication.Controler.Model;

public class GenerateOtpModel {

    public GenerateOtpModel(String mobileNo){
        contact = mobileNo;
    }
    String contact;
    String objectType = "mobile";

}
