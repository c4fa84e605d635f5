package base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.Closeable;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import base.service.FCMInstanceIdservice;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.Radiology.Models.RadiologyTestModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;

/** Cart, city and device helpers of the legacy screens. */
public final class Utility {

    /** Set when the reports list should open on the next visit of the reports screen. */
    public static boolean shouldOpenReportList;

    public interface LogoutListener {
        void logoutSuccess();
    }

    private Utility() {
    }

    /** The selected city's id, or "" when none is selected. */
    public static String getCityID(Context context) {
        BookTestCitiesModel city = PreferenceUtil.getSelectedCity(context);
        return city == null || city.getCID() == null ? "" : city.getCID();
    }

    /** The names of the cities the app books tests in, as last loaded. */
    public static ArrayList<String> getCityInStringList(Context context) {
        ArrayList<String> names = new ArrayList<>();
        for (BookTestCitiesModel city : getCities(context)) {
            names.add(city.getCityName());
        }
        return names;
    }

    /** Makes the city of a re-ordered booking the selected city. */
    public static void setCurrentCityToReorderCityWithReorderCityID(Context context, String cityId) {
        for (BookTestCitiesModel city : getCities(context)) {
            if (city.getCID() != null && city.getCID().equals(cityId)) {
                PreferenceUtil.setSelectedCity(context, city);
                PreferenceUtil.setLocation(context, city.getCityName());
                return;
            }
        }
    }

    private static List<BookTestCitiesModel> getCities(Context context) {
        String json = PreferenceUtil.getStringValue(context, PreferenceUtil.CITY_MODEL);
        if (TextUtils.isEmpty(json)) {
            return Collections.emptyList();
        }
        BookTestCitiesModel[] cities = new Gson().fromJson(json, BookTestCitiesModel[].class);
        List<BookTestCitiesModel> list = new ArrayList<>();
        if (cities != null) {
            Collections.addAll(list, cities);
        }
        return list;
    }

    public static boolean itemExistInMyCart(List<TestListModel> cart, TestListModel item) {
        if (cart != null && item != null) {
            for (TestListModel test : cart) {
                if (test.getTID() != null && test.getTID().equals(item.getTID())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean radiology_itemExistInMyCart(List<RadiologyTestModel> cart, RadiologyTestModel item) {
        if (cart != null && item != null) {
            for (RadiologyTestModel test : cart) {
                if (test.getTestId() != null && test.getTestId().equals(item.getTestId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void clearCartItemsFromCache(Context context) {
        PreferenceUtil.setCartItems(context, "");
        PreferenceUtil.setInt(context, PreferenceUtil.PREF_CART_ITEMS_COUNTER, 0);
        PreferenceUtil.setFloat(context, PreferenceUtil.PREF_CART_ITEMS_TOTAL_PRICE, 0f);
    }

    public static void clearRCartItemsFromCache(Context context) {
        PreferenceUtil.setRCartItems(context, "");
    }

    /**
     * Empties the booking cart when the city changes: the server keeps the cart under the session
     * id, so the session is dropped and the next read of it starts a new, empty cart.
     */
    public static void callCityChangeEmptyCart(Context context) {
        PreferenceUtil.setString(context, PreferenceUtil.SESSION, "");
    }

    /**
     * Stops push messages for this user on this device by deleting the app's push token; the
     * listener hears of it only once the token is gone.
     */
    public static void notificationLogout(Context context, LogoutListener listener) {
        FirebaseMessaging.getInstance().deleteToken().addOnSuccessListener(done -> listener.logoutSuccess());
    }

    /** After a login, fetches the device's push token again and stores it for the signed-in user. */
    public static void updateTokenAfterLogin(Context context) {
        new FCMInstanceIdservice(context).onTokenRefresh();
    }

    /** A new random id, used as the cart and search session. */
    public static String getUniqId() {
        return UUID.randomUUID().toString();
    }

    /** yyyy-MM-dd as MM/dd/yyyy. */
    public static String getnewDOBmmddyyyFromDateStr(String date) {
        return date.length() == 10 && date.charAt(4) == '-'
                ? date.substring(5, 7) + "/" + date.substring(8, 10) + "/" + date.substring(0, 4) : date;
    }

    /** A stored date of birth (yyyy-MM-dd...) for display, as dd-MM-yyyy. */
    public static String getFormattedDOBFromDateStr(String date) {
        return date.length() >= 10 ? DateAndTimeUtil.changeYyMmDdToDdMmYy(date.substring(0, 10)) : date;
    }

    /** The device's first non-loopback address, IPv4 or IPv6 as asked; "" when there is none. */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        String host = address.getHostAddress();
                        int zone = host.indexOf('%');
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Opens the app's page in the store app, or in the browser without one. */
    public static void launchMarket(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /** Closes [closeable] when there is one; a failure to close is only printed. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
