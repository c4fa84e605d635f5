/*
 * Lets the user pick an exercise to log. The search field queries the server on every text change
 * and on the keyboard search action, and each reply that still matches the field's text refills
 * activity_list and gets a fresh adapter. Choosing an item opens the detail screen with that
 * exercise, passing on a "date" extra if this screen received one. The static exerciseList exposes
 * the live instance and is cleared in onDestroy.
 */
package zalberen.com.zalberen.Fitness.ExercisePlan.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.AsyncTask;
import base.controller.AsyncTaskResponseInterface;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import zalberen.com.zalberen.Fitness.ExercisePlan.Adapter.ExerciseListRecyclerViewAdapter;
import zalberen.com.zalberen.Fitness.ExercisePlan.Listener.ActivityClickListener;
import zalberen.com.zalberen.Fitness.ExercisePlan.Models.ExerciseModel;
import zalberen.com.zalberen.R;

public class ExerciseListActivity extends BaseActivity implements View.OnClickListener, ActivityClickListener, AsyncTaskResponseInterface {

    TextView tv_title;
    ImageView btn_back;
    RecyclerView rv_exercieslist;
    /**
     * Backing list given to the adapter; handleResponse clears and refills it in place.
     */
    ArrayList<ExerciseModel> activity_list = new ArrayList<>();
    EditText et_search;
    LinearLayout ll_search;
    /**
     * Set in onCreate and reset in onDestroy only while it still points to this instance, so an
     * older instance finishing does not clear a newer one.
     */
    public static Activity exerciseList;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The stored language is applied before setContentView, so the layout and getString calls
        // use it.
        String lang_code = PreferenceUtil.getLANGUAGE(ExerciseListActivity.this);
        Locale locale = new Locale(lang_code);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_exercise_list);
        exerciseList=this;
        init();
    }

    public void setCustomFont()
    {
        Typeface tFont = FontUtil.getBoldFontStyle(ExerciseListActivity.this);
        tv_title.setTypeface(tFont);
    }

    @Override
    public void init()
    {
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        rv_exercieslist = (RecyclerView) findViewById(R.id.rv_exerciselist);
        et_search = (EditText) findViewById(R.id.et_search);
        ll_search=(LinearLayout)findViewById(R.id.ll_search);

        tv_title.setText(getString(R.string.addanactivity));

        // The keyboard search action runs only for non-blank text: it hides the keyboard and
        // searches for the trimmed text. For blank text it returns false, so the system handles
        // the action.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    if(et_search.getText().toString().trim().length()>0)
                    {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                        getExerciseListfromKeyword(et_search.getText().toString().trim());
                        handled = true;
                    }
                }
                return handled;
            }
        });
        setCustomFont();

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                s.toString();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                getExerciseListfromKeyword(et_search.getText().toString());
            }
        });
        // The progress dialog is shown only for this first load with an empty query; later
        // searches run without it, and whichever response arrives first dismisses it.
        ProgressHUD.showDialog(ExerciseListActivity.this, "", false);
        getExerciseListfromKeyword("");
        btn_back.setOnClickListener(this);
        ll_search.setOnClickListener(this);
    }

    /**
     * The keyword is URL-encoded with Uri.encode, so "push up" is sent as push%20up; unlike the
     * first load, no progress dialog is shown here.
     */
    public void getExerciseListfromKeyword(String s)
    {
        if (NetworkUtil.checkInternetConnection(ExerciseListActivity.this))
            new AsyncTask(ExerciseListActivity.this, ExerciseListActivity.this).connect("get", null, "https://api.tracker.example/prod/exercise/search/?q="+Uri.encode(s));
        else
            ToastUtil.showToastShort(ExerciseListActivity.this, getString(R.string.no_internet_connection));
    }

    public void getExerciseList()
    {
        if (NetworkUtil.checkInternetConnection(ExerciseListActivity.this))
        {
            ProgressHUD.showDialog(ExerciseListActivity.this, "", false);
            new AsyncTask(ExerciseListActivity.this, ExerciseListActivity.this).connect("get", null, "https://api.tracker.example/prod/exercise/search/suggest/");
        }
        else
            ToastUtil.showToastShort(ExerciseListActivity.this, getString(R.string.no_internet_connection));
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_search:
                getExerciseListfromKeyword(et_search.getText().toString().trim());
                break;
        }
    }

    @Override
    public void setDateToView() {

    }

    /**
     * childPosition indexes activity_list as last filled by handleResponse; "exercise_list" tells
     * the detail screen which page opened it.
     */
    @Override
    public void onClick(int childPosition)
    {
        Intent intent_activity1 = new Intent(ExerciseListActivity.this, ExercisePlanDetailActivity.class);
        intent_activity1.putExtra("activity",activity_list.get(childPosition));
        if (getIntent().hasExtra("date")) {
            intent_activity1.putExtra("date", getIntent().getStringExtra("date"));
        }
        intent_activity1.putExtra("request_page", "exercise_list");
        startActivity(intent_activity1);
    }

    @Override
    public void handleResponse(String responseString, String url) {
        ProgressHUD.dismissDialog();

        // The URL is rebuilt from the untrimmed field text, so replies for earlier keystrokes are
        // dropped and only the reply for the current text updates the list. Any parse failure is
        // caught and leaves the previous list in place.
        try
        {
            // Only accept the response matching the current search text
            if (url.equalsIgnoreCase("https://api.tracker.example/prod/exercise/search/?q="+Uri.encode(et_search.getText().toString())))
            {
                JSONObject jObject = new JSONObject(responseString);
                Gson gson = new Gson();
                ExerciseModel[] model= gson.fromJson(jObject.getJSONArray("data").toString(), ExerciseModel[].class);
                // The list is replaced rather than appended to, and a new adapter is set on every
                // accepted reply.
                activity_list.clear();
                for (ExerciseModel exercisePlanModel : model)
                    activity_list.add(exercisePlanModel);
                rv_exercieslist.setAdapter(new ExerciseListRecyclerViewAdapter(ExerciseListActivity.this, activity_list, this));
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Errors only dismiss the dialog; no message is shown and the list stays unchanged.
     */
    @Override
    public void handleErrorMessage(String errorMessage, String url) {
        ProgressHUD.dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Exercise List");
    }

    @Override
    protected void onDestroy() {
        if (exerciseList == this)
            exerciseList = null;
        super.onDestroy();
    }
}
