/*
 * Shows the tests in the cart as rows of colored name chips so that components repeated across
 * tests stand out, and lets the user either remove the duplicates or go on to booking.
 * initializeView parses the "testdetails" JSON argument twice: first into lists, the per-test name
 * sets that setcolor counts against, then into rows built by addview, which colors each chip and
 * hands the chips to populateViews to wrap them across lines. The optimize action posts the stored
 * session to the server and passes the reply to the host activity through the CartRefreshListener
 * captured in onAttach.
 */
package zalberen.com.zalberen.TestBooking.Ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.protocol.HTTP;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.PatientDetailFragment;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CartRefreshListener;
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity;

public class DuplicateTestFragment extends BaseFragment implements View.OnClickListener,
        CartRefreshListener {


    LinearLayout layout_compparent,
            layout_testname;
    TextView tv_optimize,
            tv_no,
            tv_initcost,
            tv_savings,
            tv_cart_title,
            tv_initcost_title;


    /**
     * Scratch list of chip wrappers shared by both addview methods; each call clears it and
     * refills it for the single row being built.
     */
    ArrayList<LinearLayout> views = new ArrayList<LinearLayout>();
    /**
     * One list of non-empty component names per test, in JSON order; filled by the first pass of
     * initializeView and read by setcolor.
     */
    ArrayList<ArrayList<String>> lists = new ArrayList<ArrayList<String>>();

    /**
     * Set in onAttach from the host activity and called when the optimize request succeeds.
     */
    CartRefreshListener mListener;
    /**
     * 0 until the first "Tests" row has shown its heading, then 1 so later "Tests" rows hide
     * theirs.
     */
    int testflag = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Applies the language saved in preferences to the default locale and to the activity's
        // resources before inflating, so strings loaded from R.string below resolve in that
        // language.
        String lang = PreferenceUtil.getLANGUAGE(getContext());
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources()
                .updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

        View view = inflater.inflate(R.layout.duplicatetests_fragment, container, false);
        // initializeView must run before setCustomFont, since setCustomFont sets typefaces on the
        // TextView fields that initializeView looks up.
        initializeView(view);
        setCustomFont();
        return view;
    }

    @Override
    public void updateTilte() {
        super.updateTilte();
        ((BaseActivity) getActivity()).setTitle(getString(R.string.duplicatetest) + "red");

    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).setTitle(getString(R.string.duplicatetest) + "red");

    }


    public void initializeView(View view) {
        layout_compparent = (LinearLayout) view.findViewById(R.id.layout_parenttest);
        tv_no = (TextView) view.findViewById(R.id.tv_no);
        tv_optimize = (TextView) view.findViewById(R.id.tv_optimizie);
        tv_initcost = (TextView) view.findViewById(R.id.tv_initcost);
        tv_savings = (TextView) view.findViewById(R.id.tv_savings);
        tv_cart_title = (TextView) view.findViewById(R.id.tv_cart_title);
        tv_initcost_title = (TextView) view.findViewById(R.id.tv_initcost_title);

        Bundle bundle = getArguments();
        // Both are reset because this method rebuilds its state from scratch: lists feeds
        // setcolor, and testflag decides which "Tests" row keeps its heading.
        lists.clear();
        testflag = 0;
        // A JSONException stops the parse, leaving the rows added so far and possibly leaving the
        // cost and savings text unset.
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("testdetails"));
            JSONArray jsonArray = jsonObject.getJSONArray("TestDetails");

            // First pass: collect each test's non-empty component names, so that setcolor can
            // count a name across all tests before any chip is colored.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                JSONArray array = object.getJSONArray("TestComponents");
                ArrayList<String> list = new ArrayList<>();

                for (int k = 0; k < array.length(); k++) {
                    JSONObject component = array.getJSONObject(k);
                    if (!component.getString("Name").equalsIgnoreCase(""))
                        list.add(component.getString("Name"));


                }


                lists.add(list);


            }

            // Second pass builds the rows. A test named "tests" in any case gets one row per
            // non-empty component, each holding a single chip; any other test gets one row holding
            // all of its non-empty components. For example, a "Tests" entry with components A and
            // B yields two rows, and only the first is titled.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                JSONArray array = object.getJSONArray("TestComponents");
                String testname = object.getString("TestName");
                ArrayList<String> list = new ArrayList<>();


                for (int k = 0; k < array.length(); k++) {
                    JSONObject component = array.getJSONObject(k);

                    if (!component.getString("Name").equalsIgnoreCase("") && testname.equalsIgnoreCase("tests")) {

                        // Reusing the same list works because addview reads it fully into chips
                        // before returning.
                        list.clear();
                        list.add(component.getString("Name"));
                        addview(testname, list, i);

                    } else {
                        if (!component.getString("Name").equalsIgnoreCase(""))
                            list.add(component.getString("Name"));

                    }

                }
                // Rows for ordinary tests are added after the component loop, so a test whose
                // names are all empty still gets a titled row with no chips.
                if (!testname.equalsIgnoreCase("tests")) {
                    addview(testname, list, i);
                }
            }
            // Shown as label=amount, e.g. "Initial Cost" and "500" give "Initial Cost=500".
            tv_initcost.setText(jsonObject.getString("Initial_Cost") + "=" + jsonObject.getString("Initial_Cost_Amount"));
            // The savings line uses colortext so only the amount is drawn in red.
            tv_savings.setText(colortext(jsonObject.getString("Your_Saving"), jsonObject.getString("Your_Saving_Amount")));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        tv_optimize.setOnClickListener(this);
        tv_no.setOnClickListener(this);
    }

    @Override
    public void onRefresh(String message) {

    }


    @Override
    public void onClick(View view) {
        // tv_optimizie sends the remove-duplicates request; tv_no skips it and continues to
        // booking.
        switch (view.getId()) {
            case R.id.tv_optimizie:
                optimize_cart();
                break;
            case R.id.tv_no:
                // A logged-in user goes to the patient detail screen; otherwise LoginActivity
                // opens with "cart_detail" set to "booking_preview".
                if (PreferenceUtil.getLoginStatus(getActivity()))
                    setFragment(new PatientDetailFragment(), "booking_preview");
                else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("cart_detail", "booking_preview");
                    startActivity(intent);
                }

                break;
        }
    }


    /**
     * Builds one titled row of chips for the given names and appends it to layout_compparent.
     * position is the test's index in the JSON, which setcolor uses to choose grey or red for
     * repeated names; every row from one "Tests" entry shares that index.
     */
    public void addview(String testname, ArrayList<String> list, int position) {

        views.clear();

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.layout_testcomponents, null);
        TextView tv_name = (TextView) rowView.findViewById(R.id.tv_testname);
        LinearLayout layout_components = (LinearLayout) rowView.findViewById(R.id.layout_components);
        Typeface typeface = FontUtil.getFontStyle(getContext());


        tv_name.setTypeface(typeface);

        // Only the first "Tests" row shows its heading; later "Tests" rows hide the title
        // entirely, and other tests always show their own name.
        if (testname.equalsIgnoreCase("Tests") && testflag == 0) {
            tv_name.setText(testname);
            testflag = 1;
        } else if (testname.equalsIgnoreCase("Tests") && testflag == 1) {
            tv_name.setVisibility(View.GONE);
        } else if (!testname.equalsIgnoreCase("Tests")) {
            tv_name.setText(testname);
        }


        for (int i = 0; i < list.size(); i++) {

            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            LinearLayout Ima2 = new LinearLayout(getActivity());
            Ima2.setPadding(1, 1, 1, 1);


            TextView textView = new TextView(getActivity());
            textView.setTypeface(typeface);
            textView.setText(list.get(i));
            textView.setTextSize(10);
            textView.setPadding(10, 10, 10, 10);
            textView.setLayoutParams(params);

            // Red and grey mark a name found more than once across all tests, green a name found
            // only once; see setcolor.
            if (setcolor(list.get(i), position).equalsIgnoreCase("red"))
                textView.setBackground(getResources().getDrawable(R.drawable.gradient_red));
            else if (setcolor(list.get(i), position).equalsIgnoreCase("grey"))
                textView.setBackground(getResources().getDrawable(R.drawable.gradient_grey));

            else
                textView.setBackground(getResources().getDrawable(R.drawable.gradient_green));


            Ima2.addView(textView);
            views.add(Ima2);
        }
        // The chips are laid out into wrapped rows inside the row's component area before the row
        // joins the parent.
        populateViews(layout_components, views);
        layout_compparent.addView(rowView);

    }


    public void addchildview(LinearLayout layout_child) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childview = inflater.inflate(R.layout.layout_childtest_components, null);
        layout_child.addView(childview);
    }


    /**
     * Lays the chips into horizontal rows stacked in a vertical layout, starting a new row when
     * the summed chip widths reach limit, which gives the wrapping that a single LinearLayout
     * lacks.
     */
    private void populateViews(LinearLayout layout, ArrayList<LinearLayout> Ima1) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float tvsize = displayMetrics.widthPixels;


        layout.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.removeAllViews();
        Log.e("width", tvsize + "__" + layout.getMeasuredWidth());
        // The space for chips is the screen width minus the layout's current measured width minus
        // a fixed 150 px. E.g. on a 1080 px screen with the layout measuring 0, limit is 930.
        int limit = (int) tvsize - layout.getMeasuredWidth() - 150;


        int rowViewWidth = 0;


        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.LEFT);
        row.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < Ima1.size(); i++) {

            LinearLayout view = new LinearLayout(getContext());
            view.setOrientation(LinearLayout.HORIZONTAL);
            view.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            // measure(0, 0) passes UNSPECIFIED specs, so each chip reports its natural width for
            // the running total.
            Ima1.get(i).measure(0, 0);


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Ima1.get(i).getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(2, 2, 2, 2);
            view.addView(Ima1.get(i), params);
            view.measure(0, 0);
            rowViewWidth += Ima1.get(i).getMeasuredWidth();

            // Start a new row once the accumulated width exceeds the available space
            if (rowViewWidth >= limit) {
                // The chip that crosses the limit moves to the new row. With limit 930 and chips
                // of 400, 400 and 200, the total goes 400, 800, 1000, so the first two share a
                // row, and the third starts row two with the total reset to its wrapper's width. A
                // first chip already past the limit leaves an empty row above it.
                layout.addView(row);

                row = new LinearLayout(getContext());
                row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.LEFT);
                row.addView(view, new LinearLayout.LayoutParams(
                        view.getMeasuredWidth(), view.getMeasuredHeight()));
                rowViewWidth = view.getMeasuredWidth();

                continue;
            }
            row.addView(view);
        }
        // Adds the last, partly filled row; with no chips at all this adds one empty row.
        layout.addView(row);
    }


    /**
     * Returns "text = color" with only the appended value in red. E.g. ("Your saving", "200")
     * gives "Your saving = 200", and the span covers indexes 14 to 17, the "200".
     */
    public SpannableStringBuilder colortext(String text, String color) {

        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append(text + " = ");

        // Set the start index of color specific text
        int startIndex = str.length();

        // Append one color specific text
        str.append(color);

        // Set the end index of color specific text
        int endIndex = str.length();
        str.setSpan(new ForegroundColorSpan(Color.RED),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }


    /**
     * Builds a row with a fixed title and fixed chip labels, all grey, through the same
     * populateViews path; it reads neither lists nor the fragment arguments.
     */
    public void addview() {

        views.clear();

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.layout_testcomponents, null);
        TextView tv_name = (TextView) rowView.findViewById(R.id.tv_testname);
        LinearLayout layout_components = (LinearLayout) rowView.findViewById(R.id.layout_components);
        Typeface typeface = FontUtil.getFontStyle(getContext());
        tv_name.setTypeface(typeface);

        tv_name.setText("Glucose Fasting");
        String[] arr = {"abvjgc", "gjdef", "ghjghhi", "jfghkl", "abcjjhg", "dhffef", "gbgfjhhi", "jhjghjgkl", "gjhgabc", "def", "ghi", "jkl", "abc", "def", "ghi", "jkl", "abc", "def", "ghi", "jkl"};


        for (int i = 0; i < arr.length; i++) {

            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            LinearLayout Ima2 = new LinearLayout(getActivity());
            Ima2.setPadding(1, 1, 1, 1);


            TextView textView = new TextView(getActivity());
            textView.setTypeface(typeface);
            textView.setText(arr[i]);
            textView.setTextSize(12);
            textView.setPadding(10, 10, 10, 10);
            textView.setLayoutParams(params);
            textView.setBackground(getResources().getDrawable(R.drawable.gradient_grey));

            Ima2.addView(textView);
            views.add(Ima2);
        }
        populateViews(layout_components, views);
        layout_compparent.addView(rowView);

    }


    public void adddata() {


    }


    /**
     * Counts how often the name appears in all tests' lists, ignoring case, counting repeats
     * within one test too. Count above 1 gives grey when the row belongs to test 0 and red
     * otherwise; count 1 gives green. E.g. "Glucose" in tests 0 and 2 is grey in test 0's row and
     * red in test 2's.
     */
    public String setcolor(String text, int position) {
        int count = 0;

        for (int i = 0; i < lists.size(); i++) {
            for (int j = 0; j < lists.get(i).size(); j++) {
                if (lists.get(i).get(j).equalsIgnoreCase(text)) {

                    count += 1;
                }
            }
        }
        String color = "";
        if (count > 1) {
            if (position == 0)
                color = "grey";
            else
                color = "red";
        } else
            color = "green";

        return color;
    }


    public void optimize_cart() {

        // Without a connection the method returns at once, showing no dialog or message.
        if (NetworkUtil.checkInternetConnection(getActivity())) {

            try {
                // The progress dialog is shown before the request, and both callbacks dismiss it.
                ProgressHUD.showDialog(getActivity(), "", false);
                AsyncHttpClient client = new AsyncHttpClient();
                JSONObject jsonObject = new JSONObject();
                // The request body is a single JSON object holding the stored "session" value.
                jsonObject.put("session", PreferenceUtil.getString(getActivity(), "session"));
                StringEntity entity = new StringEntity(jsonObject.toString());
                entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                client.post(getActivity(), "https://lab.example/api/publish/onCartDuplicateTestRemove", entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        ProgressHUD.dismissDialog();
                        String response = new String(responseBody);
                        Log.e("response", response);
                        try {
                            // The raw response goes to the host activity, then the fragment is
                            // popped. Any exception here, e.g. getActivity() returning null after
                            // detaching, is caught and ignored, so the screen then stays open.
                            mListener.onRefresh(response);
                            getActivity().onBackPressed();
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        ProgressHUD.dismissDialog();
                        Log.e("error", error.toString());

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }


    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mListener = (CartRefreshListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
        }
    }


    /**
     * Applies the regular app typeface to the labels and buttons and the bold one to the savings
     * line; it needs the fields set by initializeView.
     */
    public void setCustomFont() {
        Typeface typeface = FontUtil.getFontStyle(getContext());
        Typeface bold_typeface = FontUtil.getBoldFontStyle(getContext());
        tv_initcost.setTypeface(typeface);
        tv_no.setTypeface(typeface);
        tv_savings.setTypeface(bold_typeface);
        tv_optimize.setTypeface(typeface);
        tv_initcost_title.setTypeface(typeface);
        tv_cart_title.setTypeface(typeface);
    }

}
