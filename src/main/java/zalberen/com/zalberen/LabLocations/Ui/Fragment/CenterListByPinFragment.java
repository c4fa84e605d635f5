/*
 * Searches labs by a PIN of six characters, lists them, and opens the detail of a tapped lab. The
 * search button runs search, which checks the PIN length and the connection, shows a progress
 * dialog and asks RequestController for the centres. The reply arrives in handleResponse or
 * handleErrorMessage, and both dismiss the dialog. handleResponse parses the JSON into the centers
 * array and builds a new adapter on it. onClickCardView reads that same array by position, so a
 * tap maps to a row of the latest result.
 */
package zalberen.com.zalberen.LabLocations.Ui.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.listeners.CenterListClickListener;
import base.ui.ProgressHUD;
import base.util.NetworkUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import zalberen.com.zalberen.LabLocations.Ui.Adapter.CenterLocationByPinAdapter;
import zalberen.com.zalberen.LabLocations.Ui.Controler.RequestController;
import zalberen.com.zalberen.LabLocations.Ui.Model.CenterLocationPinModel;
import zalberen.com.zalberen.R;

/** Finds labs by PIN code; a tapped lab opens its detail. */
public class CenterListByPinFragment extends BaseFragment implements IScreen, CenterListClickListener {
    EditText etPinCode;
    RecyclerView recyclerView;
    TextView tvNoLabs;
    /**
     * Starts as an empty array, not null. Each successful reply replaces it, and card positions
     * index into it.
     */
    CenterLocationPinModel[] centers = new CenterLocationPinModel[0];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_center_list_by_pin, container, false);
        etPinCode = (EditText) view.findViewById(R.id.et_pincode);
        tvNoLabs = (TextView) view.findViewById(R.id.tv_nolabs);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_appoint_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Sets the host's title when the view is built. The cast requires the host activity to be
        // a BaseActivity.
        updateTilte();
        return view;
    }

    @Override
    public void updateTilte() {
        ((BaseActivity) getActivity()).setTitle(getString(R.string.findalab));
    }

    private void search() {
        String pinCode = etPinCode.getText().toString().trim();
        // The length is counted after trimming, so " 123456 " passes, while "12345" or a
        // seven-character entry gets the invalid-PIN toast and no request is sent.
        if (pinCode.length() != 6) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.enter_valid_pin));
        } else if (NetworkUtil.checkInternetConnection(getActivity())) {
            // The dialog stays up until handleResponse or handleErrorMessage dismisses it.
            ProgressHUD.showDialog(getActivity(), "", false);
            // This fragment is passed as the IScreen, so the reply comes back to its own
            // handleResponse or handleErrorMessage; the tag is the endpoint path.
            new RequestController().getCentersByPin(pinCode, this, "/LocationByPin");
        } else {
            ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void handleResponse(String response, String tag) {
        ProgressHUD.dismissDialog();
        // Gson turns the JSON array into models. A reply of "[]" gives length 0, which shows the
        // no-labs text below and an empty list.
        centers = new Gson().fromJson(response, CenterLocationPinModel[].class);
        recyclerView.setAdapter(new CenterLocationByPinAdapter(getActivity(), centers, this));
        tvNoLabs.setVisibility(centers.length == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleErrorMessage(Object error) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastShort(getActivity(), String.valueOf(error));
    }

    @Override
    public void onClickCardView(int position) {
        CenterDetailFragment centerDetailFragment = new CenterDetailFragment();
        Bundle bundle = new Bundle();
        // The position comes from the adapter built on this same array, so it indexes the current
        // result and sends that lab's id to the detail screen.
        bundle.putString("location_id", centers[position].getLocId());
        centerDetailFragment.setArguments(bundle);
        setFragment(centerDetailFragment, "centers_location_detail_fragment");
    }
}
