/*
 * Searches a food catalogue and lets the user pick an item to log. Each text change, IME search
 * action or tap on the search row calls getFoodItem, which sends a GET with the query.
 * handleResponse accepts only the reply whose URL matches the box's current text, then refills
 * foodItem_list and sets a new adapter. Tapping a result opens FoodItemDetailActivity in add mode,
 * passing on the meal and date extras. The activity publishes itself in the static foodItemList so
 * the detail screen can finish it after a successful save.
 */
package zalberen.com.zalberen.Fitness.CalorieTracker.Activities;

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

import zalberen.com.zalberen.Fitness.CalorieTracker.Adapter.FoodItemListAdapter;
import zalberen.com.zalberen.Fitness.CalorieTracker.Listeners.FoodItemListener;
import zalberen.com.zalberen.Fitness.CalorieTracker.Models.FoodItemModel;
import zalberen.com.zalberen.R;

public class FoodItemListActivity extends BaseActivity implements View.OnClickListener, FoodItemListener, AsyncTaskResponseInterface {
    ImageView btn_back;
    TextView tv_title;
    RecyclerView rv_fooditemlist;
    EditText et_search;
    LinearLayout ll_search;
    /**
     * Backing list for the adapter. Positions passed to onClick(int) index into it.
     */
    ArrayList<FoodItemModel> foodItem_list= new ArrayList<FoodItemModel>();
    /**
     * Set in onCreate and cleared in onDestroy. FoodItemDetailActivity reads it to close this
     * screen after a save.
     */
    public static Activity foodItemList;
    boolean searchFlag=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mylang = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(mylang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_fooditem_list);
        foodItemList=this;
        init();
    }

    public void setCustomFont() {
        Typeface boldtypeface= FontUtil.getBoldFontStyle(FoodItemListActivity.this);
        tv_title.setTypeface(boldtypeface);
    }

    @Override
    public void init() {
        tv_title=findViewById(R.id.title_txt_view);
        btn_back =findViewById(R.id.btn_back);
        rv_fooditemlist =findViewById(R.id.rv_fooditemlist);
        et_search =findViewById(R.id.et_search);
        ll_search =findViewById(R.id.ll_search);
        tv_title.setText(getString(R.string.fooditems));

        // The IME search action ignores blank or whitespace-only queries and hides the keyboard
        // before sending the trimmed text. Returning false leaves the key to default handling.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (et_search.getText().toString().trim().length() > 0) {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                        getFoodItem(et_search.getText().toString().trim());
                        handled = true;
                    }
                }
                return handled;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Every edit sends a request, so typing "egg" sends three: "e", "eg" and "egg".
                // Replies for earlier text are dropped in handleResponse.
                getFoodItem(et_search.getText().toString());
            }
        });

        // An empty query loads the initial results before the user types anything.
        getFoodItem("");
        setCustomFont();
        btn_back.setOnClickListener(this);
        ll_search.setOnClickListener(this);

        }

    public void getFoodItem(String item){
        if(NetworkUtil.checkInternetConnection(FoodItemListActivity.this)) {
            // Uri.encode percent-encodes the query, so "egg roll" becomes "egg%20roll". No
            // progress dialog is shown for searches.
            new AsyncTask(FoodItemListActivity.this, this).connect("get", null, "https://diet-api.example/prod/diet/ct/search/?q="+Uri.encode(item));
        } else {
            ToastUtil.showToastShort(FoodItemListActivity.this,getString(R.string.no_internet_connection));
        }
    }

    public void getFoodList(){
    if(NetworkUtil.checkInternetConnection(FoodItemListActivity.this)) {
            ProgressHUD.showDialog(FoodItemListActivity.this,"", false);
            new AsyncTask(FoodItemListActivity.this, this).connect("get", null, "https://diet-api.example/prod/diet/ct/search/suggest");
        } else {
        ToastUtil.showToastShort(FoodItemListActivity.this,getString(R.string.no_internet_connection));
    }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_search:
                getFoodItem(et_search.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("CalorieTracker Food List");
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only if it still points to this instance, so destroying an
        // older instance cannot wipe a newer one's reference.
        if (foodItemList == this) {
            foodItemList = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(int pos) {
        // request_page "fooditem_add" puts the detail screen in add mode, which needs the
        // "fooditem" model and a "meal" extra. The date extra is forwarded only when this screen
        // received one.
        Intent i=new Intent(FoodItemListActivity.this,FoodItemDetailActivity.class);
        i.putExtra("request_page","fooditem_add");
        i.putExtra("fooditem",foodItem_list.get(pos));
        i.putExtra("meal",getIntent().getStringExtra("meal"));
        if(getIntent().hasExtra("date")){
            i.putExtra("date",getIntent().getStringExtra("date"));
        }
        startActivity(i);
    }

    @Override
    public void handleResponse(String response, String url) {
        ProgressHUD.dismissDialog();
        try {
        // The URL is rebuilt from the box's current text and compared with the reply's URL. A
        // reply for "eg" arriving after the box reads "egg" does not match and is discarded.
        if(url.equalsIgnoreCase("https://diet-api.example/prod/diet/ct/search/?q="+Uri.encode(et_search.getText().toString()))) {
            JSONObject jsonObject = new JSONObject(response);
            Gson gson = new Gson();
            // The reply must hold a data array of FoodItemModel objects. Any parse failure is only
            // logged, and foodItem_list is left as it was.
            FoodItemModel[] foodItemArrayList = gson.fromJson(jsonObject.getJSONArray("data").toString(), FoodItemModel[].class);
            // The list is cleared only after the reply parses, then refilled, and a new adapter is
            // set on each accepted reply.
            foodItem_list.clear();
            for (FoodItemModel model : foodItemArrayList) {
                foodItem_list.add(model);
            }
            rv_fooditemlist.setAdapter(new FoodItemListAdapter(FoodItemListActivity.this, foodItem_list, FoodItemListActivity.this));
        }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleErrorMessage(String result, String url) {
        // A failed request only dismisses the dialog, and the displayed results stay as they were.
        ProgressHUD.dismissDialog();

    }

    @Override
    public void setDateToView() {

    }
}
