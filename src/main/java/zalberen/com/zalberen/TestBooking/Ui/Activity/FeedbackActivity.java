/*
 * Shows a general feedback form with a feedback-type spinner and a text box, and sends it through
 * RequestController. onCreate applies the stored language and builds the views. Server replies
 * arrive in handleResponse, tagged with a route string. "/feedback_type" appends types to the
 * spinner list. "/feedback" closes the screen when the server reports code "1". The submit click,
 * validate, and the "/feedback" request are tied together through feedbackType, which
 * onItemSelected keeps in step with the spinner.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.listeners.SpinnerListener;
import base.ui.CustomSpinner;
import base.ui.ProgressHUD;
import base.ui.SpinAdapter;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Controler.RequestController;
import zalberen.com.zalberen.Models.FeedBackModel;
import zalberen.com.zalberen.R;

public class FeedbackActivity extends BaseActivity implements IScreen,SpinnerListener,View.OnClickListener{

    ImageView btnBack;
    TextView  titleTxtView;
    CustomSpinner spinFeedbackType;
    RelativeLayout btnSubmitFeedback;
    ArrayList<String> feedBackList;
    /**
     * Stays empty until onItemSelected first runs; validate treats empty as "no type chosen".
     */
    String feedbackType = "";
    FeedBackModel[] feedBackModel;
    EditText edtFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView so that string resources in the layout load in
        // the stored language.
        String languageToLoad  = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_feedback);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        titleTxtView = (TextView) findViewById(R.id.title_txt_view);
        titleTxtView.setText(R.string.feedback);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initializeView();
    }

    @Override
    public void init() {

    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Feedback");
    }

    private void initializeView() {
        spinFeedbackType=(CustomSpinner)findViewById(R.id.spin_feedback_type);
        edtFeedback=(EditText)findViewById(R.id.edt_feedback);
        btnSubmitFeedback=(RelativeLayout)findViewById(R.id.btn_submitFeedback);
        btnSubmitFeedback.setOnClickListener(this);
        feedBackList=new ArrayList<>();
        // Index 0 is a placeholder label; onItemSelected stores whatever label sits at the picked
        // index, this one included.
        feedBackList.add("Select Feedback Type");
        feedBackList.add("Home Collection");
        SpinAdapter adapter=new SpinAdapter<String>(this,R.layout.spinner_item_view,feedBackList);
        spinFeedbackType.setAdapter(adapter);
        spinFeedbackType.setListner(this);

    }

    @Override
    public void handleResponse(String response, String route) {
        // The dialog is dismissed before the route is checked, so it also closes for a route
        // neither branch handles.
        ProgressHUD.dismissDialog();
        if(route.equalsIgnoreCase("/feedback_type"))
        {
            feedBackModel=new Gson().fromJson(response, FeedBackModel[].class);
            for(int i=0;i<feedBackModel.length;i++)
            {
                // Server types are appended after the two fixed entries, so their spinner indices
                // start at 2; a second "/feedback_type" reply would append them again.
                feedBackList.add(feedBackModel[i].getFeedback());
            }
            SpinAdapter adapter=new SpinAdapter<String>(this,R.layout.spinner_item_view,feedBackList);
            // A new adapter is needed because the earlier one was built on the list before these
            // entries were added.
            spinFeedbackType.setAdapter(adapter);
        }

        if(route.equalsIgnoreCase("/feedback"))
        {
            try
            {
                JSONObject jsonObject=new JSONObject(response);
                String successCode=jsonObject.optString("Feedback_reponse");
                // Only the string "1" counts as success; any other value leaves the screen open
                // with no message.
                if(successCode.equalsIgnoreCase("1"))
                {
                    ToastUtil.showToastLong(this,getString(R.string.feedback_submitted));
                    finish();
                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleErrorMessage(Object Error) {
    }

    @Override
    public void onItemSelected(int selectedIndex, View view) {
            // The stored value is the label text, not the index, and it is sent as the feedback
            // type.
            feedbackType=feedBackList.get(selectedIndex);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_submitFeedback:
                if(validate()) {
                    ProgressHUD.showDialog(this, "", false);
                    RequestController requestController=new RequestController();
                    // The route "/feedback" passed here is the one handleResponse matches to
                    // handle the submit reply.
                    requestController.sendFeedback(this,this,feedbackType,edtFeedback.getText().toString(),"/feedback");
                }
                break;
        }
    }

    private boolean validate() {
        if(feedbackType.equalsIgnoreCase(""))
        {
            ToastUtil.showToastShort(this, getString(R.string.select_feedback_type));
            return false;
        }
        // Only a fully empty box is rejected; text made only of spaces passes.
        if(edtFeedback.getText().toString().equalsIgnoreCase(""))
        {
            ToastUtil.showToastShort(this, getString(R.string.enter_feedback));
            return false;
        }
        return true;
    }
}
