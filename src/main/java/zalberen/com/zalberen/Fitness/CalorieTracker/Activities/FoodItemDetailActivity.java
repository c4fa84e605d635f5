/*
 * Shows one food entry with an editable quantity and posts it to the diet service, either as a new
 * entry or as an edit of an existing one. init picks the mode from the "request_page" extra:
 * "fooditem_update" fills the form from plain string extras, and any other value fills it from a
 * serialized FoodItemModel. In both modes the meal comes from the "meal" extra and is locked.
 * Saving checks the quantity, builds a JSON body from fields set in init (updateFlag, act_Cal,
 * meal, currentdate, foodItemModel) and posts it through AsyncTask. handleResponse closes this
 * screen, and the list screen held in FoodItemListActivity.foodItemList, once the service reports
 * success.
 */
package zalberen.com.zalberen.Fitness.CalorieTracker.Activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.AsyncTask;
import base.controller.AsyncTaskResponseInterface;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Fitness.CalorieTracker.Models.FoodItemModel;
import zalberen.com.zalberen.R;

public class FoodItemDetailActivity extends BaseActivity implements View.OnClickListener, AsyncTaskResponseInterface{
    TextView tv_food,tv_save,tv_title;
    RelativeLayout rl_items,rl_dropdown,rl_qtylayout;
    LinearLayout ll_items;
    ImageView btn_back;
    EditText et_qty;
    RadioGroup rb_meals;
    /**
     * Lowercase meal key sent to the server. init sets it from the "meal" extra, and save sets it
     * again from the checked button's label.
     */
    String meal="";
    TextView tv_foodtype,tv_qty_type;
    String id="",prev_qty="";
    FoodItemModel foodItemModel;
    /**
     * True only when opened with request_page "fooditem_update". It chooses the update endpoint
     * and the extras-based body over the add endpoint and the model-based body.
     */
    boolean updateFlag=false;
    /**
     * A "yyyy-MM-dd" string for today, unless a "date" extra replaces it. It is sent as "date" on
     * save.
     */
    String currentdate;
    /**
     * Total calories of the existing entry in update mode. It is divided by the quantity only for
     * display and is sent unchanged as "kcal".
     */
    float  act_Cal=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language is applied to the default locale and the base resources before
        // setContentView, so the layout's strings resolve in that language.
        String mylang = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(mylang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_food_item_detail);
        init();
    }

    public void setCustomFont() {
        Typeface typeface= FontUtil.getFontStyle(FoodItemDetailActivity.this);
        Typeface boldtypeface= FontUtil.getBoldFontStyle(FoodItemDetailActivity.this);
        tv_title.setTypeface(boldtypeface);
        tv_save.setTypeface(typeface);
    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("CalorieTracker Food Detail");
    }

    @Override
    public void init() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat viewformat = new SimpleDateFormat("yyyy-MM-dd");
        currentdate = viewformat.format(date);
        // The "date" extra is used exactly as given, with no parsing or check of its format.
        if(getIntent().hasExtra("date")){
            currentdate = getIntent().getStringExtra("date");
        }
        tv_title=findViewById(R.id.title_txt_view);
        tv_title.setText(getString(R.string.fooditems));
        tv_food=findViewById(R.id.tv_food);
        btn_back =findViewById(R.id.btn_back);
        et_qty=findViewById(R.id.et_qty);
        tv_foodtype=findViewById(R.id.tv_foodtype);
        tv_qty_type=findViewById(R.id.tv_qty_type);
        ll_items=findViewById(R.id.ll_items);
        rl_items=findViewById(R.id.rl_items);
        rl_dropdown=findViewById(R.id.rl_dropdown);
        tv_save=findViewById(R.id.tv_save);
        rb_meals=findViewById(R.id.rb_meals);
        rl_qtylayout=findViewById(R.id.rl_qtylayout);
        setCustomFont();

          // The request_page extra must be present. Only "fooditem_update" (case-insensitive)
          // selects update mode, and every other value selects add mode.
          if(getIntent().getStringExtra("request_page").equalsIgnoreCase("fooditem_update")){
              updateFlag=true;
              tv_qty_type.setText(getIntent().getStringExtra("unit"));
              tv_food.setText(getIntent().getStringExtra("name"));
              et_qty.setText(getIntent().getStringExtra("qty"));
              et_qty.setSelection(et_qty.getText().length());
              // The calories and qty extras must both parse as floats. Per-unit kcal is the total
              // divided by qty, truncated by the int cast: calories "250" and qty "3" give 83.33,
              // shown as "83 kcal".
              act_Cal = Float.parseFloat(getIntent().getStringExtra("calories"));
              float qty = Float.parseFloat(getIntent().getStringExtra("qty"));
              Integer kcal = (int)(act_Cal/qty);
              tv_foodtype.setText(Math.abs(kcal) + " kcal");
              prev_qty=getIntent().getStringExtra("qty");
              id = getIntent().getStringExtra("id");
              // Recognised meal keys, matched case-insensitively, are breakfast, lunch, dinner,
              // snacks_morning and snacks_evening. Any other key checks no button and leaves meal
              // empty.
              String foodmeal = getIntent().getStringExtra("meal");
              rb_meals.setEnabled(false);
              //update meal tag
              if(foodmeal.equalsIgnoreCase("breakfast")){
                  rb_meals.check(R.id.rb_breakfast);
                  meal ="breakfast";
              }
              else if(foodmeal.equalsIgnoreCase("lunch")){
                  rb_meals.check(R.id.rb_lunch);
                  meal ="lunch";
              }
              else if(foodmeal.equalsIgnoreCase("dinner")){
                  rb_meals.check(R.id.rb_dinner);
                  meal ="dinner";
              }
              else if(foodmeal.equalsIgnoreCase("snacks_morning")){
                  rb_meals.check(R.id.rb_snackmrg);
                  meal ="snacks_morning";
              }
              else if(foodmeal.equalsIgnoreCase("snacks_evening")){
                  rb_meals.check(R.id.rb_snackevg);
                  meal ="snacks_evening";
              }
              // Disabling a RadioGroup does not disable its children, so each button is disabled
              // here to lock the meal of an existing entry.
              for(int i=0;i<rb_meals.getChildCount();i++){
                  ((RadioButton)rb_meals.getChildAt(i)).setEnabled(false);
              }
        }
          else{  //calorie tracker directly add
            updateFlag=false;
            // Add mode needs a serialized FoodItemModel under "fooditem". Its name, unit, kcal and
            // default quantity fill the form.
            foodItemModel= (FoodItemModel) getIntent().getSerializableExtra("fooditem");
            tv_food.setText(foodItemModel.getItem_name());
            tv_qty_type.setText(foodItemModel.getItem_unit());
            tv_foodtype.setText(foodItemModel.getItem_kcal()+" Kcal");
            // The cursor is moved to the end of the prefilled quantity so typing appends to it.
            et_qty.setText(foodItemModel.getDefault_qty());
            et_qty.setSelection(et_qty.getText().length());
            String mealtype = getIntent().getStringExtra("meal");
            // In add mode only the group is disabled, and the individual buttons stay enabled.
            rb_meals.setEnabled(false);
            if(mealtype.equalsIgnoreCase("breakfast")){
                rb_meals.check(R.id.rb_breakfast);
                meal ="breakfast";
            }
            else if(mealtype.equalsIgnoreCase("lunch")){
                rb_meals.check(R.id.rb_lunch);
                meal ="lunch";
            }
            else if(mealtype.equalsIgnoreCase("dinner")){
                rb_meals.check(R.id.rb_dinner);
                meal ="dinner";
            }
            else if(mealtype.equalsIgnoreCase("snacks_morning")){
                rb_meals.check(R.id.rb_snackmrg);
                meal ="snacks_morning";
            }
            else if(mealtype.equalsIgnoreCase("snacks_evening")){
                rb_meals.check(R.id.rb_snackevg);
                meal ="snacks_evening";
            }
        }

        btn_back.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        // Tapping anywhere in the quantity row moves focus to the quantity field.
        rl_qtylayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.rl_qtylayout:
                et_qty.requestFocus();
                break;
            case R.id.tv_save:
                // Checks on save, in order: text that will not parse shows the invalid message,
                // and break leaves the switch without a request. Empty text shows the
                // enter-quantity message. A value above 9 is rejected, so "2.5" passes and "10"
                // fails.
                double qty=0;
                if(!TextUtils.isEmpty(et_qty.getText().toString())){
                try {
                qty = Float.parseFloat(et_qty.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.showToastShort(FoodItemDetailActivity.this,getString(R.string.invalidfoodquantity));
                    break;
                }
                }
                if(TextUtils.isEmpty(et_qty.getText().toString())){
                    ToastUtil.showToastShort(FoodItemDetailActivity.this,getString(R.string.enterfoodquantity));
                }else if(qty>9){
                    ToastUtil.showToastShort(FoodItemDetailActivity.this,getString(R.string.invalidfoodquantity));
                }
                else {
                    if (NetworkUtil.checkInternetConnection(FoodItemDetailActivity.this)) {
                        // The progress dialog stays up until handleResponse or handleErrorMessage
                        // dismisses it.
                        ProgressHUD.showDialog(FoodItemDetailActivity.this, "", false);
                        try {
                            // The meal is derived again from the checked button's visible label.
                            // The labels are compared with fixed English text, so
                            // "Snacks(Morning)" gives "snacks_morning", and a label matching none
                            // of them leaves the value set in init.
                            int selmeal = rb_meals.getCheckedRadioButtonId();
                            RadioButton rb_meal = (RadioButton) findViewById(selmeal);
                            String txtmeal = rb_meal.getText().toString();

                            if (txtmeal.equalsIgnoreCase("Snacks(Morning)")) {
                                meal = "snacks_morning";
                            }
                            else if (txtmeal.equalsIgnoreCase("Snacks(Evening)")) {
                                meal = "snacks_evening";
                            }
                            else if (txtmeal.equalsIgnoreCase("Breakfast")) {
                                meal = "breakfast";
                            }
                            else if (txtmeal.equalsIgnoreCase("Lunch")) {
                                meal = "lunch";
                            }
                            else if (txtmeal.equalsIgnoreCase("Dinner")) {
                                meal = "dinner";
                            }
                            JSONObject params = new JSONObject();
                            params.put("token_id", PreferenceUtil.getUserId(FoodItemDetailActivity.this));
                            params.put("date", currentdate);

                            // A new entry sends the model's name, kcal, unit and carbs, with the
                            // quantity exactly as typed.
                            if (!updateFlag) {
                                params.put("item_name", foodItemModel.getItem_name());
                                params.put("item_kcal", foodItemModel.getItem_kcal());
                                params.put("item_unit", foodItemModel.getItem_unit());
                                params.put("item_carbs", foodItemModel.getItem_carbs());
                                params.put("qty", et_qty.getText().toString());
                                params.put("meal", meal);
                                new AsyncTask(FoodItemDetailActivity.this, this).connect("post", params, "https://diet-api.example/prod/diet/ct/add/");
                            } else {
                                // An update sends the original name, total kcal, unit, carbs and
                                // qty from the extras, the typed value as qty_new, and the entry
                                // id.
                                params.put("item", getIntent().getStringExtra("name"));
                                params.put("kcal", act_Cal);
                                params.put("unit", getIntent().getStringExtra("unit"));
                                params.put("carbs", getIntent().getStringExtra("carbs"));
                                params.put("qty", getIntent().getStringExtra("qty"));
                                params.put("qty_new", et_qty.getText().toString());
                                params.put("meal", meal);
                                params.put("id", getIntent().getStringExtra("id"));
                                new AsyncTask(FoodItemDetailActivity.this, this).connect("post", params, "https://diet-api.example/prod/diet/ct/update/");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    } else {
                        ToastUtil.showToastLong(FoodItemDetailActivity.this, getString(R.string.no_internet_connection));
                    }
                }
                break;
        }

    }

    /**
     * Inflates a row showing val. Tapping the row hides rl_items and puts val in the unit label.
     */
    public  void addItemRow(final String val){
        LayoutInflater li = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.layout_item_type, null);
        final TextView tv_type_name=v.findViewById(R.id.tv_type_name);
        tv_type_name.setText(val);
        tv_type_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_items.setVisibility(View.GONE);
                tv_qty_type.setText(val);
            }
        });
        ll_items.addView(v);
    }

    /**
     * Accepts an edit only when the field's text before the edit (dest) matches mPattern.
     * Returning "" rejects the inserted text, and returning null keeps it as typed.
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        /**
         * Matches digits optionally followed by a dot and at most one more digit, or an empty
         * string, or a lone dot. For example "12", "12." and "12.5" match, but "12.55" does not.
         */
        Pattern mPattern = Pattern.compile("[0-9]*+((\\.[0-9]?)?)||(\\.)?");

        @Override
        public CharSequence filter(CharSequence source, int start ,  int end ,
                                   Spanned dest, int dstart, int dend) {

            Matcher matcher=mPattern.matcher(dest);
            if(!matcher.matches())
                return "";
            return null;
        }

    }


    @Override
    public void handleResponse(String result, String url) {
        ProgressHUD.dismissDialog();
        LogUtil.showErrorLog("response","res"+result);
        // Only replies from the add and update endpoints are handled, and any other URL is
        // ignored.
        if(url.equalsIgnoreCase("https://diet-api.example/prod/diet/ct/add/")||url.equalsIgnoreCase("https://diet-api.example/prod/diet/ct/update/")) {
            try {

                JSONObject jsonObject = new JSONObject(result);

                // optString turns a boolean true into "true", so either a JSON boolean or the
                // string "true" counts as success. Both the list screen, if it is still alive, and
                // this screen are closed.
                if(jsonObject.optString("success").equalsIgnoreCase("true")){
                    if(FoodItemListActivity.foodItemList!=null) {
                        FoodItemListActivity.foodItemList.finish();
                    }
                    finish();
                }
                else {
                    // On failure the server's "message" field is shown, and the form stays open
                    // for another try.
                    ToastUtil.showToastLong(FoodItemDetailActivity.this, jsonObject.optString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleErrorMessage(String result, String url) {
        // On a request error only the dialog is dismissed; no message is shown and the form stays
        // as it was.
        ProgressHUD.dismissDialog();
    }
}
