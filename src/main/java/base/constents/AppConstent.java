/*
 * Gathers the app's shared constant values in one interface. It holds one int tag, four lowercase
 * method-name strings, short snake_case or lowercase identifier strings, title-case screen and
 * tracker labels, action labels, and a payment-method enum. Every field is implicitly public,
 * static and final, so callers read them as AppConstent.NAME or use them unqualified by
 * implementing the interface. The int and String fields are compile-time constants, so the
 * compiler copies their values into each class that uses them, and a changed value reaches that
 * class only after it is recompiled. There are no methods and no mutable state, so no call order
 * applies.
 */
package base.constents;

/**
 * It has no methods, so a class can implement it only to reach the names without the AppConstent
 * prefix. Such a class then carries all of these fields as part of its own type, and so do its
 * subclasses.
 */
public interface AppConstent {

    /**
     * TAG_DATE is the only int field, so it is compared with == and can serve directly as a switch
     * case label. The String fields need equals() for content comparison.
     */
    int TAG_DATE = 101;
    /**
     * The value spells the field's own name exactly, so logging the value shows the same text a
     * reader sees in code.
     */
    String TIP_OF_WEEK = "TIP_OF_WEEK";

    /* Call Type */
    String    GET="get";
    String   POST="post";
    String  DELETE="delete";
    String   PUT="put";
    String    ABOUT_US_FRAGMENT = "about_us_FRAGMENT";
    String ADDRESS_ACTIVITY="address";
    String  ELASTIC_SEARCH = "ELASTIC_SEARCH";
    String    TEST_DETAIL_FRAGMENT = "test_detail_fragment";
    String    TEST_LIST_FRAGMENT = "test_list_fragment";
    String TAG_STRING_REQUEST = "string_req";


    String    CONNECT_GOOGLEFIT = "Connect Google Fit";

    String    FEEDBACK_FRAGMENT = "feedback_FRAGMENT";
    String      FIND_LAB = "find_a_lab";
    /**
     * FORGOT_PSD has the same value as SCREEN_FORGOT_PASSWORD, "Forgot Password". An equals()
     * check against either field therefore also matches the other, and the two cannot be told
     * apart by value.
     */
    String      FORGOT_PSD = "Forgot Password";
    String      LOGIN = "Log In";
    String      SIGNUP = "Sign Up Now";
    /**
     * HOME and SCREEN_DASHBOARD both hold "Dashboard", while DASHBOARD holds "dashboard". For
     * example, HOME.equals(SCREEN_DASHBOARD) is true, but HOME.equals(DASHBOARD) is false because
     * only the first letter's case differs.
     */
    String    HOME = "Dashboard";
    String DASHBOARD = "dashboard";
    /**
     * The value "dashboard_fragment" shares no wording with the field name. Code that switches on
     * values sees only that string, so a search by name will not find matches on the value.
     */
    String APPOINTMENT_LIST = "dashboard_fragment";
    String    REPORT_LIST = "report_list";
    String  MY_REPORT_FRAGMENT = "my_report_FRAGMENT";
    String MYACCOUNT = "MY Account";
    String MYACCOUNT_LOGIN = "My Account - Login";
    String REGISTER_SECOND_FRAGMENT = "register_second_activity";

    String SUGARNME = "SugarnMe Program";
    String    MYCARE = "My Care Program";
    String    ONCO_PRO = "OncoPro";
    String  DCP = "Diabetes Care Program";
    String   CALORIE_TRACKER = "Calorie Tracker";
    /**
     * SLEEP_TRACKER holds "Sleep", the same value as the field Sleep declared further down. Either
     * constant matches a string equal to the other.
     */
    String SLEEP_TRACKER = "Sleep";
    String BP_TRACKER = "BP Tracker";
    String   STEP_TRACKER = "Step Tracker";
    String     ACTIVITY_TRACKER = "Activity Tracker";
    String  BMI_CALCULATOR = "BMI Calculator";
    String WEIGHT_GOAL = "Weight Goal";
    String MANAGE = "Manage";
    String NOTIFICATIONS = "Notifications";
    String   BLOG_CONTENT = "BLOG_CONTENT";
    String COUNSELLING = "Counselling";
    String CAREREPORTS = "Care Reports";
    String CARE_VIEW_REPORT = "Care View Report";
    String WELLNESS_DASHBOARD = "Wellness Dashboard";
    String CORPORATE_BOOKING = "Corporate Booking";
    String CORP_FRAGMENT = "corporate_fragment";

