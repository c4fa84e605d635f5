package zalberen.com.zalberen.network.response.corporate.validation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a corporate patient was verified with: the auth type ("phone" or an email kind) and the
 * phone number or email it went to, plus the invoice account the verification is billed to.
 * Passed to the OTP sheet under "authData".
 */
public class ValidationData implements Parcelable {
    private String email;
    private String authType;
    private String phoneNumber;
    private String inVoiceAccount;

    public ValidationData() {
    }

    protected ValidationData(Parcel in) {
        email = in.readString();
        authType = in.readString();
        phoneNumber = in.readString();
        inVoiceAccount = in.readString();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getInVoiceAccount() {
        return inVoiceAccount;
    }

    public void setInVoiceAccount(String inVoiceAccount) {
        this.inVoiceAccount = inVoiceAccount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(authType);
        dest.writeString(phoneNumber);
        dest.writeString(inVoiceAccount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ValidationData> CREATOR = new Creator<ValidationData>() {
        @Override
        public ValidationData createFromParcel(Parcel in) {
            return new ValidationData(in);
        }

        @Override
        public ValidationData[] newArray(int size) {
            return new ValidationData[size];
        }
    };
}
