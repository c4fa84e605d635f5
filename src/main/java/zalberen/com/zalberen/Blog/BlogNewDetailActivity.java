/*
 * Shows one blog post that is fetched by id. onCreate applies the stored language and inflates the
 * layout. init then binds the views, starts fetch_blog and fills the category text passed by the
 * list screen. The success handler reads the rendered title and content, removes the first inline
 * image tag, reformats the date, shows the view count and loads the header image. The scroll view
 * is made visible only after a successful parse. A failed request only dismisses the progress
 * dialog and logs the error.
 */
package zalberen.com.zalberen.Blog;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import base.ui.ProgressHUD;
import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.R;

public class BlogNewDetailActivity extends BaseActivity implements View.OnClickListener {


    ImageView iv_blog_image, iv_back;
    /**
     * init binds tv_title and tv_blog_title to the same id, so both refer to one view. tv_comments
     * gets a font but is never given text here.
     */
    TextView tv_category, tv_blog_title, tv_author, tv_comments, tv_created_date, tv_details, tv_views, tv_header, tv_title;
    ScrollView sv_details;
    FrameLayout postThumbLayout;
    LinearLayout ll_relatedarticles, ll_recentarticles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        String languageToLoad = PreferenceUtil.getLANGUAGE(this);

        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_blog_new_detail);

        // init must run before setCustomFont, because setCustomFont dereferences every view that
        // init binds.
        init();
        setCustomFont();

    }

    @Override
    public void init() {
        tv_title = (TextView) findViewById(R.id.tv_blog_title);
        tv_header = (TextView) findViewById(R.id.title_txt_view);
        iv_back = (ImageView) findViewById(R.id.btn_back);


        tv_category = (TextView) findViewById(R.id.tv_category);
        tv_blog_title = (TextView) findViewById(R.id.tv_blog_title);
        tv_created_date = (TextView) findViewById(R.id.tv_postdate);
        tv_details = (TextView) findViewById(R.id.tv_blog_detail);
        tv_views = (TextView) findViewById(R.id.tv_reviews);
        tv_comments = (TextView) findViewById(R.id.tv_comments);
        tv_author = (TextView) findViewById(R.id.tv_author);
        iv_blog_image = (ImageView) findViewById(R.id.iv_blog_image);
        ll_recentarticles = (LinearLayout) findViewById(R.id.ll_recentarticles);
        ll_relatedarticles = (LinearLayout) findViewById(R.id.ll_relatedarticals);
        postThumbLayout = (FrameLayout) findViewById(R.id.postThumbLayout);
        sv_details = (ScrollView) findViewById(R.id.sv_details);
        iv_back = (ImageView) findViewById(R.id.btn_back);

        // The request finishes later through its handler, so the category text set below appears
        // before the post content arrives.
        fetch_blog();
        tv_category.setText(getIntent().getStringExtra("category"));
        iv_back.setOnClickListener(this);


    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Without a connection nothing happens: no dialog is shown, no request is sent, and the screen
     * stays as it was inflated.
     */
    public void fetch_blog() {

        if (NetworkUtil.checkInternetConnection(this)) {
            try {
                AsyncHttpClient client = new AsyncHttpClient();

                // The dialog is dismissed in onSuccess, in onFailure, or in the catch below.
                ProgressHUD.showDialog(BlogNewDetailActivity.this, "", false);

                LogUtil.showErrorLog("blog_url","https://diagnostics.example/blog/wp-json/wp/v2/posts/" + getIntent().getStringExtra("id"));

                // The URL is the posts endpoint with the intent's id appended, so an id of "42"
                // makes the path end in "/posts/42".
                client.get(BlogNewDetailActivity.this,"https://diagnostics.example/blog/wp-json/wp/v2/posts/" + getIntent().getStringExtra("id"), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
                    {
                        ProgressHUD.dismissDialog();

                        // The body is decoded with the platform's default charset.
                        String response = new String(responseBody);

                        Log.e("response", response);

                        try {
                                JSONObject mainObject= new JSONObject(response);

                            JSONObject jTitle=mainObject.optJSONObject("title");
                            String title=jTitle.optString("rendered");

                            JSONObject jContent=mainObject.optJSONObject("content");
                            String content=jContent.optString("rendered");

                            // Strip the first embedded image, it is shown separately
                            int startpoint = content.indexOf("<img");
                            // endpoint is the first ">" after the img tag starts, whether or not
                            // the tag closes with a slash.
                            int endpoint = content.indexOf(">", startpoint);

                            if (startpoint >= 0 && endpoint >= startpoint) {
                                // The tag runs through its ">". For example, "<p><img src=a.jpg
                                // /></p>" gives start 3 and end 19, removes indices 3 to 19, and
                                // leaves "<p></p>".
                                String stripedimg = content.substring(startpoint, endpoint + 1);

                                // String.replace removes every copy of that exact tag text, so an
                                // identical image tag repeated later is also removed.
                                content = content.replace(stripedimg, "");
                            }

                            LogUtil.showErrorLog("content..", content.replace("\n", ""));

                            // The content shown is the same newline-free text that was just
                            // logged, rendered as styled text.
                            tv_details.setText(Html.fromHtml(content.replace("\n","")));

                            tv_title.setText(Html.fromHtml(title));

                            //Date
                            String date = mainObject.optString("date");
                            // Only the first ten characters, the year-month-day part of the
                            // timestamp, are passed to the utility for reformatting.
                            tv_created_date.setText(DateAndTimeUtil.changeyyyymmddtoMMMddyyyy(date.substring(0, 10)));

                            //Author
                            tv_author.setText("By Team Sample Diagnostics");

                            //Image URL
                            JSONObject jUrl = mainObject.optJSONObject("mainImgUrl");
                            // The image URL is the "raw" field of the mainImgUrl object, and the
                            // view count below is read from "views" in the same way.
                            String image=jUrl.optString("raw");

                            JSONObject jViews = mainObject.optJSONObject("views");
                            String views=jViews.optString("raw");
                            tv_views.setText(views);

                            LogUtil.showErrorLog("IMAGE..", image );

                            // The no_blog_image drawable is the placeholder while the image loads.
                            // onLoaded hides child 1 of the image's parent, so the layout must
                            // keep the image inside a FrameLayout that has a second child.
                            UrlImageViewHelper.setUrlDrawable(iv_blog_image, image, R.drawable.no_blog_image, new UrlImageViewCallback() {
                                @Override
                                public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                                    View progressBar = ((FrameLayout) imageView.getParent()).getChildAt(1);
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            });

                            //On response the detail page is visible
                            sv_details.setVisibility(View.VISIBLE);


                        } catch (JSONException e) {
                            // On a parse error the dialog has already been dismissed, so only the
                            // stack trace is printed and the details view is not revealed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
                    {
                        // The user sees no message; the dialog closes and the error is only
                        // logged.
                        ProgressHUD.dismissDialog();


                        LogUtil.showErrorLog("ERROR",error.toString());
                    }
                });

            } catch (Exception ex) {
                // This catches exceptions thrown while the request is being built or sent, not
                // errors inside the callbacks.
                ProgressHUD.dismissDialog();
                ex.printStackTrace();
            }
        }

    }

    /**
     * Both title fields get the bold font and every other field gets the regular one, including
     * the header.
     */
    public void setCustomFont() {
        Typeface tf = FontUtil.getFontStyle(this);
        Typeface tf_semi = FontUtil.getBoldFontStyle(this);

        tv_author.setTypeface(tf);
        tv_blog_title.setTypeface(tf_semi);
        tv_category.setTypeface(tf);
        tv_comments.setTypeface(tf);
        tv_created_date.setTypeface(tf);
        tv_details.setTypeface(tf);
        tv_title.setTypeface(tf_semi);
        tv_views.setTypeface(tf);
        tv_header.setTypeface(tf);
    }


}
