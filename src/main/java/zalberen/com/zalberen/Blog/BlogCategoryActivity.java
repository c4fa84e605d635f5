/*
 * Lets the user pick blog categories as check boxes, saves the picks as a comma-joined id string
 * under SELECTED_BLOG_CATEGORIES, then opens BlogListActivity. For a logged-in user, getCategory
 * first asks the server for the categories saved for that user. A usable saved list is stored and
 * skips straight to the list screen. An empty list, a catid of 0, a "null" userName or unparsable
 * JSON falls back to loading every category through RequestController. That reply comes back
 * through handleResponse, which builds the check boxes that onClick later reads; logged-out users
 * get that full list at once, and on sign-up a logged-in user's picks are also posted by
 * submit_category.
 */
package zalberen.com.zalberen.Blog;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import zalberen.com.zalberen.Controler.RequestController;
import zalberen.com.zalberen.R;

public class BlogCategoryActivity extends AppCompatActivity implements IScreen, View.OnClickListener {

    private LinearLayout blogCategoryLayout;
    /**
     * Check boxes built by handleResponse, one per category; stays null until a category list has
     * arrived, which onClick treats as nothing to select.
     */
    private ArrayList<CheckBox> selectedBlogCategories;
    TextView tv_title,tv_text1,tv_signmeup;
    /**
     * Category ids, filled either from checked boxes on sign-up or from the server's saved list in
     * getCategory; submit_category reads them to build its catid string.
     */
    ArrayList<Integer> selectedIds = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved language is applied before setContentView so the layout's strings resolve in
        // that language.
        String languageToLoad  = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_blog_category);
        tv_title=(TextView)findViewById(R.id.title_txt_view);
        tv_text1=(TextView)findViewById(R.id.tv_text1);
        tv_signmeup=(TextView)findViewById(R.id.tv_signmeup);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_signUpBlog).setOnClickListener(this);

        blogCategoryLayout = (LinearLayout) findViewById(R.id.blogCategoryLayout);
        // Starts the container empty so it holds only the check boxes that handleResponse adds.
        blogCategoryLayout.removeAllViews();
        // Logged-in users first check their saved categories on the server; everyone else goes
        // straight to the full category list, whose reply arrives in handleResponse.
        if (PreferenceUtil.getLoginStatus(BlogCategoryActivity.this))
        {
            getCategory();
        }
        else
        {
            // This dialog is closed by handleResponse or handleErrorMessage once the category list
            // request ends.
            ProgressHUD.showDialog(this, "", false);
            RequestController controller = new RequestController();
            controller.getBlogCategoryList(this, "/get_category_index");
        }

        setCustomFont();
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Blob Category");

    }

    public void setCustomFont()
    {
        Typeface tf1 = FontUtil.getFontStyle(this);
        Typeface tf2 = FontUtil.getBoldFontStyle(this);
        tv_signmeup.setTypeface(tf1);
        tv_title.setTypeface(tf2);
        tv_text1.setTypeface(tf1);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_signUpBlog:


                // No boxes means the category list never arrived, so the same prompt as an empty
                // selection is shown.
                if (selectedBlogCategories == null) {
                    ToastUtil.showToastShort(this, getString(R.string.selectcategory));
                    break;
                }
                // Rebuilt from scratch on each tap so ids from an earlier tap or from getCategory
                // do not linger.
                selectedIds.clear();
                for (CheckBox cb : selectedBlogCategories) {
                    if (cb.isChecked()) {
                        selectedIds.add(cb.getId());
                    }
                }

                // Saved even when nothing is checked; checked ids 3 and 7 give "3,7", and no
                // checked box gives an empty string.
                PreferenceUtil.setString(BlogCategoryActivity.this, "SELECTED_BLOG_CATEGORIES", TextUtils.join(",", selectedIds));

                // Only logged-in users have their picks posted, and the list screen opens right
                // away without waiting for that post's reply.
                if (selectedIds.size() > 0) {
                    if (PreferenceUtil.getLoginStatus(BlogCategoryActivity.this))
                    {
                        submit_category();
                    }
                    startActivity(new Intent(this, BlogListActivity.class));
                    finish();
                } else {
                    ToastUtil.showToastShort(this, getString(R.string.selectcategory));
                }
                break;
        }
    }

    @Override
    public void handleResponse(String data, String ErrorMassage) {
        Log.d("Blog categories : ", data);
        BlogCategoryResponse blogCategoryResponse =
                new Gson().fromJson(data, BlogCategoryResponse.class);
        // Replaced on every response so onClick only sees the boxes of the latest list.
        selectedBlogCategories = new ArrayList<CheckBox>();
        for (BlogCategoryResponse.Category c : blogCategoryResponse.getCategories()) {
            CheckBox checkBox = new CheckBox(this);
            Typeface font = FontUtil.getFontStyle(this);
            checkBox.setTypeface(font);
            checkBox.setText(Html.fromHtml(c.getTitle()));
            // The view id doubles as the category id so onClick can read it back; with a saved
            // string of "3,17", padding gives ",3,17," which holds ",3," but not ",1,", so id 1 is
            // not wrongly matched inside 17.
            checkBox.setId(c.getId());
            // A box starts checked when its id is one of the entries in the saved
            // comma-joined string.
            checkBox.setChecked(("," + PreferenceUtil.getStringValue(this, "SELECTED_BLOG_CATEGORIES") + ",").contains("," + c.getId() + ","));
            selectedBlogCategories.add(checkBox);
            blogCategoryLayout.addView(checkBox);
        }
        // Closes the dialog shown before the category request.
        ProgressHUD.dismissDialog();
    }

    @Override
    public void handleErrorMessage(Object data) {
        // Only the dialog is closed; the layout stays empty and selectedBlogCategories keeps its
        // old value.
        ProgressHUD.dismissDialog();
    }

    /**
     * Posts the user's mobile number and the selected ids as JSON, and does nothing when logged
     * out or offline. A JSON reply finishes the activity, while a failed request only closes the
     * dialog.
     */
    public void submit_category() {
        String catid="";
        if (PreferenceUtil.getLoginStatus(BlogCategoryActivity.this) && NetworkUtil.checkInternetConnection(this)) {

            try {
                AsyncHttpClient client = new AsyncHttpClient();

                ProgressHUD.showDialog(this, "", false);

                final JSONObject paramsObject = new JSONObject();

                paramsObject.put("userName", PreferenceUtil.getMobileNumber(BlogCategoryActivity.this));

                // Joins the ids with commas and no trailing comma, so ids 4 and 9 give "4,9".
                for (int i = 0; i < selectedIds.size(); i++) {
                    catid = catid + String.valueOf(selectedIds.get(i));
                    if (i < selectedIds.size() - 1) {
                        catid = catid + ",";
                    }
                }
                paramsObject.put("catid", catid);

                StringEntity entity = new StringEntity(paramsObject.toString());
                Log.e("request", paramsObject.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));

                // The reply body is parsed only to check that it is JSON; if parsing throws, the
                // stack trace is printed and the dialog and activity stay as they are.
                client.post(BlogCategoryActivity.this, "https://www.labsite.example/api/publish/addBlogUser", entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String response = new String(responseBody);
                        Log.e("addblog_response", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            ProgressHUD.dismissDialog();
                            finish();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        ProgressHUD.dismissDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }
    /**
     * Asks the server for the categories already saved for this user, sending the app language in
     * a "lang" header. Offline, nothing is sent and the layout stays empty.
     */
    public void getCategory() {
        if (NetworkUtil.checkInternetConnection(this)) {

            try {
                AsyncHttpClient client = new AsyncHttpClient();

                client.addHeader("lang", PreferenceUtil.getLANGUAGE(this));

                ProgressHUD.showDialog(this, "", false);

                final JSONObject paramsObject = new JSONObject();

                paramsObject.put("userName", PreferenceUtil.getMobileNumber(BlogCategoryActivity.this));

                StringEntity entity = new StringEntity(paramsObject.toString());
                Log.e("request", paramsObject.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));

                client.post(BlogCategoryActivity.this, "https://www.labsite.example/api/publish/getBlogUser", entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        ProgressHUD.dismissDialog();
                        String response = new String(responseBody);
                        Log.e("cat_response", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // A userName equal to the text "null" means the server holds no record
                            // for this user, so every category is loaded for choosing instead.
                            if(!object.getString("userName").equals("null")) {
                                boolean isdefalutrcat = false;
                                // A catid of 0 sets isdefalutrcat; any such entry sends the user
                                // to choose, otherwise the non-zero ids are saved and the list
                                // screen opens. For catids "2" and "0", selectedIds gets 2, the
                                // flag becomes true and the full list is loaded.
                                JSONArray jcategoryArray = object.getJSONArray("categoryIdList");

                                if(jcategoryArray.length()!=0) {
                                    for (int i = 0; i < jcategoryArray.length(); i++) {
                                        JSONObject jsonObject = jcategoryArray.getJSONObject(i);
                                        if(Integer.valueOf(jsonObject.getString("catid"))!=0) {
                                            selectedIds.add(Integer.valueOf(jsonObject.getString("catid")));
                                        }
                                        else {
                                            isdefalutrcat= true;
                                        }
                                    }

                                    if (!isdefalutrcat) {
                                        PreferenceUtil.setString(getApplicationContext(), "SELECTED_BLOG_CATEGORIES", TextUtils.join(",", selectedIds));
                                        startActivity(new Intent(BlogCategoryActivity.this, BlogListActivity.class));
                                        finish();
                                    } else {
                                        ProgressHUD.showDialog(BlogCategoryActivity.this, "", false);
                                        RequestController controller = new RequestController();
                                        controller.getBlogCategoryList(BlogCategoryActivity.this, "/get_category_index");
                                    }

                                } else {
                                    ProgressHUD.showDialog(BlogCategoryActivity.this, "", false);
                                    RequestController controller = new RequestController();
                                    controller.getBlogCategoryList(BlogCategoryActivity.this, "/get_category_index");
                                }

                            }else{
                                ProgressHUD.showDialog(BlogCategoryActivity.this, "", false);
                                RequestController controller = new RequestController();
                                controller.getBlogCategoryList(BlogCategoryActivity.this, "/get_category_index");

                            }
                        } catch (JSONException e) {
                            // A missing field or unparsable reply also falls back to the full
                            // category list.
                            e.printStackTrace();
                            ProgressHUD.showDialog(BlogCategoryActivity.this, "", false);
                            RequestController controller = new RequestController();
                            controller.getBlogCategoryList(BlogCategoryActivity.this, "/get_category_index");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        ProgressHUD.dismissDialog();
                        // The failure's text is shown as a long toast; the category list is not
                        // loaded on this path.
                        Toast.makeText(getApplicationContext(),""+error,Toast.LENGTH_LONG).show();
                    }
                });
            } catch (JSONException e) {
                // The request was never sent after the dialog opened, so it is closed here.
                ProgressHUD.dismissDialog();
                e.printStackTrace();
            } catch (Exception e) {
                ProgressHUD.dismissDialog();
                e.printStackTrace();

            }
        }
    }
}