    String    BOOKING_LIST_FRAGMENT = "booking_list_fragment";

    String  BOOK_SLOT = "book_slot";
    String COMPARE_TEST = "compare_test";
    String COMPARE_TEST_DETAIL = "compare_test_detail";
    String CUMULATIVE_REPORT = "cumulative report";
    String CUMULATIVE_USER_REPORT = "cumulative user report";
    String   DCP_REPORT = "dcp_report";
    String  DUPLICATE_TEST = "duplicate_tests";
    String   NOTIFICATION_FRAGMENT = "NOTIFICATION_FRAGMENT";
    String    OFFER = "offer";
    String    BOOKING_DETAIL_FRAGMENT = "booking_detail_fragment";
    String    BOOKING_PREVIEW = "booking_preview";
    String    CART_DETAIL_FRAGMENT = "cart_detail_fragment";
    String      CENTERS_LOCATION_FRAGMENT = "centers_location_fragment";
    String  CENTERS_LOCATION_DETAIL_FRAGMENT = "centers_location_detail_fragment";
    String  PATIENT_DETAIL = "patient_detail";
    String PATIENT_ADDRESS_LIST = "patient_address_list";
    String  ORDERED_REPORT_DETAIL = "ordered_report_detail";
    String  REPORT_AN_ISSUE = "report_an_issue";
    String  FEEDBACK_HOMECOLLECTION = "feedback_homecollection";
    String FEEDBACK_VISITCENTER = "feedback_visitcenter";
    String VISIT_SLOTS = "visit_slot";
    String BOOK_A_SLOT = "Book a slot";
    String CHECK_IN = "Check In";
    String CHECKED_IN = "Checked In";
    String  BP_ADD = "bp_add";
    String    BP_UPDATE = "bp_update";
    String ADD_BP = "Add BP";
    String   SLEEP_ADD = "sleep_add";
    String SLEEP_UPDATE = "sleep_update";
    String ADD_SLEEP = "Add Sleep";


    String   FEEDBACK_LIST = "feed_back_list";
    String   ADD_EXERCISE = "add_exercise";
    String   EXERCISE_UPDATE = "exercise_tracker";
    String EXERCISE_LIST = "exercise_list";
    String EXERCISELIST = "Exercise List";

    String MESSAGE = "message";

    String    GET_REPORT_AUTH_FRAGEMENT = "get_report_auth_fragment";
    String    SHOW_REPORT_FRAGEMENT = "show_fragment_report";


