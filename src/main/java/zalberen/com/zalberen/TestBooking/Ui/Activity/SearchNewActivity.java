/*
 * Shows the results of a text search and opens the screen for whichever result is tapped. onCreate
 * applies the stored language, reads the "search_key" extra and sends it as the
 * "/searchtestcenterV1" request through RequestController, with this activity as the callback.
 * handleResponse parses the JSON "result" array into four category lists. It then inflates one row
 * per entry into ll_items, grouped in a fixed order (PathologyTest, PathologyLocation,
 * RadiologyLocation, RadiologyTest). Tapping a row copies it into saveSearchModel and posts
 * "/SaveSearchV1"; when that response arrives, the saved category decides which activity starts.
 * The progress dialog shown before each request is dismissed in handleResponse or
 * handleErrorMessage.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.LabLocations.Ui.Activity.FindLabLocationActivity;
import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.Main.Adapter.SearchAdapter;
import zalberen.com.zalberen.Main.Controler.RequestController;
import zalberen.com.zalberen.Main.Listeners.SearchListListener;
import zalberen.com.zalberen.Main.Model.SearchResult;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.Radiology.Activity.BookRadiologyTest;
import zalberen.com.zalberen.TestBooking.Ui.Models.SearchDataModel;

public class SearchNewActivity extends BaseActivity implements IScreen, SearchListListener {
    /**
     * Bundle key that the RadiologyTest navigation sets to "ELASTIC_SEARCH" to tell
     * BookRadiologyTest where the request came from.
     */
    private static final String REQUEST_PAGE = "request_page";
    RecyclerView recyclerTestList;
    SearchAdapter searchAdapter;
    ArrayList<SearchResult> searchResult;
    ImageView btnBack;
    /**
     * Search text taken from the "search_key" extra; it falls back to "" only if reading the extra
     * throws.
     */
    String searchKey;
    TextView tvNoItems;
    TextView titleTxtView;
    /**
     * Taken from the latest search response and passed, unchanged, with every "/SaveSearchV1"
     * request made from a row tap.
     */
    String response_uid;
    /**
     * Parsed results, one list per category; the order in which handleResponse renders these four
     * lists sets the order of the groups on screen.
     */
    ArrayList<SearchDataModel> testArray = new ArrayList<SearchDataModel>();
    ArrayList<SearchDataModel> locationArray = new ArrayList<SearchDataModel>();
    ArrayList<SearchDataModel> radiologylocationArray = new ArrayList<SearchDataModel>();
    ArrayList<SearchDataModel> radiologytestArray = new ArrayList<SearchDataModel>();
    LinearLayout ll_items;
    /**
     * Copy of the tapped row, set only in the row click listener and read when the "/SaveSearchV1"
     * response arrives to choose the destination.
     */
    SearchDataModel saveSearchModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so that the inflated layout and getString
        // calls resolve in the stored language.
        String languageCode = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale=locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_search_new);
        btnBack =(ImageView) findViewById(R.id.btn_back);
        titleTxtView = (TextView)findViewById(R.id.title_txt_view);
        titleTxtView.setText(getString(R.string.searchresults));
        ll_items = (LinearLayout)findViewById(R.id.ll_items);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra returns null, without throwing, when the extra is absent, so in that case
        // searchKey becomes null rather than "".
        try {
            searchKey =  getIntent().getStringExtra("search_key");
        }catch (Exception e){
            searchKey = "";
        }
        // Must run after setContentView because it looks views up by id; it also starts the
        // network request, so results can come back only after this point.
        initializeView();
        setCustomFont();
    }

    private void initializeView() {
        recyclerTestList = (RecyclerView)findViewById(R.id.recycler_test_list);
        tvNoItems = (TextView)findViewById(R.id.tv_noItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this);

        recyclerTestList.setLayoutManager(linearLayoutManager);
          // When offline, no request is sent and no callback runs, so tvNoItems keeps whatever
          // visibility the layout gives it.
          if(NetworkUtil.checkInternetConnection(this)){
              ProgressHUD.showDialog(this,"",false);
            // The path passed here is also the requestType that handleResponse matches to
            // recognise the reply.
            new RequestController().elasticsearch(this,this,searchKey,"/searchtestcenterV1");
        }else{
            ToastUtil.showToastShort(this,getString(R.string.no_netwok_msg));
        }

    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void handleResponse(String response, String requestType) {
        // Only the two known request types are handled; a response of any other type leaves the
        // progress dialog open.
        if(requestType.equalsIgnoreCase("/searchtestcenterV1")){

            ProgressHUD.dismissDialog();
            new Gson();
            // Clears the old rows before the four lists are rendered again.
            ll_items.removeAllViews();
            try {
                JSONObject jsonObject = new JSONObject(response);
                response_uid = jsonObject.optString("response_uid");
                // getJSONArray throws if "result" is missing or is not an array; the catch then
                // skips parsing, and the rendering below still runs on whatever the lists already
                // hold.
                JSONArray data =jsonObject.getJSONArray("result");
                for(int i=0; i<data.length(); i++){
                    JSONObject row = data.getJSONObject(i);
                    String label = row.optString("label");
                    String type = row.optString("category");
                    String id = row.optString("id");
                    String city = row.optString("city");
                    // Categories are matched ignoring case, so "pathologytest" lands in testArray;
                    // a row whose category is missing (optString gives "") or unknown matches no
                    // branch and is dropped.
                    if(row.optString("category").equalsIgnoreCase("PathologyTest")){
                        testArray.add(new SearchDataModel(label,type,id,city));
                    }else  if(row.optString("category").equalsIgnoreCase("PathologyLocation")){
                        locationArray.add(new SearchDataModel(label,type,id,city));
                    }
                    else  if(row.optString("category").equalsIgnoreCase("RadiologyLocation")){
                        radiologylocationArray.add(new SearchDataModel(label,type,id,city));
                    }
                    else  if(row.optString("category").equalsIgnoreCase("RadiologyTest")){
                        radiologytestArray.add(new SearchDataModel(label,type,id,city));
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Stays false only when all four lists are empty, which decides whether the "no items"
            // text is shown.
            Boolean visible=false;
            int i=0;
            for (SearchDataModel customSearchModel : testArray) {
                visible=true;
                // Only the first row of each group carries the category header. For three tests,
                // the first row shows "PathologyTest" and the next two hide the header; each group
                // uses its own counter starting at 0.
                if(i==0) {
                    addItemRow(customSearchModel, true);
                }else{
                    addItemRow(customSearchModel,false);
                }
                i++;
            }
            int j=0;
            for (SearchDataModel customSearchModel : locationArray) {
                visible=true;
                if(j==0) {
                    addItemRow(customSearchModel, true);
                }else{
                    addItemRow(customSearchModel,false);
                }
                j++;
            }
            int k=0;
            for (SearchDataModel customSearchModel : radiologylocationArray) {
                visible=true;
                if(k==0) {
                    addItemRow(customSearchModel, true);
                }else{
                    addItemRow(customSearchModel,false);
                }
                k++;
            } int l=0;
            for (SearchDataModel customSearchModel : radiologytestArray) {
                visible=true;
                if(l==0) {
                    addItemRow(customSearchModel, true);
                }else{
                    addItemRow(customSearchModel,false);
                }
                l++;
            }
            if(!visible){
                tvNoItems.setVisibility(View.VISIBLE);
            }else{
                tvNoItems.setVisibility(View.GONE);
            }
        }else if(requestType.equalsIgnoreCase("/SaveSearchV1")){
            ProgressHUD.dismissDialog();
            // If the category matches none of the four branches, the dialog is dismissed and
            // nothing opens.
            if(saveSearchModel.getCategory().equalsIgnoreCase("PathologyLocation")){
                Intent intent = new Intent(SearchNewActivity.this, FindLabLocationActivity.class );
                intent.putExtra("cart_detail","centers_location_detail_fragment");
                Bundle b = new Bundle();
                b.putString("location_id",saveSearchModel.getId());
                intent.putExtra("bundle", b);
                startActivity(intent);
            }else  if(saveSearchModel.getCategory().equalsIgnoreCase("PathologyTest")){
                // The test detail screen gets the city from Utility.getCityID, not the city that
                // came with the search row.
                TestListModel model = new TestListModel();
                model.setCityid(Utility.getCityID(this));
                model.setTID(saveSearchModel.getId());
                Intent intent = new Intent(SearchNewActivity.this, TestDetailActivity.class);
                intent.putExtra("test_detail_model", model);
                startActivity(intent);
            }else  if(saveSearchModel.getCategory().equalsIgnoreCase("RadiologyLocation")){
                // Radiology centres open BookRadiologyTest with the centre id and the row's city
                // in the extras bundle.
                Intent intent = new Intent(SearchNewActivity.this, BookRadiologyTest.class);
                Bundle b = new Bundle();
                b.putString("cart_detail", "radiology_centerdetail");
                b.putString("centerId", saveSearchModel.getId());
                b.putString("city", saveSearchModel.getCity());
                intent.putExtras(b);
                startActivity(intent);
            }else  if(saveSearchModel.getCategory().equalsIgnoreCase("RadiologyTest")){
                Intent intent = new Intent(SearchNewActivity.this, BookRadiologyTest.class);
                Bundle b = new Bundle();
                b.putString("cart_detail", "radiology_testdetails");
                // No centre is chosen here, so "cid" is sent empty alongside the test id.
                b.putString("cid", "");
                b.putString("tid", saveSearchModel.getId());
                b.putString(REQUEST_PAGE,"ELASTIC_SEARCH");
                intent.putExtras(b);
                startActivity(intent);
            }
        }
    }

    @Override
    public void handleErrorMessage(Object message) {
        // Runs for a failure of either request; the "no items" text appears only when no rows are
        // on screen, so a failed save-search leaves the result list visible.
        ProgressHUD.dismissDialog();
        if(ll_items.getChildCount()==0){
            tvNoItems.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void init() {

    }

    @Override
    public void onClickSearchItem(SearchResult object) {

    }

    /**
     * Inflates one search row, sets its label, optional header and category icon, attaches the tap
     * handler and appends it to ll_items; the caller decides whether the header shows.
     */
    public void addItemRow(final SearchDataModel customSearchModel, boolean addheader){

        LayoutInflater layoutInflater
                = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the row root's own layout_ attributes are not
        // applied; ll_items gives it default layout params in addView.
        View addView = layoutInflater.inflate(R.layout.layout_search_row, null);

        TextView tvHeaderName = (TextView) addView.findViewById(R.id.tv_headername);
        TextView tvRowName = (TextView) addView.findViewById(R.id.tv_rowname);
        ImageView ivIcon = (ImageView) addView.findViewById(R.id.iv_icon);
        tvRowName.setText(customSearchModel.getLabel());

        Typeface normal = FontUtil.getFontStyle(this);
        // The header uses FontUtil's bold style and the row label uses the regular style.
        Typeface light = FontUtil.getBoldFontStyle(this);
        tvHeaderName.setTypeface(light);
        tvRowName.setTypeface(normal);

        if(addheader){
            tvHeaderName.setText(customSearchModel.getCategory());
        }else {
            tvHeaderName.setVisibility(View.GONE);
        }
        // Both location categories share the location icon; an unmatched category keeps the
        // layout's default image.
        if(customSearchModel.getCategory().equalsIgnoreCase("PathologyTest")){
            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_search_test));
        }else  if(customSearchModel.getCategory().equalsIgnoreCase("PathologyLocation")){
            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_search_location));
        }
        else  if(customSearchModel.getCategory().equalsIgnoreCase("RadiologyLocation")){
            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_search_location));
        } else  if(customSearchModel.getCategory().equalsIgnoreCase("RadiologyTest")){
            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_search_radiology));
        }
        // Only the label text is clickable, not the whole row.
        tvRowName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(NetworkUtil.checkInternetConnection(getApplicationContext())){
                    ProgressHUD.showDialog(SearchNewActivity.this,"",false);
                    // Copied before the request is sent so that handleResponse can navigate once
                    // "/SaveSearchV1" returns.
                    saveSearchModel = new SearchDataModel( customSearchModel.getLabel(), customSearchModel.getCategory(), customSearchModel.getId(), customSearchModel.getCity());
                    // The two calls differ only in the second-to-last argument: the stored token
                    // when logged in, otherwise the "session" string again.
                    if(PreferenceUtil.getLoginStatus(getApplicationContext())){
                        new RequestController().savesearch(getApplicationContext(),SearchNewActivity.this,PreferenceUtil.getString(getApplicationContext(), "session"),customSearchModel.getId(),customSearchModel.getCategory(),customSearchModel.getLabel(),response_uid,PreferenceUtil.getToken(getApplicationContext()),"/SaveSearchV1");
                    }else{
                        new RequestController().savesearch(getApplicationContext(),SearchNewActivity.this,PreferenceUtil.getString(getApplicationContext(), "session"),customSearchModel.getId(),customSearchModel.getCategory(),customSearchModel.getLabel(),response_uid,PreferenceUtil.getString(getApplicationContext(), "session"),"/SaveSearchV1");
                    }
                }else{
                    ToastUtil.showToastShort(SearchNewActivity.this,getString(R.string.no_netwok_msg));
                }
            }
        });
        ll_items.addView(addView);
    }
    /**
     * Applies the regular font to the empty-result text and the bold font to the title.
     */
    public void setCustomFont() {
        Typeface normal = FontUtil.getFontStyle(this);
        Typeface light = FontUtil.getBoldFontStyle(this);
        tvNoItems.setTypeface(normal);
        titleTxtView.setTypeface(light);

    }
}
