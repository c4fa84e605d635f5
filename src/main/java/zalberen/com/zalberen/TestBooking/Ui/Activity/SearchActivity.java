/*
 * Runs a server search for the key passed in the intent and lists the results. Tapping a result
 * opens either a test's detail screen or a lab location screen. The request is started from
 * initializeView during onCreate, so it runs once per screen creation. Its "/mainsearch" reply in
 * handleResponse fills a new list and adapter. The activity itself is the SearchListListener
 * handed to the adapter, so item taps come back to onClickSearchItem.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.ui.ProgressHUD;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import zalberen.com.zalberen.LabLocations.Ui.Activity.FindLabLocationActivity;
import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.Main.Adapter.SearchAdapter;
import zalberen.com.zalberen.Main.Controler.RequestController;
import zalberen.com.zalberen.Main.Listeners.SearchListListener;
import zalberen.com.zalberen.Main.Model.SearchResponseModel;
import zalberen.com.zalberen.Main.Model.SearchResult;
import zalberen.com.zalberen.R;

public class SearchActivity extends BaseActivity implements IScreen, SearchListListener {
    ImageView btnBack;
    TextView titleTxtView;
    String searchKey;
    RecyclerView recyclerTestList;
    ArrayList<SearchResult> searchResult;
    SearchAdapter searchAdapter;
    TextView tvNoItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String language = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_search_list_layout);

        btnBack = findViewById(R.id.btn_back);
        titleTxtView = findViewById(R.id.title_txt_view);
        titleTxtView.setText(R.string.searchresults);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // getStringExtra returns null when the extra is absent rather than throwing, so
            // searchKey can be null when the request is sent.
            searchKey = getIntent().getStringExtra("search_key");
        } catch (Exception e) {
            searchKey = "";
        }
        // initializeView sends the request, so searchKey has to be read before this call.
        initializeView();
        setViewData();
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Search Results");
        GoogleAnalytics.logEvent("Header", "Search", "click");
    }

    private void initializeView() {
        recyclerTestList = findViewById(R.id.recycler_test_list);
        tvNoItems = findViewById(R.id.tv_noItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerTestList.setLayoutManager(layoutManager);
        // Without a connection only a toast appears. The list stays empty and the no-items text
        // keeps its layout visibility.
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            RequestController requestController = new RequestController();
            requestController.search(this, this, searchKey, "/mainsearch");
        } else {
            ToastUtil.showToastShort(this, getString(R.string.no_netwok_msg));
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void handleResponse(String responseData, String url) {
        ProgressHUD.dismissDialog();
        if (url.equalsIgnoreCase("/mainsearch")) {
            SearchResponseModel searchResponseModel = new Gson().fromJson(responseData, SearchResponseModel.class);
            // Each reply builds a fresh list and a new adapter instead of updating the old ones.
            searchResult = new ArrayList<>();
            // Example: a reply with three results copies all three into searchResult in order and
            // shows the list. Zero results hide the list and show the no-items text.
            if (searchResponseModel.getSearchResult().length > 0) {
                recyclerTestList.setVisibility(View.VISIBLE);
                for (int i = 0; i < searchResponseModel.getSearchResult().length; i++) {
                    searchResult.add(searchResponseModel.getSearchResult()[i]);
                }
                searchAdapter = new SearchAdapter(this, searchResult, this);
                recyclerTestList.setAdapter(searchAdapter);
            } else {
                recyclerTestList.setVisibility(View.GONE);
                tvNoItems.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void handleErrorMessage(Object result) {
        ProgressHUD.dismissDialog();
        // result is cast to String, so the controller has to deliver message text here.
        ToastUtil.showToastLong(this, (String) result);
    }

    private void setViewData() {

    }

    @Override
    public void onClickSearchItem(SearchResult searchResult) {
        // Only the type "test" (in any case) goes to the test detail screen. Every other type is
        // treated as a lab location id.
        if (searchResult.getType().equalsIgnoreCase("test")) {
            TestListModel testListModel = new TestListModel();
            // The detail screen receives a model that carries only the saved city id and the
            // result's id.
            testListModel.setCityid(Utility.getCityID(this));
            testListModel.setTID(searchResult.getID());
            Intent intent = new Intent(this, TestDetailActivity.class);
            intent.putExtra("test_detail_model", testListModel);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, FindLabLocationActivity.class);
            // The location id travels in a nested bundle under the "bundle" extra, alongside a
            // "cart_detail" marker string.
            intent.putExtra("cart_detail", "centers_location_detail_fragment");
            Bundle bundle = new Bundle();
            bundle.putString("location_id", searchResult.getID());
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }
    }
}