    String   BUNDLE = "bundle";
    String   CITY_ID = "city_id";
    String    PATIENT_PRECRIPTION = "patient_precription";
    String SEARCH_KEY = "search_key";
    String    LONGITUTE = "longitute";
    String    LATITUTE = "latitute";
    String    CUSTOMER_LOCATION = "customer_location";
    String    PIN = "pin";
    String   PATIENT_GENDER = "paitent_gender";
    String PATIENT_DOB = "patient_dob";
    String REPORT_ID = "report_id";
    String   DISEASE = "disease_name";
    String   LOCATION_ID = "location_id";
    String   STATUS_UPDATED_SUCCESSFULLY ="Status Update Successfully";
    String    INVOICE_NUMBER = "invoice_number";
    String  PATIENT_PATIENT_ID = "patient_id";
    String   SEARCH_LIST_FRAGMENT = "search_list_fragment";
    String  GO_TO = "cart_detail";
    String   LAB_NUMBER = "lab_number";
    String   PATIENT_NAME = "patient_name";
    String PATIENT_DOB_VALIDATION = "patient_dob_validation";
    String MOBILE_NUMBER = "mobile_number";
    String   TEST_DETAIL_MODEL = "test_detail_model";
    String   ADD_BLOOD = "blood_add";
    String   STATUS_UPDATE_DIALOG = "status_update_dialog";
    /**
     * These two use camelCase names but are still constants like the rest. Reassigning them in
     * code will not compile.
     */
    String editBtnText = "Edit Status";
    String updateBtnText = "Update Status";
    String   RADIOLOGY_TEST_DETAILS = "radiology_testdetails";
    String    RADIOLOGY_CENTERSLIST = "radiology_centerslist";
    String    RADIOLOGY_CENTER_DETAILS = "radiology_centerdetail";
    String     RADIOLOGY_CENTERSLIST1 = "radiology_centerslist1";
    String     OTHERS_LOCATION = "other";
    String    LOCALITY_FRAGMENT = "locality_fragment";
    String     RADIOLOGY_PATIENT_DETAIL = "radiology_patient_detail";
    String      RADIOLOGY_CARTVIEW_DETAIL = "radiology_cartview";
    String      UPDATE_BLOOD = "blood_update";
    String     LOCATOIN_UPDATE_SUCCESSFULLY ="Location Updated Successfully";
    String    REQUEST_PAGE = "request_page";
    String  THANK_U_FRAGMENT = "thank_u";
    String     GOOGLE_PROJ_ID = "YOUR_GOOGLE_PROJECT_ID";
    String   REPORT_URL = "report_url";
    String    CITY_LIST = "city_list";
    String    REPORT_TYPES = "report_types";
    String    CITY_SELECTOR = "city_selector";
    String       MY_WELLNESS = "my_wellness";
    /**
     * The value is all lowercase, unlike most title-case labels here. A case-sensitive comparison
     * with "Please wait..." would therefore be false.
     */
    String     PROGRESS_MSG = "please wait...";
    String     ADDEXERCISE = "Add Exercise";
    String Exercise_Plan = "Exercise_Plan";
    String   SCHEDULE = "Schedule";
    String    RADIOLOGY_TESTLIST = "Radiology TestList";
    String   DIET_CHART = "Diet Chart";
    String OTHER_LABREPORTS = "other Lab Reports";
    String  SCREEN_BOOKING_PREVIEW = "Booking Preview";
    String   SCREEN_FEEDBACK = "Feedback";
    String    SCREEN_TEST_RESULTS = "Test Results";
    String   SCREEN_REPORT_LOGIN_USING_LAB_NO = "Report login using lab no";
    String    SCREEN_FORGOT_PASSWORD = "Forgot Password";
    String      SCREEN_LOGIN = "My Account-Login";
    String   SCREEN_SIGNUP = "Signup";
    String SCREEN_MOBILE_NUMBER = "Mobile Number";
    String   SCREEN_I_DONT_KNOW_TEST = "Book a Test";
    String      SCREEN_PACKAGE_RESULTS = "Package Results";
    String       SCREEN_RATE_US_FEEDBACK = "Rate Us Feedback";
    String      SCREEN_REPORT_PDF_VIEW = "Report Pdf View";
    String    SCREEN_ORDER_SUMMARY = "Order Summary";
    String   SCREEN_MY_BOOKINGS = "My Orders";
    String     SCREEN_REPORT_DASHBOARD = "Report Dashboard";
    String     SCREEN_MAP = "Map";
    String   SCREEN_TEST_DETAILS = "Test Details";
    String   SCREEN_MY_ADDRESSES = "My Addresses";
    String   SCREEN_REPORT_AN_ISSUE = "Report an Issue";
    String   SCREEN_SEARCH_RESULTS = "Search Results";
    String   SCREEN_MY_CART = "My Cart";
    /**
     * SCREEN_BOOK_A_TEST and SCREEN_I_DONT_KNOW_TEST both hold "Book a Test". Any equals() on
     * either value is true for the other as well.
     */
    String      SCREEN_BOOK_A_TEST = "Book a Test";
    String      SCREEN_FIND_A_LAB_DASHBOARD = "Find a Lab dashboard";
    String     SCREEN_LAB_LIST = "Lab List";
    String     SCREEN_LAB_DETAIL = "Lab Detail";
    String      SCREEN_BLOB_CATEGORY = "Blob Category";
    String     SCREEN_MY_REPORT_LIST = "My Reports List";
    String     SCREEN_DESEASE_RESULTS = "Desease Results";
    String      SCREEN_REPORT_DETAIL = "Report Detail";
    String     SCREEN_ABOUT_US = "About Us";
    String     SCREEN_BLOB_LIST = "Blob List";
    String      SCREEN_ORDER_DETAIL = "Order Details";
    String     SCREEN_DASHBOARD = "Dashboard";
    String      TEST_PACKAGE_MAIN_MENU = "test_package_main_menu";
    String      TEST_REPORT_MAIN_MENU = "test_report_main_menu";
    String   SCREEN_CHECKOUT_SELECT_ADDRESS = "Checkout - Select Address";
    String     SCREEN_CHECKOUT_PATIENT_DETAILS = "Checkout-Patient DetailS";
    String SCREEN_SELECT_YOUR_LOCATION = "Select your location";
   String  SCREEN_SPLASH = "Splash";

