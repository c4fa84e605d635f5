/*
 * Shows the user's push notifications in a vertical list fetched from the server when the view is
 * created. onCreateView binds the views and then sends the request, and the reply comes back
 * through handleResponse, matched by the "/getpushmessage" path sent with it. The parsed list and
 * its adapter are kept in fields so the clear button empties the same list the adapter draws from.
 * Depending on whether any notifications came back, either the list panel or the ltExpendBtn
 * layout is shown. The address-listener callbacks have empty bodies.
 */
package zalberen.com.zalberen.Main.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import java.util.ArrayList;

import zalberen.com.zalberen.Main.Adapter.NotificationListAdapter;
import zalberen.com.zalberen.Main.Controler.RequestController;
import zalberen.com.zalberen.Main.Model.NotificationResponseModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.PatientAddressListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetailResponseModel;

public class NotificatinFragment extends BaseFragment implements IScreen,View.OnClickListener, PatientAddressListener {

    RecyclerView rvNotifications;
    LinearLayout ltExpendBtn;
    Button btnClear;
    NotificationListAdapter notificationListAdapter;
    /**
     * Rebuilt on every notifications reply and handed to the adapter as is, so changes made here
     * show in the list after a notify call.
     */
    ArrayList<NotificationResponseModel> notificationResponseModelList;
    LinearLayout ltNotificationListParent;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.notification_fragment_layout, container, false);
        // Views are bound before the request is sent so they are set by the time handleResponse
        // changes their visibility or adapter.
        initializeView(rootView);
        setDataToView();

        return rootView;
    }

    private void setDataToView() {
        // Without a connection only a short toast appears; no request is sent and no progress
        // dialog is shown.
        if(NetworkUtil.checkInternetConnection(getActivity())) {
            ProgressHUD.showDialog(getActivity(), "", false);
            RequestController requestController=new RequestController();
            // Sends the stored mobile number and token, with this fragment as the callback and the
            // path that handleResponse checks for.
            requestController.getNotifications(PreferenceUtil.getMobileNumber(getActivity()),PreferenceUtil.getToken(getActivity()),this,"/getpushmessage");
            }
        else{
            ToastUtil.showToastShort(getActivity(),getString(R.string.no_internet_connection));
        }

    }

    private void initializeView(View rootView) {
        rvNotifications = (RecyclerView) rootView.findViewById(R.id.rv_notifications);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvNotifications.setLayoutManager(layoutManager);
        ltExpendBtn = (LinearLayout) rootView.findViewById(R.id.lt_expendBtn);
        btnClear = (Button) rootView.findViewById(R.id.btn_clear);
        ltNotificationListParent=(LinearLayout)rootView.findViewById(R.id.lt_notificationListParent);
        btnClear.setOnClickListener(this);
    }


    @Override
    public void handleResponse(String s, String relativeUri) {
        // Dismissed before the path check so the dialog from setDataToView closes whatever the
        // reply is.
        ProgressHUD.dismissDialog();

        if(relativeUri.equalsIgnoreCase("/getpushmessage")){
            Gson gson=new Gson();
            // Gson reads a JSON array straight into an array, so a reply like [{...},{...}] gives
            // two models.
            NotificationResponseModel responseModel[]=gson.fromJson(s,NotificationResponseModel[].class);
            notificationResponseModelList=new ArrayList<NotificationResponseModel>();
            for(int index=0;index<responseModel.length;index++){
                notificationResponseModelList.add(responseModel[index]);
            }
            // For a reply of [] the size is 0, so ltExpendBtn is shown and the list panel hidden;
            // any size above 0 does the reverse and attaches a new adapter.
            if(notificationResponseModelList.size()>0){
                ltExpendBtn.setVisibility(View.GONE);
                ltNotificationListParent.setVisibility(View.VISIBLE);
                // This fragment is passed as the adapter's listener, which is why it implements
                // PatientAddressListener.
                notificationListAdapter=new NotificationListAdapter(getActivity(),notificationResponseModelList,this);
                rvNotifications.setAdapter(notificationListAdapter);

            }else{
                ltExpendBtn.setVisibility(View.VISIBLE);
                ltNotificationListParent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void handleErrorMessage(Object o) {
        ProgressHUD.dismissDialog();
        // The error object is cast to String, so handleErrorMessage expects the controller to
        // report errors as text.
        ToastUtil.showToastLong(getActivity(),(String)o);
    }


    @Override
    public void onClick(View v) {
        // Clearing the shared list in place and then notifying the adapter removes every row,
        // while the list panel itself stays visible.
        if(v.getId()==R.id.btn_clear){
            notificationResponseModelList.clear();
            notificationListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteExistingAddress(int position) {

    }

    @Override
    public void bookExistingAddress(PatientDetailResponseModel model) {

    }

    @Override
    public void editAddress(ImageView view, int position) {

    }
}
