/*
 * Lists notifications and, when a row is tapped, reports to the server that the notification was
 * read. Binding fills each row from its record and attaches a position-bound click listener to the
 * row layout. The listener checks connectivity, shows a progress dialog and sends the update
 * through RequestController, passing the adapter itself as the IScreen callback. The adapter's
 * callbacks then close the dialog on success or show the error text. The list and rows are left
 * unchanged after the update.
 */
package zalberen.com.zalberen.Main.Adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.controller.IScreen;
import base.ui.ProgressHUD;
import base.util.DateAndTimeUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import java.util.ArrayList;

import zalberen.com.zalberen.Main.Controler.RequestController;
import zalberen.com.zalberen.Main.Model.NotificationResponseModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.PatientAddressListener;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> implements IScreen {
    ArrayList<NotificationResponseModel> notificationResponseModels;
    PatientAddressListener patientAddressListener;
    Context context;

    @Override
    public void handleResponse(String responseJson, String url) {
        if (url.equalsIgnoreCase("/updatepushmessageread")) {
            ProgressHUD.dismissDialog();
        }
    }

    @Override
    public void handleErrorMessage(Object errorMessage) {
        // Any error closes the dialog first; the message is cast to String, so a non-String error
        // object throws ClassCastException.
        ProgressHUD.dismissDialog();
        ToastUtil.showToastLong(context, (String) errorMessage);
    }

    public NotificationListAdapter(Context context,ArrayList<NotificationResponseModel> notificationResponseModels, PatientAddressListener patientAddressListener) {
        this.notificationResponseModels = notificationResponseModels;
        this.patientAddressListener = patientAddressListener;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final NotificationResponseModel notificationResponseModel = notificationResponseModels.get(position);

        holder.tvName.setText(notificationResponseModel.getMessage());
        // The timestamp is reordered from year-month-day to day-month-year by DateAndTimeUtil.
        holder.tvTime.setText(DateAndTimeUtil.changeYyMmDdToDdMmYy(notificationResponseModel.getMidt()));
        // The description shows the same message text as the name.
        holder.tvDiscription.setText(notificationResponseModel.getMessage());
        // Only the row's parent layout gets the listener, which is why the switch handles just
        // that id.
        holder.lvRowParent.setOnClickListener(new BookOnAddressListener(position));

    }

    public class BookOnAddressListener implements View.OnClickListener {
        int position = 0;

        public BookOnAddressListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.lv_rowParent:
                    if (NetworkUtil.checkInternetConnection(context)) {
                        // The dialog stays up until handleResponse or handleErrorMessage closes
                        // it.
                        ProgressHUD.showDialog(context, "", false);
                        RequestController requestController = new RequestController();
                        // Sends the record's PNID and the stored token; the adapter is the
                        // callback, and the url string is the tag handleResponse checks.
                        requestController.updateNotification(notificationResponseModels.get(position).getPNID(),
                                PreferenceUtil.getToken(context),NotificationListAdapter.this,
                                "/updatepushmessageread");
                    } else {
                        // When offline, the tap only shows a short toast and no request is made.
                        ToastUtil.showToastShort(context, context.getString(R.string.no_internet_connection));
                    }
                    break;
            }
        }
    }

    /**
     * Returning the position keeps holders from being shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size is called directly.
        return notificationResponseModels.size();
    }

    /**
     * Caches the row's text views and parent layout once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvTime;
        TextView tvDiscription;

        LinearLayout lvRowParent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvDiscription = (TextView) itemView.findViewById(R.id.tv_discription);
            lvRowParent = (LinearLayout) itemView.findViewById(R.id.lv_rowParent);
        }
    }
}
