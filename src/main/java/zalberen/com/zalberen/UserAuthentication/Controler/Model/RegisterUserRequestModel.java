/*
 * Holds the sign-up form as the JSON body for registerService; each setter only stores its value.
 */
package zalberen.com.zalberen.UserAuthentication.Controler.Model;

/** Body of "/minerva/signUp/saveNewUser": the new account and the OTP that proves its number. */
public class RegisterUserRequestModel {
    /**
     * Every field starts as an empty string, so a field never set still holds "" when the body is
     * built rather than null.
     */
    String username = "";
    String password = "";
    String firstName = "";
    String lastName = "";
    String phoneNo = "";
    String gender = "";
    String email = "";
    String dob = "";
    String otp = "";

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
