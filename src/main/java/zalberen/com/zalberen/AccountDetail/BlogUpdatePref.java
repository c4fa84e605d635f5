/*
 * Screen where a user picks blog categories. It applies the saved language, shows a progress
 * dialog, then posts the user's mobile number to getBlogUser to learn which category ids the user
 * already holds. Those ids fill the field ids. A category list request then goes through
 * RequestController, and handleResponse turns the list into one checkbox per category,
 * pre-checking those in ids. On save, the checked checkbox ids are collected into selids, joined
 * with commas and posted to UpdateBlogUser. On success the same joined string is stored under
 * SELECTED_BLOG_CATEGORIES and the screen closes.
 */
package zalberen.com.zalberen.AccountDetail;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;
import base.controller.IScreen;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Blog.BlogCategoryResponse;
import zalberen.com.zalberen.Controler.RequestController;
import zalberen.com.zalberen.R;

/**
 * Implements IScreen so it can receive handleResponse and handleErrorMessage, and
 * View.OnClickListener for the back and save buttons.
 */
public class BlogUpdatePref extends BaseActivity implements IScreen, View.OnClickListener{
    RelativeLayout layout_submit;
    TextView tv_save,tv_text,tv_title;
    /**
     * Category ids the server says the user already holds, kept as strings; filled by
     * getCategory's success handler and read in handleResponse.
     */
    ArrayList<String> ids=new ArrayList<>();
    /**
     * Ids of the checked boxes, rebuilt on each save tap and then read by submit.
     */
    ArrayList<String> selids=new ArrayList<>();

