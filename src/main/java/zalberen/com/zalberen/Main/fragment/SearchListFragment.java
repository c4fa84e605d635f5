/*
 * Runs a search for the key passed in the fragment arguments and lists the results; tapping one
 * opens a test detail screen or the lab-location activity. onCreateView reads the key before
 * initializeView sends it to "/mainsearch", so the request always uses the key from the arguments.
 * handleResponse parses a SearchResponseModel, copies its result array into searchResult and
 * attaches an adapter with this fragment as the click listener. onClickSearchItem picks the
 * destination from the result's type.
 */
package zalberen.com.zalberen.Main.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.NetworkUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.google.gson.Gson;

import java.util.ArrayList;

import zalberen.com.zalberen.LabLocations.Ui.Activity.FindLabLocationActivity;
import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.Main.Adapter.SearchAdapter;
import zalberen.com.zalberen.Main.Controler.RequestController;
import zalberen.com.zalberen.Main.Listeners.SearchListListener;
import zalberen.com.zalberen.Main.Model.SearchResponseModel;
import zalberen.com.zalberen.Main.Model.SearchResult;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.TestDetailFragment;

public class SearchListFragment extends BaseFragment implements IScreen, SearchListListener{
    RecyclerView recyclerTestList;
    SearchAdapter searchAdapter;
    TextView tvNoItems;
    ArrayList<SearchResult> searchResult;
    String searchKey;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_list_layout, container, false);
        // Only an exception, such as having no arguments bundle, falls back to an empty key; a
        // bundle without "search_key" makes getString return null instead.
        try{
            searchKey = getArguments().getString("search_key");
        }catch (Exception e){
            searchKey = "";
        }
        initializeView(rootView);
        setViewData();
        return rootView;
    }

    /**
     * Intentionally empty; the search is started in initializeView.
     */
    private void setViewData() {}

    private void initializeView(View rootView) {

        recyclerTestList = (RecyclerView) rootView.findViewById(R.id.recycler_test_list);
        tvNoItems=(TextView)rootView.findViewById(R.id.tv_noItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerTestList.setLayoutManager(layoutManager);
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            ProgressHUD.showDialog(getActivity(),"",false);
            RequestController requestController = new RequestController();
            // Sends the key read in onCreateView; the reply is matched on "/mainsearch" in
            // handleResponse.
            requestController.search(getActivity(), SearchListFragment.this, searchKey, "/mainsearch");
        } else {
            // Without a connection only a toast appears and the list stays as laid out.
            ToastUtil.showToastShort(getActivity(), getString(R.string.no_netwok_msg));
        }
    }

    @Override
    public void handleResponse(String s, String relativeUri) {
        ProgressHUD.dismissDialog();
        if (relativeUri.equalsIgnoreCase("/mainsearch")) {
            Gson gson = new Gson();
            // The reply is a single object whose getSearchResult array holds the hits, unlike the
            // plain arrays in the other list screens.
            SearchResponseModel searchResponseModel= gson.fromJson(s, SearchResponseModel.class);
            searchResult = new ArrayList<>();
            // With at least one hit the list is shown and filled; this branch leaves tvNoItems at
            // its layout visibility.
            if(searchResponseModel.getSearchResult().length>0) {
                recyclerTestList.setVisibility(View.VISIBLE);
                for (int index = 0; index < searchResponseModel.getSearchResult().length; index++) {
                    searchResult.add(searchResponseModel.getSearchResult()[index]);
                }
                searchAdapter = new SearchAdapter(getActivity(), searchResult, this);
                recyclerTestList.setAdapter(searchAdapter);
            }
            else{
                // No hits hides the list and shows the empty-state text.
                recyclerTestList.setVisibility(View.GONE);
                tvNoItems.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void handleErrorMessage(Object o) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastLong(getActivity(),(String)o);
    }

    @Override
    public void onClickSearchItem(SearchResult searchResult) {
        // Types match case-insensitively, so "Test" and "TEST" open test details; any other type
        // is treated as a location.
        if(searchResult.getType().equalsIgnoreCase("test")){
            TestDetailFragment testDetailFragment = new TestDetailFragment();
            TestListModel testListModel = new TestListModel();
            // TestDetailFragment gets a model holding the current city ID and the result's ID as
            // the test ID, parcelled under "test_detail_model".
            testListModel.setCityid(Utility.getCityID(getActivity()));
            testListModel.setTID(searchResult.getID());
            Bundle bundle = new Bundle();
            bundle.putParcelable("test_detail_model", testListModel);
            testDetailFragment.setArguments(bundle);
            // setFragment comes from BaseFragment and is given the tag "test_detail_fragment".
            setFragment(testDetailFragment, "test_detail_fragment");
        }
        else{
            // The activity gets the string under "cart_detail" and the location ID inside a nested
            // bundle stored under "bundle".
            Intent intent = new Intent(getActivity(), FindLabLocationActivity.class);
            intent.putExtra("cart_detail", "centers_location_detail_fragment");
            Bundle bundle1 = new Bundle();
            bundle1.putString("location_id", searchResult.getID());
            intent.putExtra("bundle", bundle1);
            getActivity().startActivity(intent);
        }
    }
}
