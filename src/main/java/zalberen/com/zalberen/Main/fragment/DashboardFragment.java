/*
 * Builds the home dashboard, which routes taps on its tiles, bottom bar and banner images to the
 * booking, package, report, radiology, lab-locator, account and cart screens. When the view is
 * created, initializeView finds every widget, adds a hidden no-internet overlay, starts the
 * radiology-centre request and the session reset post, shows or hides options for the saved city,
 * and may start a background check of the published app version. The radiology result comes back
 * through handleResponse or handleErrorMessage, which switch the booking layout and keep the
 * centre list in centers_response for the radiology screen. Each onResume reposts the banner
 * request, whose outcome only shows or hides the overlay.
 */
package zalberen.com.zalberen.Main.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.fragment.VersionUpdateFragment;
import base.listeners.DialogActionListener;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.Utility;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.MySSLSocketFactory;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import zalberen.com.zalberen.AccountDetail.MyAccount;
import zalberen.com.zalberen.LabLocations.Ui.Activity.FindLabLocationActivity;
import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.Main.Listeners.HomeImageClickListener;
import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.Main.Model.ImageLinkingResponse;
import zalberen.com.zalberen.Main.Model.Images;
import zalberen.com.zalberen.Models.Image;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.Radiology.Activity.BookRadiologyTest;
import zalberen.com.zalberen.Radiology.Controller.RequestController;
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity;
import zalberen.com.zalberen.TestBooking.Ui.Activity.SearchDashboardActivty;
import zalberen.com.zalberen.TestPackage.Activity.TestPackageActivity;
import zalberen.com.zalberen.TestReports.Activity.TestReportActivity;
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity;
import zalberen.com.zalberen.adapter.ViewPagerAdapter;

public class DashboardFragment extends BaseFragment implements IScreen, View.OnClickListener, DialogActionListener, HomeImageClickListener {
    LinearLayout layout_home, layout_account, layout_cart;
    RelativeLayout lvLocateLab, lvBookTestParent, lvTestPackage;
    RelativeLayout lvTestReport, relayParentTop;
    RelativeLayout lvRadiology;
    RelativeLayout lvBookTest;
    RelativeLayout lvBookRadiology;
    ViewPager mPager;
    LinearLayout pager_indicator;
    private ViewPagerAdapter mAdapter;
    private ImageView[] dots;
    private int dotsCount;
    List<Image> imgUrlList;
    TextView tvDontKnowTest;
    CardView cv_bookRadiology;
    CardView cv_bookTest;
    LinearLayout ll_bookboth;
    LinearLayout ll_searchtests;
    CardView cv_dontknowtest;
    /**
     * Picks the screen onCloseDialog opens; cleared each time the package branch runs.
     */
    boolean testPackage;
    View viewNoInternet;
    String currentversion;

    SharedPreferences mypref;
    SharedPreferences.Editor edit;

