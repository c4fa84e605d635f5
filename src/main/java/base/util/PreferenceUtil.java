/*
 * Stores and reads the app's user, cart, session and device settings through Android
 * SharedPreferences, with every method static and reopening the store from the given Context on
 * each call. Most values go in one private main file, a few live in their own named files, and the
 * password goes to the SecurePreferences login store instead. Setters write synchronously with
 * commit, except the token-updated flag, which uses apply. Both carts are kept as JSON array
 * strings and turned back into lists with Gson on read. clearData resets the main file on logout
 * but first saves four values and writes them back, so location, blog categories, city model and
 * the city-selected flag survive it.
 */
package base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

import app.helpers.SecurePreferences;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.Radiology.Models.RadiologyTestModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;

public class PreferenceUtil {

    /**
     * The string values are the keys written on the device, so renaming any of them makes values
     * already stored under the old name unreadable.
     */
    public static final String CITY_MODEL = "city_model";
    public static final String CITY_LOCATION = "city_location";
    public static final String LAST_CITY_LOCATION = "last_city_location";
    private static final String CITY_ID = "cityId";
    public static final String PREF_LAST_DATE = "last_date";
    public static final String PREF_TODAY_APPOINTMENT = "today_appointment";
    public static final String PREF_LOGIN_STATUS = "login_status";
    public static final String PREF_FIRST_NAME = "first_name";
    public static final String PREF_LAST_NAME = "last_name";
    public static final String PREF_USER_NAME = "user_name";
    public static final String PREF_USER_PASSWORD = "user_password";
    public static final String PREF_MOBILE_NUMBER = "mobile_number";
    public static final String TOKEN_UPDATED_DATE = "token_updated_date";
    public static final String PATIENT_DETAIL = "patient_detail";
    public static final String PREF_PATIENT_NAME = "patient_name";
    public static final String PREF_PATIENT_EMAIL = "patient_email";
    public static final String PREF_PATIENT_MOBILE = "patient_mobile_no";
    public static final String PREF_PATIENT_ADDRESS = "patient_address";
    public static final String PREF_PATIENT_CITY = "patient_city";
    public static final String PREF_RCART_DATA = "radiology_cartdata";
    public static final String PREF_FITBIT = "fitbit";

    public static final String PREF_USER_ID = "user_id";
    public static final String PREF_CART_ITEMS_COUNTER = "cart_items_counter";
    public static final String PREF_CART_ITEMS_TOTAL_PRICE = "cart_items_total_price";
    public static final String PREF_CART_DATA = "cart_data";
    public static final String PREF_ROLE_TYPE = "role_type";
    public static final String PREF_USER_ROLE_TYPE = "user_role_type";
    public static final String PREF_USER_STATUS_TYPE = "user_status_type";
    public static final String PREF_HASHMAP_RADIO_TEST = "radiology_test";
    public static final String PREF_HASHMAP_RADIO_CENTER = "radiology_center";
    public static final String PREF_TOKEN = "token";
    public static final String PREF_USER_DETAIL_JSON = "user_detail_json";
    public static final String PREF_STEPSCOUNT = "steps_count";
    public static final String PREF_STEPSTAKEN = "steps_taken";
    /**
     * Unlike most keys here this one is not final, so an assignment elsewhere would change the key
     * that later setCaloriesBurnt and getCaloriesBurnt calls use.
     */
    public static String CALORIES_BURNT = "calories_burnt";
    public static final String FITBIT_ACCESSTOKEN = "fitbit_accesstoken";
    public static final String FITBIT_USERID = "fitbit_userid";
    public static final String FITBIT_REFRESHTOKEN = "fitbit_refreshtoken";
    public static final String PREF_GOOGLEFIT = "google_fit";
    public static final String PREF_RCART_ITEMS_COUNTER = "radiology_cart_items_counter";
    public static final String PREF_RCART_ITEMS_TOTAL_PRICE = "radiology_cart_items_total_price";
    public static final String LOCATION_UPDATE = "location_update";
    public static final String STORAGE_PERMISSIONS = "storage_permissions";
    /**
     * Name of the main private preferences file opened by getSharedPrefs.
     */
    public static final String PREFERENCE_NAME = "dr_path_labs";
    private static final String LANGUAGE = "language";
    /**
     * These keys have no dedicated accessors and are read and written through the generic
     * getBoolean, getString and setString methods.
     */
    public static final String IS_FIRST_VIEW_AFTER_LOGIN = "IS_FIRST_VIEW_AFTER_LOGIN";
    public static final String SELECTED_BLOG_CATEGORIES = "SELECTED_BLOG_CATEGORIES";
    public static final String GUEST_CHECKOUT = "guest_checkout";
    public static final String SESSION = "session";
    public static final String LOCATION_DATE = "location_date";
    /**
     * These four keys are used in the separate "discount" file by setCheckDiscount and its
     * getters, while LOCATION below is used in the main file.
     */
    public static String APPLY_DISCOUNT = "discount";
    public static String DISCOUNTCODE = "discountcode";
    public static String LOCATION = "location";
    public static String DISCOUNTCITY = "discountcity";
    public static String DISCOUNTID = "discountid";
    /**
     * A key name despite its variable-style name; its boolean value is one of the four values
     * clearData carries across the wipe.
     */
    public static String isCitySelected = "isCitySelected";

