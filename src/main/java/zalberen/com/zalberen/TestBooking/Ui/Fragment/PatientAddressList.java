/*
 * Shows the user's saved patient addresses for the stored location, and lets a row be booked,
 * deleted or given an edit popup. On view creation it applies the stored language, binds views
 * and, when online, asks RequestController for the address list under the request code
 * "/getpatient". That reply reaches handleResponse, which keeps only addresses whose city matches
 * the stored location name and hands them to a new PatientAddressAdapter. The adapter calls back
 * through PatientAddressListener. Booking forwards the address to the listener given by
 * setEventListener and goes back. Deleting sends "/deletepatient" and drops the remembered row
 * when the reply arrives. editAddress places and toggles the rl_edit popup beside the tapped icon.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.DeviceInfoUtil;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Adapter.PatientAddressAdapter;
import zalberen.com.zalberen.TestBooking.Ui.Controler.RequestController;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.PatientAddressListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetailResponseModel;

public class PatientAddressList extends BaseFragment implements IScreen, PatientAddressListener {
    RecyclerView recyclerTestList;
    TextView tvNoItems;
    PatientAddressAdapter patientAddressAdapter;
    RelativeLayout rl_edit;
    TextView tv_edit,tv_location,tv_delete;
    /**
     * Index of the row whose delete is in flight; deleteExistingAddress sets it and the
     * "/deletepatient" reply reads it, so a second delete started before the first reply
     * overwrites it.
     */
    int position;
    /**
     * Rows the adapter shows; rebuilt on each "/getpatient" reply and handed to the adapter, so
     * removing from it and calling notifyDataSetChanged updates the screen.
     */
    ArrayList<PatientDetailResponseModel> patientDetailResponseModelList;
    /**
     * Receives the booked address; it must be supplied through setEventListener before any row is
     * booked.
     */
    PatientAddressListener patientAddressListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored language becomes the default locale and the activity's resource configuration
        // before inflation, so getString calls on this screen resolve in that language.
        String languageToLoad  = PreferenceUtil.getLANGUAGE(getContext());
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.patient_address_list_layout,container , false);
        initializeView(view);
        setViewData();
        setCustomFont();
        return view;
    }

    @Override
    public void updateTilte() {
        super.updateTilte();
        ((BaseActivity) getActivity()).setTitle(getString(R.string.checkoutaddress));
        // Header text is built from the stored location name, the same value handleResponse
        // filters addresses by.
        tv_location.setText("Addresses for "+PreferenceUtil.getLocationName(FacebookSdk.getApplicationContext()));
    }
    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Checkout - Select Address");
    }
    private void initializeView(View view)
    {
        recyclerTestList=(RecyclerView)view.findViewById(R.id.recycler_test_list);
        tvNoItems =(TextView)view.findViewById(R.id.tv_noItems);
        rl_edit =(RelativeLayout)view.findViewById(R.id.rl_edit);
        tv_edit =(TextView)view.findViewById(R.id.tv_edit);
        tv_location=(TextView)view.findViewById(R.id.tv_location);
        tv_delete=(TextView)view.findViewById(R.id.tv_delete);

        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(getActivity());
        recyclerTestList.setLayoutManager(linearLayoutManager);

        // The address request is sent only when a connection exists; otherwise a toast appears and
        // no request is made.
        if(NetworkUtil.checkInternetConnection(getActivity())) {
            ProgressHUD.showDialog(getActivity(), "", false);
            RequestController requestController = new RequestController();
            // The reply comes back to this fragment's handleResponse tagged "/getpatient", which
            // is how it is told apart from delete replies.
            requestController.getPatientAddressList(getContext(),PreferenceUtil.getUserId(getActivity()),PreferenceUtil.getToken(getActivity()),this,"/getpatient");
        }
        else
            ToastUtil.showToastShort(getActivity(),getString(R.string.no_internet_connection));

        // Both popup actions only slide rl_edit out with the right_out animation and hide it.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.right_out);
                rl_edit.setAnimation(animation);
                rl_edit.setVisibility(View.GONE);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.right_out);
                rl_edit.setAnimation(animation);
                rl_edit.setVisibility(View.GONE);
            }
        });
    }

    private void setViewData()
    {
    }

    @Override
    public void handleResponse(String response, String reqCode) {
        // The progress dialog shown before either request is dismissed for every reply, whatever
        // its code.
        ProgressHUD.dismissDialog();
        if(reqCode.equalsIgnoreCase("/getpatient"))
        {
            Gson gson=new Gson();

            // Gson maps the JSON array onto model objects; the loop below keeps an address only
            // when its city equals the stored location name, ignoring case, so a stored "City A"
            // keeps "CITY A" and drops "City B".
            PatientDetailResponseModel[] patientDetailResponseModelArray = gson.fromJson(response, PatientDetailResponseModel[].class);

            Vector list = new Vector();
           LogUtil.showErrorLog("array",""+patientDetailResponseModelArray.length);
           tv_location.setVisibility(View.VISIBLE);

            for(int j=0;j<patientDetailResponseModelArray.length;j++)
            {
                if(PreferenceUtil.getLocationName(getActivity()).equalsIgnoreCase(patientDetailResponseModelArray[j].getCity())){
                    list.addElement(patientDetailResponseModelArray[j]);
                }
            }
            LogUtil.showErrorLog("citylist",""+list.size());
            // With no matching address the empty-state text shows and the list turns invisible;
            // otherwise the matches are copied, in response order, into a fresh list and a new
            // adapter.
            if(list.size()>0) {
                // Store all the elements of the vector into the array
                int arraySize = list.size();
                PatientDetailResponseModel[] detailResponseModelArray = new PatientDetailResponseModel[arraySize];
                list.copyInto(detailResponseModelArray);
                patientDetailResponseModelList = new ArrayList<>();
                if(arraySize > 0) {
                    tvNoItems.setVisibility(View.GONE);
                    recyclerTestList.setVisibility(View.VISIBLE);
                    for (int i = 0; i < arraySize; i++) {
                        patientDetailResponseModelList.add(detailResponseModelArray[i]);
                    }
                    LogUtil.showErrorLog("list", "" + patientDetailResponseModelList.size());
                    patientAddressAdapter = new PatientAddressAdapter(patientDetailResponseModelList, this,getContext());
                    recyclerTestList.setAdapter(patientAddressAdapter);

                }
                else
                {
                    tvNoItems.setVisibility(View.GONE);
                    recyclerTestList.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                tvNoItems.setVisibility(View.VISIBLE);
                recyclerTestList.setVisibility(View.INVISIBLE);

            }
        }
        else if(reqCode.equalsIgnoreCase("/deletepatient"))
        {
            // Removes the row remembered by deleteExistingAddress and redraws the whole list.
            patientDetailResponseModelList.remove(position);
            patientAddressAdapter.notifyDataSetChanged();
            ToastUtil.showToastShort(getActivity(),getString(R.string.address_deleted));
        }
    }

    @Override
    public void handleErrorMessage(Object error) {
        ProgressHUD.dismissDialog();
        // The error object is cast to String for the toast text.
        ToastUtil.showToastLong(getActivity(),(String)error);
    }

    @Override
    public void bookExistingAddress(PatientDetailResponseModel patientDetailModel) {
        // The address goes to the outer listener first, then this screen is popped.
        patientAddressListener.bookExistingAddress(patientDetailModel);
        ((BaseActivity)getActivity()).onBackPressed();
    }

    @Override
    public void deleteExistingAddress(int position) {
        // Remembered so the reply handler knows which row to drop; the server id is read from the
        // row at that index.
        this.position = position;
        if(NetworkUtil.checkInternetConnection(getActivity())) {
            ProgressHUD.showDialog(getActivity(), "", false);
            RequestController requestController = new RequestController();
            requestController.deletePatientDetail(patientDetailResponseModelList.get(position).getID(), PreferenceUtil.getToken(getActivity()), this, "/deletepatient");
        }
        else
            ToastUtil.showToastShort(getActivity(),getString(R.string.no_internet_connection));

    }

    @Override
    public void editAddress(ImageView iv_ellipse,int index) {

        // getGlobalVisibleRect overwrites what getLocalVisibleRect wrote, so rectf.top ends up in
        // window coordinates.
        Rect rectf = new Rect();
        iv_ellipse.getLocalVisibleRect(rectf);
        iv_ellipse.getGlobalVisibleRect(rectf);
        LogUtil.showErrorLog("rectf.top",""+rectf.top);
        LogUtil.showErrorLog("rectf.bottom",""+rectf.bottom);

        LogUtil.showErrorLog("size",""+DeviceInfoUtil.getSize(FacebookSdk.getApplicationContext()));

        RelativeLayout.LayoutParams relativeRaram = (RelativeLayout.LayoutParams) rl_edit.getLayoutParams();
        double size = DeviceInfoUtil.getSize(FacebookSdk.getApplicationContext());
        // Top and right margins come from that top and the device size from DeviceInfoUtil: top
        // 1200 with size 5 gives (0, 950, 40, 0); top 1700 with size 6 gives (0, 1350, 56, 0). A
        // top of exactly 1000 with size up to 5 falls to the last branch, giving (0, 1000, 56, 0).
        if(rectf.top < 1000 && size <=5)
            relativeRaram.setMargins(0, rectf.top, 40, 0);
        else if(rectf.top > 1000 && size <=5)
            relativeRaram.setMargins(0, rectf.top - 250, 40, 0);
        else if(rectf.top < 1600 && size >5)
            relativeRaram.setMargins(0, rectf.top, 56, 0);
        else if(rectf.top > 1600 && size >5)
            relativeRaram.setMargins(0, rectf.top - 350, 56, 0);
        else
            relativeRaram.setMargins(0, rectf.top, 56, 0);


            // Each icon tap toggles the popup, sliding it out with right_out if visible or in with
            // right_in if hidden; the margins above are set either way.
            if (rl_edit.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.right_out);
                rl_edit.setAnimation(animation);
                rl_edit.setVisibility(View.GONE);
            } else {
                Animation animation = AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.right_in);
                rl_edit.setAnimation(animation);
                rl_edit.setVisibility(View.VISIBLE);

            }


    }
    public void setEventListener(PatientAddressListener patientAddressListener) {
        this.patientAddressListener = patientAddressListener;
    }
    /**
     * Bold for the location header and normal for the rest; it relies on initializeView having
     * bound these views first.
     */
    public void setCustomFont()
    {
        Typeface typeFaceNormal = FontUtil.getFontStyle(getContext());
        Typeface typefaceBold =FontUtil.getBoldFontStyle(getContext());
        tv_location.setTypeface(typefaceBold);
        tv_delete.setTypeface(typeFaceNormal);
        tv_edit.setTypeface(typeFaceNormal);
        tvNoItems.setTypeface(typeFaceNormal);
    }
}