    private LinearLayout blogCategoryLayout;
    /**
     * Stays null until handleResponse runs, and then holds every checkbox built for the list.
     */
    private ArrayList<CheckBox> selectedBlogCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView, so the inflated layout picks up strings in the
        // saved language.
        String lang= PreferenceUtil.getLANGUAGE(this);
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_changeblogpref);
        findViewById(R.id.btn_back).setOnClickListener(this);
        layout_submit=(RelativeLayout) findViewById(R.id.btn_signUpBlog);
        blogCategoryLayout=(LinearLayout)findViewById(R.id.blogCategoryLayout);
        tv_text=(TextView)findViewById(R.id.tv_text);
        tv_title=(TextView)findViewById(R.id.title_txt_view);
        tv_save=(TextView)findViewById(R.id.tv_save);
        layout_submit.setOnClickListener(this);
        layout_submit.setVisibility(View.VISIBLE);
        // Empties the container so it holds only the checkboxes that handleResponse adds.
        blogCategoryLayout.removeAllViews();
        // The dialog stays up until handleResponse, a failure callback or the offline branch of
        // getCategory dismisses it.
        ProgressHUD.showDialog(this,"",false);
        getCategory();
        setCustomFont();



    }

    @Override public void init() {

    }

    @Override public void setDateToView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Blob Category");
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_signUpBlog:

                try {
                    // Cleared first, so repeated taps do not pile up duplicate ids.
                    selids.clear();
                    for (CheckBox checkBox : selectedBlogCategories) {
                        if (checkBox.isChecked()) {
                            // Each checkbox's id was set to its category id in handleResponse, so
                            // getId yields the category id directly.
                            selids.add(String.valueOf(checkBox.getId()));
                        }
                    }
                    // At least one category must be checked; otherwise a toast asks for a choice
                    // and nothing is sent.
                    if(selids.size()>0)
                        submit();
                   else
                       ToastUtil.showToastShort(this,getString(R.string.selectcategory));

                } catch (Exception e) {
                    // If the list has not loaded yet, selectedBlogCategories is null; the
                    // exception is caught here and only logged.
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override public void handleResponse(String response, String type) {
        Log.d("Blog categories : ", response);

        BlogCategoryResponse blogResponse = new Gson().fromJson(response, BlogCategoryResponse.class);
        // A new list replaces any old one, so a save uses only checkboxes from the latest
        // response.
        selectedBlogCategories = new ArrayList<>();

        for (BlogCategoryResponse.Category category : blogResponse.getCategories()) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setTypeface(FontUtil.getFontStyle(this));
            checkBox.setText(category.getTitle());
            // The view id carries the category id, which onClick later reads back.
            checkBox.setId(category.getId());
            // Linear scan of ids for each category: with ids ["3","7"], the category with id 7
            // matches on the second entry and is checked.
            for (int i=0; i< ids.size();i++)
            {
                if(category.getId()==Integer.parseInt(ids.get(i)))
                  checkBox.setChecked(true);
            }
            selectedBlogCategories.add(checkBox);
            blogCategoryLayout.addView(checkBox);
        }
        // Dismissed only after every checkbox has been added.
        ProgressHUD.dismissDialog();
    }

    @Override public void handleErrorMessage(Object message) {
        // On error the dialog is closed and no checkboxes are built.
        ProgressHUD.dismissDialog();
    }

    public void getCategory() {
        if (NetworkUtil.checkInternetConnection(this)) {
            try {
                AsyncHttpClient client = new AsyncHttpClient();

                // The lang header carries the saved language code.
                client.addHeader("lang", PreferenceUtil.getLANGUAGE(this));

                org.json.JSONObject jsonParams = new org.json.JSONObject();
                // The request body is a single field, userName, set to the stored mobile number.
                jsonParams.put("userName",PreferenceUtil.getMobileNumber(this));

                StringEntity entity = new StringEntity(jsonParams.toString());
                Log.e("request", jsonParams.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));

                client.post(this, "https://www.diagnostics.example/api/publish/getBlogUser", entity, "application/json",
                        new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                String cat_response =new String(responseBody);
                                Log.e("cat_response",cat_response);
                                JSONObject obj1 = null;
                                try {
                                    obj1 = new JSONObject(cat_response);
                                    // If categoryIdList is missing or malformed, the JSONException
                                    // is caught. Ids already added stay in place, and the rest are
                                    // skipped.
                                    JSONArray signUpjsonArray = obj1.getJSONArray("categoryIdList");
                                    for (int i =0;i < signUpjsonArray.length();i++){
                                        JSONObject jsonObject=signUpjsonArray.getJSONObject(i);
                                        ids.add(jsonObject.getString("catid"));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Runs even when parsing failed, so the category list still loads,
                                // just with fewer boxes or none pre-checked.
                                RequestController controller = new RequestController();
                                controller.getBlogCategoryList1(BlogUpdatePref.this,"/get_category_index");
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                // On failure the category list is never requested, so the screen
                                // stays empty after the toast.
                                ProgressHUD.dismissDialog();
                                Toast.makeText(BlogUpdatePref.this.getApplicationContext(),
                                        error+"", Toast.LENGTH_LONG).show();

                            }
                        });
            }catch (org.json.JSONException j){
                j.printStackTrace();
            }

            catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // When offline, the dialog is closed with no message and no categories are shown.
            ProgressHUD.dismissDialog();
        }
    }

    public void submit()
    {

        if (NetworkUtil.checkInternetConnection(this)) {
            try {
                AsyncHttpClient client = new AsyncHttpClient();
                 // The dialog is shown only on the online path; when offline, submit does nothing
                 // visible.
                 ProgressHUD.showDialog(this,"",false);
                org.json.JSONObject jsonParams = new org.json.JSONObject();
                jsonParams.put("userName",PreferenceUtil.getMobileNumber(this));
                // This local ids hides the field of the same name; it builds a comma-separated
                // string, e.g. ["2","5","9"] becomes "2,5,9".
                String ids="";
                for (int i=0;i<selids.size();i++){
                    ids+=selids.get(i);
                    if(i<selids.size()-1)
                        ids+=",";
                }
                // catid is sent as one comma-joined string, not as a JSON array.
                jsonParams.put("catid",ids);
                StringEntity entity = new StringEntity(jsonParams.toString());
                Log.e("request", jsonParams.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));

                client.post(this, "https://www.diagnostics.example/api/publish/UpdateBlogUser", entity, "application/json",
                        new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                String addcat_response =new String(responseBody);
                                Log.e("addcat_response",addcat_response);
                                JSONObject obj1 = null;
                                try {
                                    obj1 = new JSONObject(addcat_response);
                                    // The preference is saved before the Response key is read, so
                                    // it is stored even when that read then throws.
                                    PreferenceUtil.setString(BlogUpdatePref.this.getApplicationContext(), "SELECTED_BLOG_CATEGORIES", TextUtils.join(",", selids));
                                    Toast.makeText(BlogUpdatePref.this.getApplicationContext(),
                                            ""+obj1.getString("Response"), Toast.LENGTH_SHORT).show();
                                    // If parsing fails, this line is skipped; the catch below
                                    // dismisses the dialog and the screen stays open.
                                    ProgressHUD.dismissDialog();
                                    // Closes the screen only after a parsed reply.
                                    finish();



                                } catch (JSONException e) {
                                    ProgressHUD.dismissDialog();
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                ProgressHUD.dismissDialog();
                                Toast.makeText(BlogUpdatePref.this.getApplicationContext(),
                                        error+"", Toast.LENGTH_LONG).show();

                            }
                        });
            }catch (org.json.JSONException j){
                // Closes the dialog opened above if building the JSON body fails.
                ProgressHUD.dismissDialog();
                j.printStackTrace();
            }

            catch (Exception e) {
                // Covers any other error before the request is sent, e.g. from creating the
                // StringEntity, so the dialog is not left open.
                ProgressHUD.dismissDialog();
                e.printStackTrace();
            }
        }

    }

    public void setCustomFont() {
        // Must run after the views are looked up in onCreate; otherwise the TextView fields are
        // null.
        Typeface typefaceRegular = FontUtil.getFontStyle(this);
        Typeface typefaceBold = FontUtil.getBoldFontStyle(this);

        tv_text.setTypeface(typefaceRegular);
        tv_title.setTypeface(typefaceBold);
        tv_save.setTypeface(typefaceRegular);
    }
}