    /**
     * Every key without its own file name lives in this PREFERENCE_NAME file, the user password
     * aside (it is in the encrypted login store, and clearData wipes it with this file). Only
     * this file is wiped by clearData; the "version", "desease", "selectedCityObj",
     * "device_token_pref", "corporate", "discount" and "lang" files keep their values.
     */
    private static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Logout reset: it wipes the main file and blanks the password, then writes back the saved
     * location, blog categories, city model and city-selected flag.
     */
    public static void clearData(Context context) {
        // These four reads must come before the clear, because the clear deletes them. A missing
        // value is read as "" or false and written back that way, so after the call the key exists
        // with an empty value.
        String branchName = PreferenceUtil.getLocationName(context);
        // The key is not SESSION, so getString only reads here and generates no id.
        String blogCategories= PreferenceUtil.getString(context,PreferenceUtil.SELECTED_BLOG_CATEGORIES);
         String cityModel= PreferenceUtil.getString(context,PreferenceUtil.CITY_MODEL);
         boolean isCitySelected= PreferenceUtil.getBoolean(context,PreferenceUtil.isCitySelected);
        // commit runs synchronously, so the clear is done before the restoring writes below run.
        // The session key is not restored, so the next getString(SESSION) stores a fresh id.
        getSharedPrefs(context).edit().clear().commit();
        // Writes null for the password in the login store; getUserPassword turns a null read into
        // "".
        setUserPassword(context, null);
        PreferenceUtil.setLocation(context,branchName);
        PreferenceUtil.setString(context,PreferenceUtil.SELECTED_BLOG_CATEGORIES,blogCategories);
        PreferenceUtil.setString(context,PreferenceUtil.CITY_MODEL,cityModel);
        PreferenceUtil.setBoolean(context,PreferenceUtil.isCitySelected,isCitySelected);
    }

    /**
     * The user detail JSON is stored as given and returned as a raw string; no parsing happens
     * here.
     */
    public static void setUserDetailJSON(Context context, String json) {
        getSharedPrefs(context).edit().putString(PREF_USER_DETAIL_JSON, json).commit();
    }

    public static String getUserDetailJSON(Context context) {
        return getSharedPrefs(context).getString(PREF_USER_DETAIL_JSON, "");
    }

    public static void setUserName(Context context, String user_name) {
        getSharedPrefs(context).edit().putString(PREF_USER_NAME, user_name).commit();
    }

    public static String getUserName(Context context) {
        return getSharedPrefs(context).getString(PREF_USER_NAME, "");
    }

    public static void setFirstName(Context context, String first_name) {
        getSharedPrefs(context).edit().putString(PREF_FIRST_NAME, first_name).commit();
    }

    public static String getFirstName(Context context) {
        return getSharedPrefs(context).getString(PREF_FIRST_NAME, "");
    }

    public static void setLastName(Context context, String last_name) {
        getSharedPrefs(context).edit().putString(PREF_LAST_NAME, last_name).commit();
    }

