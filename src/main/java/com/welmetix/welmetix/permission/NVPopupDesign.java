/*
 * Holds the texts, hex colors, button border radii, counts and template id for the push permission
 * popup, and carries them as a Parcelable. The public no-argument constructor fills in defaults,
 * and each setter overwrites one field without any check. writeToParcel and the Parcel constructor
 * must use the same field order: four ints, thirteen strings, then two ints.
 * NVPushPermissionActivity reads an instance from an intent extra and chooses its layout builder
 * by templateId.
 */
package com.welmetix.welmetix.permission;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

public class NVPopupDesign implements Parcelable {
    /**
     * Parcelable requires CREATOR to rebuild instances. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<NVPopupDesign> CREATOR = new Creator<NVPopupDesign>() {
        @Override // android.os.Parcelable.Creator
        public final NVPopupDesign createFromParcel(Parcel parcel) {
            return new NVPopupDesign(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final NVPopupDesign[] newArray(int size) {
            return new NVPopupDesign[size];
        }
    };
    /**
     * Color fields are plain strings. The defaults use the "#RRGGBB" form, but the setters store
     * any string unchanged.
     */
    public String backgroundColor;
    /**
     * Both button radii default to 25. This class sets no unit for them.
     */
    public int buttonOneBorderRadius;
    public String buttonOneBorderColor;
    public String buttonOneBackgroundColor;
    public String buttonOneText;
    public String buttonOneTextColor;
    public String buttonTwoBorderColor;
    public int buttonTwoBorderRadius;
    public String buttonTwoText;
    public String buttonTwoTextColor;
    public String buttonTwoBackgroundColor;
    public String description;
    public String descriptionTextColor;
    /**
     * numberOfSessions, resumeInDays and numberOfTimesPerSession each default to 1. In this class
     * they are only stored and parceled.
     */
    public int numberOfSessions;
    public int resumeInDays;
    public int numberOfTimesPerSession;
    /**
     * Defaults to 1. NVPushPermissionActivity uses PushPopupBuilder for 0 and PushPopupBuilderV2
     * for any other value.
     */
    public int templateId;
    public String title;
    public String titleTextColor;

    @Keep
    public NVPopupDesign() {
        this.buttonOneBorderRadius = 25;
        this.buttonTwoBorderRadius = 25;
        this.numberOfSessions = 1;
        this.resumeInDays = 1;
        this.numberOfTimesPerSession = 1;
        this.templateId = 1;
        this.title = "Get Notified  🔔";
        this.titleTextColor = "#000000";
        this.description = "Please Enable Push Notifications on Your Device For Latest Updates !!";
        this.descriptionTextColor = "#000000";
        this.backgroundColor = "#EBEDEF";
        this.buttonOneText = "Allow";
        this.buttonOneTextColor = "#FFFFFF";
        this.buttonTwoText = "Maybe later";
        this.buttonTwoTextColor = "#2254F5";
        this.buttonOneBackgroundColor = "#2254F5";
        this.buttonTwoBackgroundColor = "#EBEDEF";
        this.buttonOneBorderColor = "#2254F5";
        this.buttonTwoBorderColor = "#2254F5";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // 0 means the parceled contents hold no file descriptors.
        return 0;
    }

    @Keep
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Keep
    public void setButtonOneBackgroundColor(String buttonOneBackgroundColor) {
        this.buttonOneBackgroundColor = buttonOneBackgroundColor;
    }

    @Keep
    public void setButtonOneBorderColor(String buttonOneBorderColor) {
        this.buttonOneBorderColor = buttonOneBorderColor;
    }

    @Keep
    public void setButtonOneBorderRadius(int buttonOneBorderRadius) {
        this.buttonOneBorderRadius = buttonOneBorderRadius;
    }

    @Keep
    public void setButtonOneText(String buttonOneText) {
        this.buttonOneText = buttonOneText;
    }

    @Keep
    public void setButtonOneTextColor(String buttonOneTextColor) {
        this.buttonOneTextColor = buttonOneTextColor;
    }

    @Keep
    public void setButtonTwoBackgroundColor(String buttonTwoBackgroundColor) {
        this.buttonTwoBackgroundColor = buttonTwoBackgroundColor;
    }

    @Keep
    public void setButtonTwoBorderColor(String buttonTwoBorderColor) {
        this.buttonTwoBorderColor = buttonTwoBorderColor;
    }

    @Keep
    public void setButtonTwoBorderRadius(int buttonTwoBorderRadius) {
        this.buttonTwoBorderRadius = buttonTwoBorderRadius;
    }

