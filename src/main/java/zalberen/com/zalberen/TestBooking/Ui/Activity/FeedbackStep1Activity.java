/*
 * Lets the user pick a feedback type from a three-item spinner and opens the matching form, home
 * collection or test center. A spinner selection opens the form immediately, and the submit button
 * does the same once validate has rejected the placeholder at index 0. The shared state is
 * selectedFeedbackIndex, written by the spinner callback and read by openFeedBackForm.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.ui.CustomSpinnerView;
import base.ui.SpinAdapter;
import base.util.GoogleAnalytics;
import base.util.ToastUtil;

import java.util.ArrayList;

import zalberen.com.zalberen.R;

public class FeedbackStep1Activity extends BaseActivity implements CustomSpinnerView.ICustomSpinnerItemSelected, View.OnClickListener {
    CustomSpinnerView<String> custSpinFeedback;
    ImageView btnBack;
    TextView titleTxtView;
    RelativeLayout btnSubmitFeedback;
    ArrayList<String> feedBackList;
    /**
     * Written as position + 1 by onCustomSpinnerSelection; openFeedBackForm maps 1 to home
     * collection and 2 to test center, and any other value opens nothing.
     */
    int selectedFeedbackIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_step1);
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
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Feedback");
    }


    private void initializeView() {
        View feedback = findViewById(R.id.spin_feedback_type);
        custSpinFeedback = new CustomSpinnerView(this, feedback, this);
        btnSubmitFeedback = (RelativeLayout) findViewById(R.id.btn_submitFeedback);
        btnSubmitFeedback.setOnClickListener(this);
        feedBackList = new ArrayList<>();
        // Index 0 is a placeholder label; validate treats a selectedIndex of 0 as no choice made.
        feedBackList.add("Feedback For");
        feedBackList.add("Home Collection");
        feedBackList.add("Test Center");
        SpinAdapter feedbackAdapter = new SpinAdapter<String>(this, R.layout.spinner_item_view, feedBackList);
        custSpinFeedback.setAdapter(feedbackAdapter);
    }


    @Override
    public void init() {

    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void onCustomSpinnerSelection(int position, View view) {
        // Because of the + 1, a callback position of 0 gives 1 and opens the home collection form,
        // and position 1 gives 2 and opens the center form.
        selectedFeedbackIndex = position + 1;
        if (view == custSpinFeedback.my_spinner) {
            if (selectedFeedbackIndex != 0)
                openFeedBackForm();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submitFeedback:
                if (validate()) {
                    openFeedBackForm();
                }
                break;

        }
    }

    private boolean validate() {
        if (custSpinFeedback.selectedIndex == 0) {
            ToastUtil.showToastShort(this, getString(R.string.select_feedback_type));
            return false;
        }
        return true;
    }

    /**
     * Does nothing when the index is neither 1 nor 2, for example at its starting value of 0.
     */
    public void openFeedBackForm() {
        if (selectedFeedbackIndex == 1) {
            startActivity(new Intent(FeedbackStep1Activity.this, FeedbackForHomeCollectionActivity.class));
        } else if (selectedFeedbackIndex == 2) {
            startActivity(new Intent(this, FeedbackForCenterActivity.class));
        }
    }
}