    public static String getLastName(Context context) {
        return getSharedPrefs(context).getString(PREF_LAST_NAME, "");
    }

    /** The password is kept in the encrypted login store, never as plain text in this file. */
    public static void setUserPassword(Context context, String password) {
        SecurePreferences.Companion.getLogin().putString(PREF_USER_PASSWORD, password);
    }

    public static String getUserPassword(Context context) {
        String password = SecurePreferences.Companion.getLogin().getString(PREF_USER_PASSWORD);
        // A missing password is returned as "" so callers never get null, which matches the ""
        // default of the other string getters.
        return password != null ? password : "";
    }


    public static void setMobileNumber(Context context, String mobile_number) {
        getSharedPrefs(context).edit().putString(PREF_MOBILE_NUMBER, mobile_number).commit();
    }

    public static String getMobileNumber(Context context) {
        return getSharedPrefs(context).getString(PREF_MOBILE_NUMBER, "");
    }


    public static void setUserId(Context context, String user_id) {
        getSharedPrefs(context).edit().putString(PREF_USER_ID, user_id).commit();
    }

    public static String getUserId(Context context) {
        return getSharedPrefs(context).getString(PREF_USER_ID, "");
    }


    /**
     * Defaults to false, so a fresh install or a device after clearData counts as logged out until
     * this is set.
     */
    public static void setLoginStatus(Context context, boolean status) {
        getSharedPrefs(context).edit().putBoolean(PREF_LOGIN_STATUS, status).commit();
    }

    public static boolean getLoginStatus(Context context) {
        return getSharedPrefs(context).getBoolean(PREF_LOGIN_STATUS, false);
    }

    public static void setGuestCheckout(Context context, boolean status) {
        getSharedPrefs(context).edit().putBoolean(GUEST_CHECKOUT, status).commit();
    }

    public static boolean getGuestCheckout(Context context) {
        // Also false by default and cleared to false by clearData.
        return getSharedPrefs(context).getBoolean(GUEST_CHECKOUT, false);
    }

    public static void setRoleType(Context context, String role_type) {
        getSharedPrefs(context).edit().putString(PREF_ROLE_TYPE, role_type).commit();
    }

    public static String getRoleType(Context context) {
        return getSharedPrefs(context).getString(PREF_ROLE_TYPE, "");
    }

    /**
     * Uses a different key from setRoleType, so the two role values are stored independently and
     * each defaults to "".
     */
    public static void setUserRoleType(Context context, String role_type) {
        getSharedPrefs(context).edit().putString(PREF_USER_ROLE_TYPE, role_type).commit();
    }

    public static String getUserRoleType(Context context) {
        return getSharedPrefs(context).getString(PREF_USER_ROLE_TYPE, "");
    }

    public static void setUserStatusType(Context context, String status_type) {
        getSharedPrefs(context).edit().putString(PREF_USER_STATUS_TYPE, status_type).commit();
    }

    public static String getUserStatusType(Context context) {
        return getSharedPrefs(context).getString(PREF_USER_STATUS_TYPE, "");
    }

    public static void setAppointmentList(Context context, String appointment_list) {
        getSharedPrefs(context).edit().putString(PREF_TODAY_APPOINTMENT, appointment_list).commit();
    }

    public static String getAppointmentList(Context context) {
        return getSharedPrefs(context).getString(PREF_TODAY_APPOINTMENT, "");
    }

    /**
     * Expects a JSON array of TestListModel objects, which getCartItems parses back.
     */
    public static void setCartItems(Context context, String cartData) {
        getSharedPrefs(context).edit().putString(PREF_CART_DATA, cartData).commit();
    }

    /**
     * Builds a new list on every call by parsing the stored JSON. An empty or missing value gives
     * an empty list, and malformed JSON makes Gson throw to the caller.
     */
    public static ArrayList<TestListModel> getCartItems(Context context) {
        String cartData = getSharedPrefs(context).getString(PREF_CART_DATA, "");
        ArrayList<TestListModel> cartItems = new ArrayList<>();
        // Skips Gson entirely when nothing is stored, since the "" default is not a JSON array.
        if (!cartData.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            TestListModel[] mArrayList = gson.fromJson(cartData, TestListModel[].class);
            for (TestListModel item : mArrayList) {
                cartItems.add(item);
            }
        }
        return cartItems;
    }