    @Keep
    public void setButtonTwoText(String buttonTwoText) {
        this.buttonTwoText = buttonTwoText;
    }

    @Keep
    public void setButtonTwoTextColor(String buttonTwoTextColor) {
        this.buttonTwoTextColor = buttonTwoTextColor;
    }

    @Keep
    public void setDescription(String description) {
        this.description = description;
    }

    @Keep
    public void setDescriptionTextColor(String descriptionTextColor) {
        this.descriptionTextColor = descriptionTextColor;
    }

    @Keep
    public void setNumberOfSessions(int numberOfSessions) {
        this.numberOfSessions = numberOfSessions;
    }

    @Keep
    public void setNumberOfTimesPerSession(int numberOfTimesPerSession) {
        this.numberOfTimesPerSession = numberOfTimesPerSession;
    }

    @Keep
    public void setResumeInDays(int resumeInDays) {
        this.resumeInDays = resumeInDays;
    }

    /**
     * The method name ends in "ID" while the field is templateId. It sets only that field.
     */
    @Keep
    public void setTemplateID(int templateId) {
        this.templateId = templateId;
    }

    @Keep
    public void setTitle(String title) {
        this.title = title;
    }

    @Keep
    public void setTitleTextColor(String titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order is the parcel format. The reads in the Parcel constructor must follow it
        // one for one.
        parcel.writeInt(this.buttonOneBorderRadius);
        parcel.writeInt(this.buttonTwoBorderRadius);
        parcel.writeInt(this.numberOfSessions);
        parcel.writeInt(this.resumeInDays);
        parcel.writeString(this.title);
        parcel.writeString(this.titleTextColor);
        parcel.writeString(this.description);
        parcel.writeString(this.descriptionTextColor);
        parcel.writeString(this.backgroundColor);
        parcel.writeString(this.buttonOneText);
        parcel.writeString(this.buttonOneTextColor);
        parcel.writeString(this.buttonTwoText);
        parcel.writeString(this.buttonTwoTextColor);
        parcel.writeString(this.buttonOneBackgroundColor);
        parcel.writeString(this.buttonTwoBackgroundColor);
        parcel.writeString(this.buttonOneBorderColor);
        parcel.writeString(this.buttonTwoBorderColor);
        // The last two ints come after all thirteen strings, not with the other ints.
        parcel.writeInt(this.numberOfTimesPerSession);
        parcel.writeInt(this.templateId);
    }

    /**
     * Every field first gets its default, and every field is then overwritten by a read. Parceled
     * values therefore always win, and a field written as null reads back as null, not as its
     * default.
     */
    public NVPopupDesign(Parcel parcel) {
        this.buttonOneBorderRadius = 25;
        this.buttonTwoBorderRadius = 25;
        this.numberOfSessions = 1;
        this.resumeInDays = 1;
        this.numberOfTimesPerSession = 1;
        this.templateId = 1;
        this.title = "Get Notified  🔔";
        this.titleTextColor = "#000000";
        this.description = "Please Enable Push Notifications on Your Device For Latest Updates !!";
        this.descriptionTextColor = "#000000";
        this.backgroundColor = "#EBEDEF";
        this.buttonOneText = "Allow";
        this.buttonOneTextColor = "#FFFFFF";
        this.buttonTwoText = "Maybe later";
        this.buttonTwoTextColor = "#2254F5";
        this.buttonOneBackgroundColor = "#2254F5";
        this.buttonTwoBackgroundColor = "#EBEDEF";
        this.buttonOneBorderColor = "#2254F5";
        this.buttonTwoBorderColor = "#2254F5";
        // If one side is reordered without the other, every later value shifts. Swapping only the
        // first two writes would give button one the radius of button two.
        this.buttonOneBorderRadius = parcel.readInt();
        this.buttonTwoBorderRadius = parcel.readInt();
        this.numberOfSessions = parcel.readInt();
        this.resumeInDays = parcel.readInt();
        this.title = parcel.readString();
        this.titleTextColor = parcel.readString();
        this.description = parcel.readString();
        this.descriptionTextColor = parcel.readString();
        this.backgroundColor = parcel.readString();
        this.buttonOneText = parcel.readString();
        this.buttonOneTextColor = parcel.readString();
        this.buttonTwoText = parcel.readString();
        this.buttonTwoTextColor = parcel.readString();
        this.buttonOneBackgroundColor = parcel.readString();
        this.buttonTwoBackgroundColor = parcel.readString();
        this.buttonOneBorderColor = parcel.readString();
        this.buttonTwoBorderColor = parcel.readString();
        this.numberOfTimesPerSession = parcel.readInt();
        this.templateId = parcel.readInt();
    }
}