    /**
     * A nested enum in an interface is implicitly public and static. Its constants' ordinal() runs
     * 0 to 3 in declaration order, and values() returns them in that order. Reordering or
     * inserting a constant changes those ordinals for every later entry.
     */
    enum  PaymentMethod
    {
        PAYMENT_METHOD_INTERNET,
        PAYMENT_METHOD_PAYTM,
        PAYMENT_METHOD_CASH,
        /**
         * The trailing comma after the last constant is legal Java and adds no extra value.
         * values().length is 4.
         */
        PAYMENT_METHOD_DORTARIX,
    }


    /**
     * CALORIETRACKER ("CalorieTracker"), CALORIE_TRACKER ("Calorie Tracker") and Calorie_Tracker
     * ("Calorie_Tracker") are three different strings. Any equals() between two of them is false.
     */
    String CALORIETRACKER = "CalorieTracker";
    String DIET = "Diet";
    String VITALS = "Vitals";
    String SLEEP_DIARY = "Sleep Diary";
    String SLEEP_INSIGHTS = "Sleep Insights";
    String WATER_INTAKE = "Water Intake";
    String TRENDS = "trends";
    String CALORIETRACKER_OPTIONS = "CalorieTracker Options";
    String CALORIETRACKER_FOODLIST = "CalorieTracker Food List";
    String CALORIETRACKER_INSIGHTS="CalorieTracker Insights";
    String FOODITEM_UPDATE="fooditem_update";
    String FOODITEM_ADD="fooditem_add";
    String  CALORIETRACKER_FOOD_DETAIL = "CalorieTracker Food Detail";


    /**
     * Java field names are case-sensitive, so Vitals and VITALS coexist as separate fields even
     * though both hold "Vitals". The same holds for Sleep and SLEEP_TRACKER with "Sleep".
     */
    String  Vitals = "Vitals";
    String   Sleep = "Sleep";
    String  Calorie_Insights = "Calorie_Insights";
    String   Sleep_Insights = "Sleep_Insights";
    String     Calorie_Tracker = "Calorie_Tracker";
    String     Pick_My_Location = "Pick_My_Location";
    String      Sleep_Session = "Sleep_Session";

    String     BMI_Tracker = "BMI_Tracker";
    String     BP_Tracker = "BP_Tracker";
    String    Step_Tracker_DB = "Step_Tracker_DB";
    String    Calories_DB = "Calories_DB";
    String    Calories_Burnt_DB = "Calories_Burnt_DB";
    String    Water_DB = "Water_DB";
    String    Sleep_DB = "Sleep_DB";
    String   Calculate_BMI = "Calculate_BMI";

    String   Delete_CT = "Delete_CT";
    String    Add_Item_BP = "Add Item_BP";
    String    BMI_INDEX = "BMI Value";
    String     VISITED_SLOTS = "Visited Slots";

    String  Add_Activity = "Add Activity";