    /**
     * The generic typed accessors below all work only on the main file, so their keys are wiped by
     * clearData unless it restores them.
     */
    public static void setBoolean(Context context, String key, boolean value) {
        getSharedPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getSharedPrefs(context).getBoolean(key, false);
    }

    public static void setString(Context context, String key, String value) {
        getSharedPrefs(context).edit().putString(key, value).commit();
    }

    // An empty session is replaced by a fresh unique id, which is also stored as the session.
    public static String getString(Context context, String key) {
        // For example, on an empty store getString(SESSION) creates an id, stores it and returns
        // it, and a second call returns the same id.
        String session=   getSharedPrefs(context).getString(key, "");
        // Only the SESSION key is filled in; any other missing key returns "".
        if(session.isEmpty() && SESSION.equals(key)){
            session  = Utility.getUniqId();
            PreferenceUtil.setString(context,PreferenceUtil.SESSION,session);
        }
        return session;
    }

    /**
     * A plain read with no session generation, so getStringValue(SESSION) can return "" where
     * getString would create an id.
     */
    public static String getStringValue(Context context, String key) {
        return getSharedPrefs(context).getString(key, "");
    }


    public static void setInt(Context context, String key, int value) {
        getSharedPrefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0, so a stored 0 cannot be told apart from an absent value.
        return getSharedPrefs(context).getInt(key, 0);
    }


    public static void setFloat(Context context, String key, float value) {
        getSharedPrefs(context).edit().putFloat(key, value).commit();
    }

    public static float getFloat(Context context, String key) {
        // A missing key reads as 0.0f.
        return getSharedPrefs(context).getFloat(key, 0);
    }

    public static void setToken(Context context, String token) {
        getSharedPrefs(context).edit().putString(PREF_TOKEN, token).commit();
    }

    /**
     * Returns "" when no token is stored, for example after clearData.
     */
    public static String getToken(Context context) {
        return getSharedPrefs(context).getString(PREF_TOKEN, "");
    }


    /**
     * Stored under the patient email key, so getEmail reads the same value.
     */
    public static void setEmail(Context context, String email) {
        getSharedPrefs(context).edit().putString(PREF_PATIENT_EMAIL, email).commit();
    }

    public static String getEmail(Context context) {
        return getSharedPrefs(context).getString(PREF_PATIENT_EMAIL, "");
    }


    /**
     * Kept in the main file under "location", one of the values clearData preserves.
     */
    public static void setLocation(Context context, String location) {
        getSharedPrefs(context).edit().putString(LOCATION, location).commit();
    }

    public static String getLocationName(Context context) {
        return getSharedPrefs(context).getString(LOCATION, "");
    }

    /**
     * File name for the language setting, which clearData does not touch.
     */
    private final static String LANGUAGE_NAME = "lang";

    private static final String LAST_APP_VERSION = "last_app_version";
    private static final String VERSION_PREFERENCE = "version";

    /**
     * Reads from the separate "version" file and returns "0" when no version was ever saved, so
     * the value survives clearData.
     */
    public static String getLastAppVersion(Context context) {
        SharedPreferences settings = context.getSharedPreferences(VERSION_PREFERENCE, Context.MODE_PRIVATE);
        return settings.getString(LAST_APP_VERSION, "0");
    }


