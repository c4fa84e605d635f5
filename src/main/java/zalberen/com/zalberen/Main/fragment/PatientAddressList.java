/*
 * Loads the signed-in user's saved patient addresses into a list and deletes one when the adapter
 * reports a delete. initializeView sends the "/getpatient" request, and handleResponse builds
 * patientDetailResponseModelList and an adapter that uses this fragment as its listener. A delete
 * stores the row index in position, sends "/deletepatient" with that row's ID, and only when the
 * reply arrives removes the row at the stored index. Because the index sits in one field, only one
 * pending delete is tracked at a time.
 */
package zalberen.com.zalberen.Main.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import java.util.ArrayList;

import zalberen.com.zalberen.Main.Adapter.PatientAddressAdapter;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Controler.RequestController;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.PatientAddressListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetailResponseModel;

public class PatientAddressList extends BaseFragment implements IScreen, PatientAddressListener {

    RecyclerView recyclerTestList;

    @Override
    public void bookExistingAddress(PatientDetailResponseModel model) {

    }

    @Override
    public void deleteExistingAddress(int position) {

    // Stored so the "/deletepatient" reply knows which row to drop; a second delete before the
    // first reply overwrites it.
    this.position=position;
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            ProgressHUD.showDialog(getActivity(), "", false);
            RequestController requestController = new RequestController();
            // Reads the ID from the loaded list, so this depends on the "/getpatient" reply having
            // filled patientDetailResponseModelList.
            requestController.deletePatientDetail(patientDetailResponseModelList.get(position).getID(), PreferenceUtil.getToken(getActivity()), this,"/deletepatient");
        }
        else {
            ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
        }

    }


    @Override
    public void editAddress(ImageView view, int position) {

    }

    PatientAddressAdapter patientAddressAdapter;
    TextView tvNoItems;
    PatientAddressListener patientAddressListener;
    ArrayList<PatientDetailResponseModel> patientDetailResponseModelList;
    /**
     * Row index of the delete currently waiting for its server reply.
     */
    int position;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.patient_address_list_layout, container, false);
        initializeView(rootView);
        // setViewData has an empty body; the load request is started in initializeView.
        setViewData();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen name each time the fragment resumes, not only when it is first created.
        GoogleAnalytics.logScreen("My Addresses");
    }

    private void setViewData() {


    }

    private void initializeView(View rootView) {

        recyclerTestList = (RecyclerView) rootView.findViewById(R.id.recycler_test_list);
        tvNoItems=(TextView)rootView.findViewById(R.id.tv_noItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerTestList.setLayoutManager(layoutManager);
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            ProgressHUD.showDialog(getActivity(), "", false);
            RequestController requestController = new RequestController();
            // Addresses are requested by the stored user ID and token; the reply is matched on
            // "/getpatient".
            requestController.getPatientAddressList(getContext(), PreferenceUtil.getUserId(getActivity()), PreferenceUtil.getToken(getActivity()), this, "/getpatient");
        }
        else {
            ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void handleResponse(String s, String relativeUri) {
        ProgressHUD.dismissDialog();
        if (relativeUri.equalsIgnoreCase("/getpatient")) {
            Gson gson = new Gson();
            PatientDetailResponseModel[] patientDetailResponseModel = gson.fromJson(s, PatientDetailResponseModel[].class);
            // A fresh list on every load, so a reload drops earlier rows rather than appending to
            // them.
            patientDetailResponseModelList = new ArrayList<>();
   // An empty array shows tvNoItems and hides the list; otherwise each model is copied over and a
   // new adapter is attached.
   if(patientDetailResponseModel.length>0) {
       tvNoItems.setVisibility(View.GONE);
       recyclerTestList.setVisibility(View.VISIBLE);
       for (int index = 0; index < patientDetailResponseModel.length; index++) {
           patientDetailResponseModelList.add(patientDetailResponseModel[index]);
       }

       patientAddressAdapter = new PatientAddressAdapter(patientDetailResponseModelList, this,"", getActivity());
       recyclerTestList.setAdapter(patientAddressAdapter);
   }else{
       tvNoItems.setVisibility(View.VISIBLE);
       recyclerTestList.setVisibility(View.GONE);
   }
        }
        else if (relativeUri.equalsIgnoreCase("/deletepatient")) {
            {
                // ArrayList.remove(int) removes by index, so with three rows and position 1 the
                // middle row goes and two remain; notifyDataSetChanged then redraws the whole
                // list.
                patientDetailResponseModelList.remove(position);
                patientAddressAdapter.notifyDataSetChanged();
                ToastUtil.showToastShort(getActivity(),getString(R.string.address_deleted));
            }
        }
    }

    @Override
    public void handleErrorMessage(Object o) {
        // Dismisses the dialog from either request, since load and delete share this error path.
        ProgressHUD.dismissDialog();
        ToastUtil.showToastLong(getActivity(),(String)o);
    }

    /**
     * Stores the listener in patientAddressListener.
     */
    public void setEventListener(PatientAddressListener patientAddressListener){
        this.patientAddressListener=patientAddressListener;
    }


}