    String    Plus_WI = "Plus_WI";
    String      Minus_WI = "Minus_WI";
    String    Tap_Glass = "Tap Glass";
    String      AddItem_SD = "AddItem_SD";
    String      Edit_ST = "Edit_ST";
    String    Add_Item_CT = "Add_Item_CT";
    String   Edit_CT = "Edit_CT";
    String     Weight_Goal = "Weight_Goal";
    /**
     * Diet__Plan holds "Diet Plan" with a space, and Diet_Plan holds "Diet_Plan" with an
     * underscore. The two never compare equal despite the near-identical names.
     */
    String    Diet__Plan = "Diet Plan";
    String    Select_loc = "Select Location";
    String    Diet_Plan = "Diet_Plan";
    String      CENTER_LOCATION_BYPIN = "Visited Slots";


    /***************************Action Labels**************************************/

    String action_MyOrders= "My Orders";
    /**
     * Several action labels repeat screen labels declared above. action_AboutUs equals
     * SCREEN_ABOUT_US, action_MyCart equals SCREEN_MY_CART, action_ReportanIssue equals
     * SCREEN_REPORT_AN_ISSUE, and action_MyOrders equals SCREEN_MY_BOOKINGS. Equality by value
     * cannot tell an action label from its matching screen label.
     */
    String action_ShowReports = "Show Reports";
    String action_Infoicon = "Info icon";
    String action_RateUs = "Rate Us";
    String action_AccountSettings = "Account Settings";
    String action_hamburger="Hamburger";
    String  action_AboutUs = "About Us";
    String action_otherlabreportsupload = "OtherLabReportsUpload";
    String  action_SampleReport = "Sample Report";
    String  action_CallUs = "Call Us";
    String  action_Logout = "Logout";
    String  action_ReportanIssue = "Report an Issue";
    String   action_Location = "Location";
    String  action_Search = "Search";
    String  action_Filter = "Filter";
    String  action_notifications = "Notifications";
    String   action_Blog = "Blog";
    String   action_bookslot = "BookSlot";
    String  action_TrendsReports = "Trends - Reports";
    String   action_FindLab = "Find a Lab";
    String  action_chat = "ChatBot";
    String  action_CumulativeReport = "Cumulative Report";
    String  action_downloadpdf = "Download PDF";
    String  action_Feedback = "Feedback";
    String    action_MyAddresses = "My Addresses";
    String   action_otherlabreports = "OtherLabReports";
    String  action_MyCart = "My Cart";
    String   action_share = "Share";
    String  action_MyInvoices = "My Invoices";
    String  action_Offers = "Offers";
    String  action_MyReports = "My Reports";
    String  action_Trends = "Trends";

    String action_Test = "Test";
    String action_AddTest = "Add Test";
    /**
     * Unlike the other labels in this block, this value is lowercase. It is also the only name
     * here without the action_ prefix.
     */
    String label="click";
    String action_CompareNow = "Compare Now";
    String action_ViewDetails = "View Details";
    String   action_DoctorInfo = "Doctor Info";
    String action_PatientInfo = "Patient Info";

    String action_AddMoreTest = "Add More Test";
    String action_PaymentModeSelected = "PaymentModeSelected";
    String   action_MakePayment = "Make Payment";

      String   action_Submit = "Submit";


    /**
     * These add-to-cart and book-now labels differ only by trailing text such as " - HC" versus "
     * TD". Each is a distinct string, so a handler must compare against the exact constant rather
     * than a shared prefix.
     */
    String action_AddtoCart_HC = "Add to Cart - HC";
    String   action_BookNow_hc = "Book Now - HC";

    String    action_RemoveTest = "Remove Test";
    String   action_BookNow_rd = "Book Now - Rd";


    String   action_AddtoCart_TD  = "Add to Cart TD";

    String   action_AddtoCart_PP = "Add to Cart - PP";
    String    action_PreventivePackage = "Preventive Package";
    String  action_SelectAddress = "Select Address";
    String  action_Checkout = "Checkout";
    String   action_AddtoCart_Upsell = "Add to Cart Upsell";

    /**
     * action_BookNow holds "BookNow" with no space, so it does not equal "Book Now - HC" or "Book
     * Now - Rd", nor their prefix "Book Now".
     */
    String    action_BookNow="BookNow";
    String    action_Dontknowtest="Don't Know Test";
    /**
     * This is the last constant in the interface. Adding a new field here follows the same
     * implicit public static final rule as every field above.
     */
    String   action_Addtocart_lv = "Add to Cart LV";
}
