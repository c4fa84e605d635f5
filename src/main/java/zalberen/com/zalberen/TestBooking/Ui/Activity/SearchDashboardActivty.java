/*
 * Runs a search screen for lab and radiology tests. Typed text of two or more characters sends a
 * suggestion request. The ten quick-pick chips, the search row and the keyboard's search key each
 * open SearchNewActivity with a search term. Suggestion responses come back in handleResponse, are
 * parsed into searched_list and drawn as rows by addItemRow inside a scroll panel. Tapping a row
 * copies it into saveSearchModel and then sends a save-search request. When that request answers,
 * handleResponse uses the stored copy's category to open a lab location, test detail or radiology
 * screen.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.Utility;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.LabLocations.Ui.Activity.FindLabLocationActivity;
import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.Main.Controler.RequestController;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.Radiology.Activity.BookRadiologyTest;
import zalberen.com.zalberen.TestBooking.Ui.Models.SearchDataModel;

public class SearchDashboardActivty extends BaseActivity implements View.OnClickListener, IScreen {
    TextView btnBack;
    EditText edtSearch;
    TextView tvCvc, tvLipid, tvLft, tvTsh, tvThyroid, tvKft, tvVitaminD, tvUrine, tvHiv, tvHcv,tv_topsearch;
    /**
     * Identifier from the latest accepted suggestion response, sent with every save-search
     * request; optString makes it an empty string when the response lacks it.
     */
    String response_uid;
    LinearLayout ll_items,relaySearch;
    ImageView iv_back;
    ScrollView sv_items;

    /**
     * Copy of the last tapped row. It is written just before the save-search request and read when
     * that response arrives to pick the next screen, and it stays null until a row is tapped.
     */
    SearchDataModel saveSearchModel;

    /**
     * Bundle key under which the radiology-test branch records where the request came from.
     */
    private static final String REQUEST_PAGE = "request_page";
    /**
     * Rows from the latest accepted suggestion response; cleared and refilled on each one, then
     * rendered in order.
     */
    ArrayList<SearchDataModel> searched_list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language is applied to the default locale and the base resources before
        // setContentView, so the layout inflates with strings in that language rather than the
        // previous locale.
        String language = PreferenceUtil.getLANGUAGE(SearchDashboardActivty.this);
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_search_dasboard);



        // Both btn_back and iv_back only finish the activity.
        btnBack = (TextView) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                finish();
            }
        });
        initializeView();


        // Asks for the soft keyboard to be shown whenever this window takes input focus, so typing
        // can start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Runs after initializeView because it sets typefaces on the views that method looks up;
        // calling it first would hit null fields.
        setCustomFont();
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            openSearchResultForSearchTerm(((TextView) v).getText().toString());
        }
    }


    @Override
    public void init() {

    }

    @Override
    public void onResume() {
        // Logs the screen view on every resume, including returns from the result screens opened
        // here.
        super.onResume();
        GoogleAnalytics.logScreen("Search Results");
    }

    @Override
    public void setDateToView() {

    }

    /**
     * Looks up every view and wires all listeners. ll_items and sv_items must be found before any
     * suggestion response arrives, since handleResponse writes into them.
     */
    private void initializeView() {
        edtSearch = (EditText) findViewById(R.id.edt_search);
        tvCvc = (TextView) findViewById(R.id.tv_cvc);
        tvLipid = (TextView) findViewById(R.id.tv_lipd);
        tvLft = (TextView) findViewById(R.id.tv_lft);
        tvTsh = (TextView) findViewById(R.id.tv_tsh);
        tvThyroid = (TextView) findViewById(R.id.tv_thyroid);
        tvKft = (TextView) findViewById(R.id.tv_kft);
        tvVitaminD = (TextView) findViewById(R.id.tv_vitamind);
        tvUrine = (TextView) findViewById(R.id.tv_urine);
        tvHiv = (TextView) findViewById(R.id.tv_hiv);
        tvHcv = (TextView) findViewById(R.id.tv_hcv);
        ll_items = (LinearLayout) findViewById(R.id.ll_searchitems);
        sv_items=(ScrollView)findViewById(R.id.sv_list) ;
        relaySearch=(LinearLayout)findViewById(R.id.relay_first);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        tv_topsearch=(TextView)findViewById(R.id.tv_topsearch);

        relaySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or all-space input does nothing; otherwise the trimmed text is searched.
                if(edtSearch.getText().toString().trim().length()>0){
                    openSearchResultForSearchTerm(edtSearch.getText().toString().trim());

                }
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action with non-blank text is consumed, after hiding the
                // keyboard. Any other action, or a blank field, returns false so the editor keeps
                // its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(edtSearch.getText().toString().trim().length()>0){
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                        openSearchResultForSearchTerm(edtSearch.getText().toString().trim());

                        return true;
                    }
                }
                return false;
            }
        });


        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchtext = s.toString();


            }

            @Override
            public void afterTextChanged(Editable s) {

                String searchtext = s.toString();
                LogUtil.showErrorLog("string",searchtext);


                if (searchtext.length() > 1) {

                    // Requests start at two characters, counted before trimming, so a space plus
                    // one letter also qualifies. Each edit sends a new request, and every response
                    // comes back through handleResponse under this path plus the text it was asked
                    // for.
                    new RequestController().elasticsearch(getApplicationContext(), SearchDashboardActivty.this, searchtext, "/searchtestcenterV1/" + searchtext);
                }else {
                    // Below two characters the old rows are removed and the panel hidden. For
                    // example, deleting "ab" back to "a" clears the list instead of leaving
                    // suggestions for "ab".
                    ll_items.removeAllViews();
                    sv_items.setVisibility(View.GONE);
                }


            }
        });
        tvCvc.setOnClickListener(this);
        tvLipid.setOnClickListener(this);
        tvLft.setOnClickListener(this);
        tvTsh.setOnClickListener(this);
        tvThyroid.setOnClickListener(this);
        tvKft.setOnClickListener(this);
        tvVitaminD.setOnClickListener(this);
        tvUrine.setOnClickListener(this);
        tvHiv.setOnClickListener(this);
        tvHcv.setOnClickListener(this);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The term is trimmed here as well, so chip text and typed input reach SearchNewActivity in
     * the same form.
     */
    void openSearchResultForSearchTerm(String searchTerm) {


        Intent intent = new Intent(SearchDashboardActivty.this, SearchNewActivity.class);
        intent.putExtra("search_key", searchTerm.trim());
        startActivity(intent);
    }

    @Override
    public void handleResponse(String response, String url) {

        // Both requests answer through this one callback, so the path string is what tells a
        // suggestion response from a save-search response. It must match the path passed to the
        // request exactly, apart from case. A suggestion response counts only while the field
        // still holds the text it was asked for, so a late answer to an older query is dropped.
        if (url.equalsIgnoreCase("/searchtestcenterV1/" + edtSearch.getText().toString())) {
            try {
                searched_list.clear();
                // A parse failure skips the redraw below, so the old rows and panel stay on screen
                // while searched_list is already cleared or only partly refilled.
                JSONObject jObj = new JSONObject(response);
                response_uid = jObj.optString("response_uid");
                // getJSONArray throws when "result" is missing or not an array, which lands in the
                // catch; fields inside each entry use optString, so a missing field becomes an
                // empty string.
                JSONArray result_arr = jObj.getJSONArray("result");
                boolean show_panel = false;


                for (int i = 0; i < result_arr.length(); i++) {
                    JSONObject centerObj = result_arr.getJSONObject(i);

                    // Only these four categories, compared ignoring case, become rows, and any
                    // other entry is skipped but still counts toward showing the panel. For
                    // example, a result holding one entry of another category gives zero rows and
                    // a visible, empty panel.
                    if(centerObj.optString("category").equalsIgnoreCase("PathologyTest")){

                        SearchDataModel newSearchModel=new SearchDataModel(centerObj.optString("label"),centerObj.optString("category"),centerObj.optString("id"),centerObj.optString("city"));
                        searched_list.add(newSearchModel);

                    }else if(centerObj.optString("category").equalsIgnoreCase("PathologyLocation")){
                        SearchDataModel newSearchModel=new SearchDataModel(centerObj.optString("label"),centerObj.optString("category"),centerObj.optString("id"),centerObj.optString("city"));
                        searched_list.add(newSearchModel);

                    }else if(centerObj.optString("category").equalsIgnoreCase("RadiologyLocation")){
                        SearchDataModel newSearchModel=new SearchDataModel(centerObj.optString("label"),centerObj.optString("category"),centerObj.optString("id"),centerObj.optString("city"));
                        searched_list.add(newSearchModel);

                    }else if(centerObj.optString("category").equalsIgnoreCase("RadiologyTest")){
                        SearchDataModel newSearchModel=new SearchDataModel(centerObj.optString("label"),centerObj.optString("category"),centerObj.optString("id"),centerObj.optString("city"));
                        searched_list.add(newSearchModel);

                    }

                    // the panel is shown whenever the result array has any entry
                    show_panel = true;
                }

                // Old rows are removed before the new ones are added, so the panel reflects only
                // this response.
                ll_items.removeAllViews();
               for(SearchDataModel searchDataModels:searched_list)
               {
                   addItemRow(searchDataModels);

               }


                if (show_panel == true)
                    sv_items.setVisibility(View.VISIBLE);
                else
                    sv_items.setVisibility(View.GONE);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equalsIgnoreCase("/SaveSearchV1")) {
            // Dismisses the progress dialog shown when the row was tapped. A stored category
            // outside the four opens nothing and leaves the user here.
            ProgressHUD.dismissDialog();
            // Reads saveSearchModel, so this branch relies on a row tap having set it before its
            // request was sent.
            if(saveSearchModel.getCategory().equalsIgnoreCase("PathologyLocation")){

                Intent locationIntent=new Intent(this, FindLabLocationActivity.class);
                locationIntent.putExtra("cart_detail","centers_location_detail_fragment");
                Bundle location_detailBundle=new Bundle();
                location_detailBundle.putString("location_id", saveSearchModel.getId());
                locationIntent.putExtra("bundle",location_detailBundle);
                startActivity(locationIntent);

            }else if(saveSearchModel.getCategory().equalsIgnoreCase("PathologyTest")){
                // Only the city id from stored settings and the test id are filled in; other model
                // fields keep whatever defaults the model sets.
                TestListModel testListModel = new TestListModel();

                testListModel.setCityid(Utility.getCityID(this));
                testListModel.setTID(saveSearchModel.getId());

                Intent intent = new Intent(this, TestDetailActivity.class);
                intent.putExtra("test_detail_model", testListModel);
                startActivity(intent);
            }else if(saveSearchModel.getCategory().equalsIgnoreCase("RadiologyLocation")){
                // Radiology centres and radiology tests both open BookRadiologyTest, and the
                // cart_detail value tells which detail to show. The centre path also passes the
                // row's city; the test path passes an empty cid and the ELASTIC_SEARCH source
                // marker.
                Intent intent=new Intent(this, BookRadiologyTest.class);
                Bundle bundle=new Bundle();
                bundle.putString("cart_detail","radiology_centerdetail");
                bundle.putString("centerId", saveSearchModel.getId());
                bundle.putString("city", saveSearchModel.getCity());
                intent.putExtras(bundle);
                startActivity(intent);
            }else if(saveSearchModel.getCategory().equalsIgnoreCase("RadiologyTest")){

                Intent intent = new Intent(this, BookRadiologyTest.class);
                Bundle arguments = new Bundle();
                arguments.putString("cart_detail", "radiology_testdetails");
                arguments.putString("cid", "");
                arguments.putString("tid", saveSearchModel.getId());
                arguments.putString(REQUEST_PAGE, "ELASTIC_SEARCH");
                intent.putExtras(arguments);
                startActivity(intent);
            }
        }



    }

    @Override
    public void handleErrorMessage(Object message) {
        // Called for a failure of either request, so it dismisses any progress dialog and hides
        // the suggestion panel; the rows inside ll_items are left in place.
        ProgressHUD.dismissDialog();

        sv_items.setVisibility(View.GONE);

    }

    /**
     * Inflates one row per model with an icon chosen by category. Both location kinds share the
     * location icon, and a category outside the four gets no icon. The row is appended, so rows
     * appear in list order.
     */
    public void addItemRow(final SearchDataModel searchDataModel){
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = vi.inflate(R.layout.layout_autocomplete_row, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_name);
        tv_title.setText(searchDataModel.getLabel());
        if(searchDataModel.getCategory().equalsIgnoreCase("PathologyTest")){
            tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_search_test, 0, 0, 0);
        }
        else if(searchDataModel.getCategory().equalsIgnoreCase("PathologyLocation")){
            tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_search_location, 0, 0, 0);
        }
        else if(searchDataModel.getCategory().equalsIgnoreCase("RadiologyLocation")){
            tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_search_location, 0, 0, 0);
        }
        else if(searchDataModel.getCategory().equalsIgnoreCase("RadiologyTest")){
            tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_search_radiology, 0, 0, 0);
        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the tap is ignored silently: no dialog, no request.
                if (NetworkUtil.checkInternetConnection(getApplicationContext())) {
                    ProgressHUD.showDialog(SearchDashboardActivty.this, "", false);
                    // Stores a fresh copy of the tapped row, set before the request so the
                    // response branch can read it.
                    saveSearchModel = new SearchDataModel(searchDataModel.getLabel(), searchDataModel.getCategory(), searchDataModel.getId(), searchDataModel.getCity());
                    // Both calls pass the same arguments except the one after response_uid: a
                    // logged-in user sends the stored token, and otherwise the session string is
                    // sent there too.
                    if (PreferenceUtil.getLoginStatus(getApplicationContext())) {

                        new RequestController().savesearch(getApplicationContext(), SearchDashboardActivty.this, PreferenceUtil.getString(getApplicationContext(), "session"), searchDataModel.getId(), searchDataModel.getCategory(), searchDataModel.getLabel(), response_uid, PreferenceUtil.getToken(getApplicationContext()), "/SaveSearchV1");
                    } else {
                        new RequestController().savesearch(getApplicationContext(), SearchDashboardActivty.this, PreferenceUtil.getString(getApplicationContext(), "session"), searchDataModel.getId(), searchDataModel.getCategory(), searchDataModel.getLabel(), response_uid, PreferenceUtil.getString(getApplicationContext(), "session"), "/SaveSearchV1");
                    }
                }
            }
        });

        tv_title.setTypeface(FontUtil.getFontStyle(SearchDashboardActivty.this));

        ll_items.addView(view);
    }

    /**
     * Applies the single app font to the search field, the ten chips and the top heading;
     * suggestion rows get theirs in addItemRow as they are created.
     */
    public void setCustomFont() {
        final Typeface buttonTypeFace = FontUtil.getFontStyle(SearchDashboardActivty.this);
        edtSearch.setTypeface(buttonTypeFace);
        tvCvc.setTypeface(buttonTypeFace);
        tvHcv.setTypeface(buttonTypeFace);
        tvHiv.setTypeface(buttonTypeFace);
        tvKft.setTypeface(buttonTypeFace);
        tvLft.setTypeface(buttonTypeFace);
        tvLipid.setTypeface(buttonTypeFace);
        tvThyroid.setTypeface(buttonTypeFace);
        tvTsh.setTypeface(buttonTypeFace);
        tvUrine.setTypeface(buttonTypeFace);
        tvVitaminD.setTypeface(buttonTypeFace);
        tv_topsearch.setTypeface(buttonTypeFace);

    }


    /**
     * ArrayAdapter of labels over the list passed to its constructor. It keeps that list by
     * reference, so later changes to the caller's list show up in getCount and getItem.
     */
    class AutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {
        Context mContext;
        int mResource;
        ArrayList<SearchDataModel> searchDataModelsl;



        public AutoCompleteAdapter(Context context, int textViewResourceId, ArrayList<SearchDataModel> searchDataModelsl) {
            super(context, textViewResourceId);
            mContext = context;
            mResource = textViewResourceId;



            this.searchDataModelsl = searchDataModelsl;

            LogUtil.showErrorLog("init","iniytt");
        }

        @Override
        public int getCount() {
            LogUtil.showErrorLog("init",searched_list.size()+"jb");
            // The count comes from the adapter's own list, while the log line above reports the
            // size of the activity's searched_list.
            return searchDataModelsl.size();
        }

        @Override
        public String getItem(int position) {
            // Each position maps to the label of the model at that index; an index at or past the
            // list size throws from ArrayList.get.
            return searchDataModelsl.get(position).getLabel();

        }


        @Override
        public Filter getFilter()
        {
            Filter filter = new Filter()
            {
                @Override
                protected FilterResults performFiltering(CharSequence chars)
                {
                    // No matching is done. Any non-null input returns the whole list and its size,
                    // while null input returns empty results with a count of zero.
                    FilterResults filterResults = new FilterResults();
                    LogUtil.showErrorLog("size",searched_list.size()+"bvnmb");
                    if (chars != null)
                    {
                        filterResults.values = searchDataModelsl;
                        filterResults.count = searchDataModelsl.size();

                        LogUtil.showErrorLog("size",filterResults.count+"");
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults results)
                {

                    // A non-empty result refreshes the attached views; a null result or a count of
                    // zero marks the data invalid instead.
                    if (results != null && results.count > 0)
                    {
                        notifyDataSetChanged();
                    } else
                    {
                        notifyDataSetInvalidated();

                    }


                }
            };
            return filter;
        }
    }
}