    /**
     * Raw centre list from the last successful radiology request; stays empty until one arrives,
     * and the empty value is what the radiology screen gets before then.
     */
    String centers_response = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_fragment_layout, container, false);
        try {
            initializeView(view);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }


        // This runs after initializeView, so this listener replaces the fragment-wide one set
        // there, and taps on the card open the prescription flow instead of going through onClick.
        cv_dontknowtest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoogleAnalytics.logEvent("Homescreen", "Don't Know Test", "click");
                Intent in = new Intent(getActivity(), BookATestActivity.class);
                Bundle args = new Bundle();
                args.putString("cart_detail", "patient_precription");
                in.putExtras(args);
                startActivity(in);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Dashboard");

        // Runs on every resume, not only on first creation, so the overlay shows current
        // connectivity each time the dashboard comes back to the front.
        callGetBannerApi();
    }

    private void initializeView(View view) throws PackageManager.NameNotFoundException {
        // Mode 0 is Context.MODE_PRIVATE.
        mypref = getActivity().getSharedPreferences("lalpath", 0);
        edit = mypref.edit();

        relayParentTop = (RelativeLayout) view.findViewById(R.id.relay_parent_top);
        lvLocateLab = (RelativeLayout) view.findViewById(R.id.lv_locateLab);
        lvBookTestParent = (RelativeLayout) view.findViewById(R.id.lv_bookTestParent);
        lvTestReport = (RelativeLayout) view.findViewById(R.id.lv_testReport);
        lvTestPackage = (RelativeLayout) view.findViewById(R.id.lv_testPackage);
        lvRadiology = (RelativeLayout) view.findViewById(R.id.lv_radiology);
        lvBookTest = (RelativeLayout) view.findViewById(R.id.rl_bookTest);
        lvRadiology = (RelativeLayout) view.findViewById(R.id.lv_radiology);
        lvBookRadiology = (RelativeLayout) view.findViewById(R.id.rl_bookRadiology);
        cv_bookRadiology = (CardView) view.findViewById(R.id.cv_bookRadiology);
        cv_bookTest = (CardView) view.findViewById(R.id.cv_booktestParent);
        ll_bookboth = (LinearLayout) view.findViewById(R.id.ll_bookboth);
        ll_searchtests = (LinearLayout) view.findViewById(R.id.ll_searchtests);
        cv_dontknowtest = (CardView) view.findViewById(R.id.cv_dontknowtest);
        cv_bookRadiology.setVisibility(View.GONE);

        tvDontKnowTest = (TextView) view.findViewById(R.id.tv_dontKnowTest);

        // The underline tags are turned into styled text by Html.fromHtml, so the label looks like
        // a link.
        String text = "<u>" + getString(R.string.dont_know_test) + "</u>";
        tvDontKnowTest.setText(Html.fromHtml(text));

        layout_home = (LinearLayout) view.findViewById(R.id.layout_home);
        layout_account = (LinearLayout) view.findViewById(R.id.layout_myaccount);
        layout_cart = (LinearLayout) view.findViewById(R.id.layout_mycart);

        initNoInternetConnectionView();

        try {

            RequestController mRequestController = new RequestController();
            // The answer comes back through handleResponse or handleErrorMessage using the same
            // path string. The try block catches any exception thrown while the request and the
            // cart reset are set up; if one is thrown, clear_cart is skipped.
            mRequestController.getRequestForRadiologyCenters(getContext(), this, PreferenceUtil.getSelectedCity(getContext()).getCityName(), "/radiologyCentersList");
            clear_cart();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setUserOption();

        // The version check runs only while the preferences hold no update_check key, and
        // currentversion has to be set before the task starts, because onPostExecute compares
        // against it.
        if (!mypref.contains("update_check")) {


            currentversion = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;

            new GetVersionCode().execute();
        }


        lvLocateLab.setOnClickListener(this);
        lvBookTestParent.setOnClickListener(this);
        lvTestReport.setOnClickListener(this);
        lvTestPackage.setOnClickListener(this);
        lvRadiology.setOnClickListener(this);
        layout_home.setOnClickListener(this);
        layout_account.setOnClickListener(this);
        layout_cart.setOnClickListener(this);
        lvBookTest.setOnClickListener(this);
        lvBookRadiology.setOnClickListener(this);
        cv_dontknowtest.setOnClickListener(this);
        ll_searchtests.setOnClickListener(this);


    }

    public void setUserOption() {
        // A city id of "0" hides the test and package tiles and sets the activity's cart counter
        // visibility to true; any other id shows both tiles and sets it to false. Requires the
        // host to be MainActivity.
        if (Utility.getCityID(getActivity()).equalsIgnoreCase("0")) {
            lvBookTestParent.setVisibility(View.GONE);
            lvTestPackage.setVisibility(View.GONE);
            ((MainActivity)getActivity()).setCartCounterVisiblity(true);
        } else {
            lvBookTestParent.setVisibility(View.VISIBLE);
            lvTestPackage.setVisibility(View.VISIBLE);
            ((MainActivity)getActivity()).setCartCounterVisiblity(false);
        }
    }

    public DashboardFragment() {

    }

    @Override

    public void onDetach() {
        super.onDetach();

    }


    private void setDataToView() {
    }


    /**************
     * Interface Implementation
     *******/
    @Override
    public void handleResponse(String response, String requestUrl) {

        // Only the radiology-centre path is handled; a response for any other path is ignored.
        // Success swaps the single booking card for the combined test-and-radiology row.
        if (requestUrl.equalsIgnoreCase("/radiologyCentersList")) {
            cv_bookTest.setVisibility(View.GONE);
            ll_bookboth.setVisibility(View.VISIBLE);
            centers_response = response;
        }
    }

    @Override
    public void handleErrorMessage(Object errorType) {
        // On a failed radiology request the combined row is hidden and the plain booking tile is
        // shown again.
        ll_bookboth.setVisibility(View.GONE);
        lvBookTestParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        Boolean login;
        switch (view.getId()) {

            case R.id.lv_locateLab:
                // The request is made only when both fine and coarse location are denied; holding
                // either one is enough to open the lab locator at once.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    // Request code 0 is matched in onRequestPermissionsResult, which opens the lab
                    // locator after the user answers.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);

                    break;
                }
                GoogleAnalytics.logEvent("Homescreen","Find a Lab","click");

                startActivity(new Intent(getActivity(), FindLabLocationActivity.class));
                break;

            // No break here: the parent tile falls through to the book-test case, so both open the
            // test list.
            case R.id.lv_bookTestParent:

            case R.id.rl_bookTest:
                GoogleAnalytics.logEvent("Homescreen","Book Now - HC","click");
                openTestPackageList(false);

                break;

            case R.id.lv_testReport:
                GoogleAnalytics.logEvent("Homescreen","My Reports","click");
                openTestReport();
                break;

            case R.id.lv_testPackage:
                GoogleAnalytics.logEvent("Homescreen","Preventive Package","click");
                openTestPackageList(true);

                break;


            case R.id.lv_radiology:

            // lv_radiology falls through to this case, so both radiology views open the radiology
            // booking screen with the stored centre list.
            case R.id.rl_bookRadiology:
                GoogleAnalytics.logEvent("Homescreen","Book Now - Rd","click");

                Intent in = new Intent(getActivity(), BookRadiologyTest.class);
                Bundle args = new Bundle();
                args.putString("cart_detail", "radiology_centerslist");
                args.putString("centers", centers_response);
                in.putExtras(args);
                startActivity(in);
                break;

            case R.id.layout_myaccount:

                if (PreferenceUtil.getLoginStatus(getActivity())) {
                    startActivity(new Intent(getContext(), MyAccount.class));
                } else {
                    login=true;
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("cart_detail","MY Account");
                    startActivity(intent);
                }
                break;

            case R.id.layout_mycart:

                Intent in1 = new Intent(getActivity(), BookATestActivity.class);
                Bundle args1 = new Bundle();
                args1.putString("cart_detail", getString(R.string.cart_detail));
                in1.putExtras(args1);
                startActivity(in1);
                break;
            case R.id.ll_searchtests:
                startActivity(new Intent(getContext(), SearchDashboardActivty.class));
                break;

        }
    }


    @Override
    public void onCloseDialog() {
        if (testPackage) {
            // Cleared before the activity starts, so the next close of the dialog goes to the test
            // booking screen unless the flag is set again.
            testPackage = false;
            Intent infullpackage = new Intent(getActivity(), TestPackageActivity.class);
            Bundle args = new Bundle();
            args.putString("cart_detail", "");
            infullpackage.putExtras(args);
            startActivity(infullpackage);

        } else {
            Intent in = new Intent(getActivity(), BookATestActivity.class);
            Bundle args = new Bundle();
            args.putString("cart_detail", "");
            in.putExtras(args);
            startActivity(in);
        }
    }

    /**
     * Posts a JSON body to the base address plus URL, with CID added only when shouldSetCityID is
     * true, so an empty {} is sent otherwise. The result only toggles the no-internet overlay. Any
     * exception while the request is built is dropped silently, and the overlay keeps its current
     * state.
     */
    public void getBannerImages(Context context, String cityID, String URL, boolean shouldSetCityID) {
        try {

            AsyncHttpClient client = new AsyncHttpClient();
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            MySSLSocketFactory sf = new MySSLSocketFactory(trustStore);

            sf.setHostnameVerifier(MySSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
            String baseURL = "";
            baseURL = "https://www.labportal.example/api/publish/" + URL;

            JSONObject parameters = new JSONObject();
            if (shouldSetCityID) {
                parameters.put("CID", cityID);
            }

            StringEntity entity;

            entity = new StringEntity(parameters.toString());
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));

            client.post(context, baseURL, entity,
                    "application/json", new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                            // Any successful reply hides the overlay, whatever the body holds.
                            viewNoInternet.setVisibility(View.GONE);
                            String imageJsonResponse = new String(response);
                            Log.e("images response", imageJsonResponse);
                            Gson gson = new Gson();
                            ImageLinkingResponse imageLinkingResponse = new ImageLinkingResponse();
                            imageLinkingResponse = gson.fromJson(imageJsonResponse, ImageLinkingResponse.class);

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
                            // String.valueOf turns a null message into the text "null", so the
                            // contains checks below cannot throw.
                            String message = String.valueOf(error.getLocalizedMessage());
                            Log.e("internet ", message);
                            Log.e("internet ", String.valueOf(error.getMessage()));
                            // Only connection and timeout failures count as offline; other errors,
                            // such as a server error status, keep the overlay hidden.
                            if (message.contains("failed to connect") || message.contains("timed out")) {
                                viewNoInternet.setVisibility(View.VISIBLE);
                            } else {
                                viewNoInternet.setVisibility(View.GONE);
                            }
                        }
                    });

        } catch (Exception e) {
        }

    }

    /**
     * Adds one dot ImageView to pager_indicator for each adapter page. With 3 pages there are 3
     * dots, and dots[0] gets the selected drawable.
     */
    private void setUiPageViewController() {
        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {

            dots[i] = new ImageView(getActivity());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.nonselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // LayoutParams margins are in pixels, not dp, so the gap between dots changes with
            // screen density.
            params.setMargins(4, 0, 4, 0);

            pager_indicator.addView(dots[i], params);
        }

        dots[0].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.selecteditem_dot));

    }

    @Override
    public void onImageClick(int position, Images image) {
        handleClickForImage(image);
    }

    void handleClickForImage(Images image) {
        // Both flags and the deep-link names are compared as text, ignoring case. A non-clickable
        // banner does nothing, and a deep-link value not listed here is ignored.
        if (image.getIsClicable().equalsIgnoreCase("true")) {
            if (image.getDeepLink().equalsIgnoreCase("Book a Test")) {
                openTestPackageList(false);
            } else if (image.getDeepLink().equalsIgnoreCase("Comprehensive Profile Basic")) {
                // The two profile links open a test detail only when the image is marked as a
                // test; otherwise the tap does nothing.
                if (image.getIsTest().equalsIgnoreCase("true")) {
                    openTestDeailForTestID(image.getTestid());
                }
            } else if (image.getDeepLink().equalsIgnoreCase("My Reports")) {
                openTestReport();
            } else if (image.getDeepLink().equalsIgnoreCase("Complete Health Panel")) {
                if (image.getIsTest().equalsIgnoreCase("true")) {
                    openTestDeailForTestID(image.getTestid());
                }
            }
        }
    }

    void openTestPackageList(boolean isPackage) {
        Intent in = new Intent(getActivity(), BookATestActivity.class);
        Bundle args = new Bundle();
        args.putString("cart_detail", "TEST_LIST");
        // The booking screen tells packages from tests by RequestType: 1 for packages, 4 for
        // single tests.
        args.putInt("RequestType", isPackage ? 1 : 4);
        in.putExtras(args);
        startActivity(in);
    }

    void openTestReport() {
        Intent intentTestReport = new Intent(getActivity(), TestReportActivity.class);
        startActivity(intentTestReport);

    }

    void openTestDeailForTestID(String TID) {
        TestListModel testListModel = new TestListModel();
        testListModel.setTID(TID);
        testListModel.setCityid(Utility.getCityID(getActivity()));
        Intent in = new Intent(getActivity(), BookATestActivity.class);
        Bundle args = new Bundle();
        // The model is put in as an extra first; putExtras then merges cart_detail into the same
        // extras, so the screen receives both.
        in.putExtra("test_detail_model", testListModel);
        args.putString("cart_detail", "TEST_DETAIL");
        in.putExtras(args);
        startActivity(in);
    }

    void callGetBannerApi() {
        // When offline, the overlay is shown at once and no request is sent.
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            viewNoInternet.setVisibility(View.GONE);
            getBannerImages(getActivity(), Utility.getCityID(getActivity()), "landingImages", true);
        } else {
            viewNoInternet.setVisibility(View.VISIBLE);
        }
    }

    void initNoInternetConnectionView() {
        viewNoInternet = getLayoutInflater(null).inflate(R.layout.no_internet_layout, null);
        // Being clickable lets the overlay consume touches, so the tiles underneath cannot be
        // tapped while it is visible.
        viewNoInternet.setClickable(true);
        // Added last to the parent RelativeLayout, so it draws above the views already there.
        relayParentTop.addView(viewNoInternet);
        viewNoInternet.setVisibility(View.GONE);
        ((TextView) viewNoInternet.findViewById(R.id.tv_retry)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInternetPopup();
            }
        });
    }

    void showInternetPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        builder.setMessage("Please check your internet connection and try again");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK opens the system wireless settings; the dashboard retries on its own when it
                // resumes, because onResume calls callGetBannerApi.
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        builder.show();
    }

    private class GetVersionCode extends AsyncTask<Void, String, String> {
        /**
         * Built when the task is created, so the fragment must still be attached to an activity
         * then. The same address is passed on to the update dialog.
         */
        String path = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "&hl=en";


        @Override
        protected String doInBackground(Void... voids) {

            String newVersion = null;
            try {
                // Fetches the store page with a 30-second timeout and a fixed desktop user agent
                // and referrer, then reads the first element marked softwareVersion.
                Document document = Jsoup.connect(path).timeout(30000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").referrer("http://www.google.com").get();
                if (document != null) {
                    Elements element = document.select("div[itemprop=softwareVersion]");


                    if (element != null) {

                        // ownText returns only this element's own text, not its children's.
                        String versionString = element.first().ownText();

                        newVersion = versionString;
                    }
                }

            } catch (Exception e) {
                // Network, parse and lookup errors all end as null, which onPostExecute treats as
                // nothing to compare.
                return null;
            }
            return newVersion;

        }


        @Override
        protected void onPostExecute(String s) {
            try {
                super.onPostExecute(s);
                String currentDate = new SimpleDateFormat("dd-MMM-yy").format(Calendar.getInstance().getTime());
                if (s != null && !s.isEmpty()) {

                    // The dialog appears only when the store version is strictly newer; equal or
                    // older versions, or a version that cannot be parsed (caught below), show
                    // nothing.
                    if (compareVersions(currentversion, s) < 0) {

                        update_alert(path, s);

                    }
                }
                Log.d("update", "Current version " + currentversion + "playstore version " + s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Compares dotted version strings number by number and returns -1, 0 or 1. For "1.2" and
     * "1.10", the first parts are both 1 and then 2 < 10, so the result is -1. Missing parts count
     * as 0, so "1.2" equals "1.2.0". A part that is not a number makes Integer.parseInt throw
     * NumberFormatException.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int vb = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    public void update_alert(String path, String versionName) {
        try {
            FragmentManager fm;
            Bundle args;
            args = new Bundle();
            args.putString("path", path);
            args.putString("version", versionName);
            // forceFlag "false" marks the update as optional for VersionUpdateFragment.
            args.putString("forceFlag", "false");
            fm = getActivity().getSupportFragmentManager();

            VersionUpdateFragment fragment;
            fragment = new VersionUpdateFragment();
            fragment.setArguments(args);
            // Not cancelable, so the user can close it only through the dialog's own controls.
            fragment.setCancelable(false);
            fragment.show(fm, "lalpathlab");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear_cart() {
        // Skipped when offline. Only when online, the stored session value is posted to the
        // appStart endpoint; the reply and any failure are only logged.
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {
                JSONObject paramters = new JSONObject();

                paramters.put("session", PreferenceUtil.getString(getActivity(), "session"));
                Log.e("app_start_session", paramters.toString());
                StringEntity entity = null;
                try {
                    entity = new StringEntity(paramters.toString());
                    entity.setContentType(new BasicHeader("Content-Type",
                            "application/json"));
                    AsyncHttpClient client = new AsyncHttpClient();
                    client.post(getActivity(), "https://labportal.example/api/publish/appStart", entity, "application/json", new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                            Log.e("clear_cart", new String(bytes));
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
                            Log.e("clear_session", String.valueOf(error.getMessage()));
                        }
                    });
                } catch (Exception e) {

                }

            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 0) {
            // Only the first result is checked, and that is fine location in the order of the
            // request, so the lab locator opens only when fine location is granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(getActivity(), FindLabLocationActivity.class));
            }
        }
    }

}
