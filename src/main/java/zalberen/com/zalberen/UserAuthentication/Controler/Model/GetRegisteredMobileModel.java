package zalberen.com.zalberen.UserAuthentication.Controler.Model;

/** Body of "/minerva/user/search": the mobile number to look up. */
public class GetRegisteredMobileModel {
    String phoneNo = "";

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
