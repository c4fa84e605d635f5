/*
 * Holds one notification-center entry: its texts, image URLs and loaded bitmaps, a View visibility
 * value for each optional section, two optional buttons, and GIF or carousel slide data. It can be
 * passed between Android components as a Parcelable. NotificationParser fills it from JSON, and
 * the click listeners read its carousel lists through the adapter. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order with the same types. iconView,
 * animation, bigImageView, actionParams and campaignLabels are not written, so they are null after
 * a parcel round trip.
 */
package app.center;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import org.json.JSONArray;

public final class NotificationItem2 implements Parcelable {

    public String message;
    public String title;
    public JSONArray actionParams;
    public String extraData;
    public String time;
    public String url;
    public String target;
    public ImageView iconView;
    public String notificationId;
    /**
     * Defaults to an empty string, so an item built without an "icon" key still holds a non-null
     * value.
     */
    public String icon = "";
    public Bitmap iconBitmap;
    public AnimationDrawable animation;
    public String bigUrl;
    /**
     * Each visibility field holds a View constant and starts as GONE. NotificationParser switches
     * it to VISIBLE when the matching content is present.
     */
    public int bigImageVisibility = View.GONE;
    public String summary = "";
    public int summaryVisibility = View.GONE;
    public ImageView bigImageView;
    public Bitmap bigBitmap;
    public String buttonTitleOne;
    public String buttonTitleTwo;
    public String buttonUrlOne;
    public String buttonUrlTwo;
    public String buttonTargetOne;
    public String buttonTargetTwo;
    public int buttonsVisibility = View.GONE;
    public int buttonOneVisibility = View.GONE;
    public int buttonTwoVisibility = View.GONE;
    /**
     * Stays null until the JSON supplies a type. The parser compares it with "3", "5" and "6" to
     * choose button and slide handling.
     */
    public String type = null;
    public String buttonResourceOne;
    public String buttonResourceTwo;
    public String copy = "";
    public int copyVisibility = View.GONE;
    public ArrayList<String> gifUrls;
    /**
     * Parallel lists in which the same index describes the same slide. For example, element 1 of
     * carouselKeys3 pairs with element 1 of carouselValues3. The lists ending in 3 are filled for
     * type "3" items and those ending in 6 for type "6" items.
     */
    public ArrayList<String> carouselTitles3, carouselTitles6, carouselKeys3, carouselKeys6, carouselValues3, carouselValues6;
    /**
     * Slide images. CarouselPrevClick indexes carouselBitmaps with the adapter's slider index, so
     * it needs an entry at every index that index can reach.
     */
    public ArrayList<Bitmap> carouselThumbs, carouselBitmaps;
    public JSONArray campaignLabels;
    public String sendTime;
    public NotificationItem2() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later read. A list written as null comes back as null.
     */
    public NotificationItem2(Parcel in) {
        message = in.readString();
        title = in.readString();
        url = in.readString();
        time = in.readString();
        summary = in.readString();
        bigUrl = in.readString();
        // Bitmap is itself Parcelable and is restored with Bitmap's class loader.
        iconBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        summaryVisibility = in.readInt();
        copyVisibility = in.readInt();
        bigImageVisibility = in.readInt();
        buttonsVisibility = in.readInt();
        buttonOneVisibility = in.readInt();
        buttonTwoVisibility = in.readInt();
        type = in.readString();
        icon = in.readString();
        bigBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        copy = in.readString();
        target = in.readString();
        buttonTitleOne = in.readString();
        buttonUrlOne = in.readString();
        buttonTitleTwo = in.readString();
        buttonUrlTwo = in.readString();
        buttonTargetOne = in.readString();
        buttonTargetTwo = in.readString();
        buttonResourceOne = in.readString();
        buttonResourceTwo = in.readString();
        notificationId = in.readString();
        extraData = in.readString();
        sendTime = in.readString();
        gifUrls = in.createStringArrayList();
        carouselTitles6 = in.createStringArrayList();
        carouselThumbs = in.createTypedArrayList(Bitmap.CREATOR);
        carouselKeys6 = in.createStringArrayList();
        carouselValues6 = in.createStringArrayList();
        carouselTitles3 = in.createStringArrayList();
        carouselBitmaps = in.createTypedArrayList(Bitmap.CREATOR);
        carouselKeys3 = in.createStringArrayList();
        carouselValues3 = in.createStringArrayList();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(message);
        parcel.writeString(title);
        parcel.writeString(url);
        parcel.writeString(time);
        parcel.writeString(summary);
        parcel.writeString(bigUrl);
        parcel.writeParcelable(iconBitmap, flags);
        parcel.writeInt(summaryVisibility);
        parcel.writeInt(copyVisibility);
        parcel.writeInt(bigImageVisibility);
        parcel.writeInt(buttonsVisibility);
        parcel.writeInt(buttonOneVisibility);
        parcel.writeInt(buttonTwoVisibility);
        parcel.writeString(type);
        parcel.writeString(icon);
        parcel.writeParcelable(bigBitmap, flags);
        parcel.writeString(copy);
        parcel.writeString(target);
        parcel.writeString(buttonTitleOne);
        parcel.writeString(buttonUrlOne);
        parcel.writeString(buttonTitleTwo);
        parcel.writeString(buttonUrlTwo);
        parcel.writeString(buttonTargetOne);
        parcel.writeString(buttonTargetTwo);
        parcel.writeString(buttonResourceOne);
        parcel.writeString(buttonResourceTwo);
        parcel.writeString(notificationId);
        parcel.writeString(extraData);
        parcel.writeString(sendTime);
        parcel.writeStringList(gifUrls);
        parcel.writeStringList(carouselTitles6);
        parcel.writeTypedList(carouselThumbs);
        parcel.writeStringList(carouselKeys6);
        parcel.writeStringList(carouselValues6);
        parcel.writeStringList(carouselTitles3);
        parcel.writeTypedList(carouselBitmaps);
        parcel.writeStringList(carouselKeys3);
        parcel.writeStringList(carouselValues3);

    }

    @Override
    public final int describeContents() {
        // Returning 0 declares that the parcel carries no special objects such as file
        // descriptors.
        return 0;
    }

    /**
     * Used by Android to rebuild items from a Parcel, and to allocate typed arrays of them.
     */
    public static final Creator<NotificationItem2> CREATOR = new Creator<NotificationItem2>() {
        @Override
        public NotificationItem2 createFromParcel(Parcel in) {
            return new NotificationItem2(in);
        }

        @Override
        public NotificationItem2[] newArray(int size) {
            return new NotificationItem2[size];
        }
    };
}
