/*
 * Mutable holder for an OTP validity value and a contact number, both kept as strings; the number
 * getter and setter read and write the contact field, and toString labels that field as number.
 */
package zalberen.com.zalberen.UserAuthentication.Controler.Model;

public class VarifyOtpModel {
    private String isValidOTP;

    private String contact;

    public String getIsValidOTP ()
    {
        return isValidOTP;
    }

    public void setIsValidOTP (String isValidOTP)
    {
        this.isValidOTP = isValidOTP;
    }

    public String getNumber ()
    {
        return contact;
    }

    public void setNumber (String number)
    {
        this.contact = number;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [isValidOTP = "+isValidOTP+", number = "+ contact +"]";
    }
}