    public static void setLastAppVersion(Context context, String appVersion) {
        SharedPreferences settings = context.getSharedPreferences(VERSION_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(LAST_APP_VERSION, appVersion);
        editor.commit();
    }


    /**
     * Kept in its own "desease" file under the "ecome_desease" key, outside the reach of
     * clearData.
     */
    public static String getEcomDesease(Context context) {
        SharedPreferences settings = context.getSharedPreferences("desease", Context.MODE_PRIVATE);
        return settings.getString("ecome_desease", "");
    }


    public static void setEcomDesease(Context context, String disease) {
        SharedPreferences settings = context.getSharedPreferences("desease", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("ecome_desease", disease);
        editor.commit();
    }

   /**
    * Before setSelectedCity has run, the stored value is "", and Gson returns null for empty
    * input, so callers must handle a null city.
    */
   public static BookTestCitiesModel getSelectedCity(Context context) {
        SharedPreferences settings = context.getSharedPreferences("selectedCityObj", Context.MODE_PRIVATE);
        String json = settings.getString("selected_city_obj", "");
        Gson gson = new Gson();
       return gson.fromJson(json, BookTestCitiesModel.class);
    }

    /**
     * The model is stored as Gson JSON; a null model is written as the text "null", which
     * getSelectedCity reads back as null.
     */
    public static void setSelectedCity(Context context, BookTestCitiesModel list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        SharedPreferences settings = context.getSharedPreferences("selectedCityObj", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("selected_city_obj", json);
        editor.commit();
    }


     /* USER DETAIL */

    public static final String PREF_USER_DOB = "user_dob";
    /**
     * Date of birth and gender are stored as strings in the main file, so they are wiped by
     * clearData.
     */
    public static final String PREF_USER_GENDER = "user_gender";

    public static void setUserDOB(Context context, String dob) {
        getSharedPrefs(context).edit().putString(PREF_USER_DOB, dob).commit();
    }

    public static String getUserDOB(Context context) {
        return getSharedPrefs(context).getString(PREF_USER_DOB, "");
    }

    public static void setUserGender(Context context, String gender) {
        getSharedPrefs(context).edit().putString(PREF_USER_GENDER, gender).commit();
    }

    public static String getUserGender(Context context) {
        return getSharedPrefs(context).getString(PREF_USER_GENDER, "");
    }

    /**
     * Written with apply, unlike the other setters. The value is visible to reads at once but
     * reaches disk later. The Boolean is unboxed by putBoolean, so it must not be null.
     */
    public static void setFlagForTokenUpdatedOnSertver(Context context, Boolean booleanValue) {
        SharedPreferences preferences = getSharedPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("token_updated", booleanValue);
        editor.apply();
    }

    public static Boolean getFlagForTokenUpdatedOnSertver(Context context) {
        // The "token_updated" key sits in the main file, so clearData resets it to false.
        return getSharedPrefs(context).getBoolean("token_updated", false);
    }

    public static final String GEM_REG_ID = "gcm_reg_id";

    /**
     * Kept in the "device_token_pref" file with "0" as the default, so it survives clearData.
     */
    public static String getGcmRegId(Context context) {
        SharedPreferences settings = context.getSharedPreferences("device_token_pref", Context.MODE_PRIVATE);
        return settings.getString(GEM_REG_ID, "0");
    }


    public static void setGcmRegId(Context context, String regId) {
        SharedPreferences settings = context.getSharedPreferences("device_token_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(GEM_REG_ID, regId);
        editor.commit();
    }


    /**
     * Key for the corporate flag in the separate "corporate" file.
     */
    public static String IS_CORPORATE = "iscorporate";

    /**
     * The Boolean is unboxed by putBoolean, so passing null throws.
     */
    public static void setCheckCorporate(Context context, Boolean value) {
        SharedPreferences settings = context.getSharedPreferences("corporate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_CORPORATE, value);
        editor.commit();

    }

    public static Boolean getCheckCorporate(Context context) {
        SharedPreferences settings = context.getSharedPreferences("corporate", Context.MODE_PRIVATE);
        return settings.getBoolean(IS_CORPORATE, false);
    }

    /**
     * Removes only the corporate key, so getCheckCorporate falls back to false.
     */
    public static void clearCorporate(Context context) {
        SharedPreferences settings = context.getSharedPreferences("corporate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(IS_CORPORATE).commit();

    }

    /**
     * All four discount values are staged on one editor and written by a single commit, so they
     * are stored together.
     */
    public static void setCheckDiscount(Context context, Boolean value, String discountcode, String city_name, String city_id) {
        SharedPreferences settings = context.getSharedPreferences("discount", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(APPLY_DISCOUNT, value);
        editor.putString(DISCOUNTCODE, discountcode);
        editor.putString(DISCOUNTCITY, city_name);
        editor.putString(DISCOUNTID, city_id);
        editor.commit();

    }

    public static Boolean getCheckDiscount(Context context) {
        SharedPreferences settings = context.getSharedPreferences("discount", Context.MODE_PRIVATE);
        return settings.getBoolean(APPLY_DISCOUNT, false);
    }

    /**
     * Unlike most string getters here, the discount getters return null rather than "" when
     * nothing is stored.
     */
    public static String getDiscountCode(Context context) {
        SharedPreferences settings = context.getSharedPreferences("discount", Context.MODE_PRIVATE);
        return settings.getString(DISCOUNTCODE, null);
    }

    public static String getDiscountCity(Context context) {
        SharedPreferences settings = context.getSharedPreferences("discount", Context.MODE_PRIVATE);
        return settings.getString(DISCOUNTCITY, null);
    }

    public static String getDISCOUNTID(Context context) {
        SharedPreferences settings = context.getSharedPreferences("discount", Context.MODE_PRIVATE);
        return settings.getString(DISCOUNTID, null);
    }

    /**
     * Clears the whole "discount" file, after which the flag reads false and the code, city and id
     * read null.
     */
    public static void clearDiscount(Context context) {
        SharedPreferences settings = context.getSharedPreferences("discount", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear().commit();

    }

    /**
     * Returns "en" until setLanguage stores another value; the "lang" file is not touched by
     * clearData.
     */
    public static String getLANGUAGE(Context context) {
        SharedPreferences settings = context.getSharedPreferences(LANGUAGE_NAME, Context.MODE_PRIVATE);
        return settings.getString(LANGUAGE, "en");
    }


    public static void setLanguage(Context context, String language) {
        SharedPreferences settings = context.getSharedPreferences(LANGUAGE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(LANGUAGE, language);
        editor.commit();
    }


    /**
     * Expects a JSON array of RadiologyTestModel objects, which getRCartItems parses back.
     */
    public static void setRCartItems(Context context, String cartData) {
        getSharedPrefs(context).edit().putString(PREF_RCART_DATA, cartData).commit();
    }

    /**
     * Works like getCartItems: a new list on each call, empty when nothing is stored, and Gson
     * throws on malformed JSON.
     */
    public static ArrayList<RadiologyTestModel> getRCartItems(Context context) {
        String cartData = getSharedPrefs(context).getString(PREF_RCART_DATA, "");
        ArrayList<RadiologyTestModel> cartItems = new ArrayList<>();
        if (!cartData.equalsIgnoreCase("")) {
            Gson gson = new Gson();
            RadiologyTestModel[] mArrayList = gson.fromJson(cartData, RadiologyTestModel[].class);
            for (RadiologyTestModel item : mArrayList) {
                cartItems.add(item);
            }
        }
        return cartItems;
    }

    /**
     * Tests and centers are stored as raw JSON strings under separate keys.
     */
    public static void saveRadiologyTests(Context context, String radiologyTests){
        getSharedPrefs(context).edit().putString(PREF_HASHMAP_RADIO_TEST, radiologyTests).commit();
    }
    public static void saveRadiologyCenter(Context context, String radiologyTests){
        getSharedPrefs(context).edit().putString(PREF_HASHMAP_RADIO_CENTER, radiologyTests).commit();
    }

    public static String getRadiologyTests(Context context){
        // With nothing stored this returns "{}", an empty JSON object, so callers can always parse
        // the result as an object.
        return getSharedPrefs(context).getString(PREF_HASHMAP_RADIO_TEST, new JSONObject().toString());
    }

    public static String getRadiologyCenter(Context context){
        return getSharedPrefs(context).getString(PREF_HASHMAP_RADIO_CENTER, new JSONObject().toString());
    }

    public static void setPrefGooglefit(Context context,Boolean value){
        getSharedPrefs(context).edit().putBoolean(PREF_GOOGLEFIT,value).commit();
    }
    public static Boolean getPrefGooglefit(Context context){
        return getSharedPrefs(context).getBoolean(PREF_GOOGLEFIT, false);
    }
    /**
     * Step values are stored as strings and read back as "0" when missing.
     */
    public static void setPreStepsCount(Context context, String stepscount){
        getSharedPrefs(context).edit().putString(PREF_STEPSCOUNT, stepscount).commit();
    }
    public static String getPrefPreStepsCount(Context context){
        return getSharedPrefs(context).getString(PREF_STEPSCOUNT, "0");
    }
    public static void setPrefStepstaken(Context context, String stepscount){
        getSharedPrefs(context).edit().putString(PREF_STEPSTAKEN, stepscount).commit();
    }
    public static String getPrefStepstaken(Context context){
        return getSharedPrefs(context).getString(PREF_STEPSTAKEN, "0");
    }

    /**
     * Calories are stored as an int under the non-final CALORIES_BURNT key, with 0 as the default.
     */
    public static void setCaloriesBurnt(Context context, int calories){
        getSharedPrefs(context).edit().putInt(CALORIES_BURNT, calories).commit();
    }

    public static int getCaloriesBurnt(Context context){
        return getSharedPrefs(context).getInt(CALORIES_BURNT, 0);
    }


    /**
     * Fitbit and Google Fit flags default to false and are wiped by clearData.
     */
    public static void setPrefFitbit(Context context,Boolean value){
        getSharedPrefs(context).edit().putBoolean(PREF_FITBIT,value).commit();
    }
    public static Boolean getPrefFitbit(Context context){
        return getSharedPrefs(context).getBoolean(PREF_FITBIT, false);
    }

    /**
     * Each value is written with its own commit, so the three keys are not updated as a single
     * unit as they are in setCheckDiscount.
     */
    public static void setFitbitValues(Context context, String fitbitAccessToken, String userId, String refreshToken){
        getSharedPrefs(context).edit().putString(FITBIT_ACCESSTOKEN, fitbitAccessToken).commit();
        getSharedPrefs(context).edit().putString(FITBIT_USERID, userId).commit();
        getSharedPrefs(context).edit().putString(FITBIT_REFRESHTOKEN, refreshToken).commit();
    }
    /**
     * Each Fitbit value reads "" when not stored.
     */
    public static String getFitbitAccesstoken(Context context) {
        return getSharedPrefs(context).getString(FITBIT_ACCESSTOKEN, "");
    }

    public static String getFitbitUserid(Context context) {
        return getSharedPrefs(context).getString(FITBIT_USERID, "");
    }

    public static String getFitbitRefreshtoken(Context context) {
        return getSharedPrefs(context).getString(FITBIT_REFRESHTOKEN, "");
    }

    public static void setLocationUpdate(Context context,Boolean value){
        getSharedPrefs(context).edit().putBoolean(LOCATION_UPDATE,value).commit();
    }
    public static Boolean getLocationUpdate(Context context){
        // The only boolean read here that defaults to true, so location updates count as wanted on
        // a fresh install and again after clearData.
        return getSharedPrefs(context).getBoolean(LOCATION_UPDATE, true);
    }
    /**
     * The location date is a plain string with "" as the default.
     */
    public static String getLocationDate(Context context){
        return getSharedPrefs(context).getString(LOCATION_DATE, "");
    }
    public static void setLocationDate(Context context,String value){
        getSharedPrefs(context).edit().putString(LOCATION_DATE,value).commit();
    }

    /**
     * A missing value reads as 0.
     */
    public static Integer getStoragePermissions(Context context){
        return getSharedPrefs(context).getInt(STORAGE_PERMISSIONS, 0);
    }
    /**
     * The Integer is unboxed by putInt, so passing null throws.
     */
    public static void setStoragePermissions(Context context,Integer value){
        getSharedPrefs(context).edit().putInt(STORAGE_PERMISSIONS,value).commit();
    }
     /**
      * Returns "" until setTokenUpdateDate stores a date string; the value is in the main file and
      * is cleared by clearData.
      */
     public static  String getTokenUpdateDate(Context context){
        return getSharedPrefs(context).getString(TOKEN_UPDATED_DATE, "");
    }
    public static  void setTokenUpdateDate(Context context,String value){
        getSharedPrefs(context).edit().putString(TOKEN_UPDATED_DATE,value).commit();
    }
}
