/*
 * Fetches one fixed blog post as JSON from the server's posts endpoint and shows its rendered HTML
 * twice, in a WebView and as styled text in a TextView. The saved language is applied before the
 * layout is set. The fetch starts from initializeView once both views are found, and nothing is
 * fetched when offline.
 */
package zalberen.com.zalberen.Blog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import base.BaseActivity;
import base.ui.ProgressHUD;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import zalberen.com.zalberen.R;

public class BlogDetailNewActivity extends BaseActivity {

    /**
     * Both views are assigned in initializeView before fetch_blog runs, because the request
     * callback writes into them.
     */
    WebView wv_content;
    TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String languageToLoad  = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_blog_detail_new);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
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

    private void initializeView() {

        TextView tv_title = (TextView) findViewById(R.id.title_txt_view);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_title.setText(R.string.blob_list_screen_title);
        wv_content = (WebView) findViewById(R.id.wv_content);

        // Must come after the views are found, since onSuccess fills wv_content and tv_content.
        fetch_blog();

    }
    /**
     * Sends a GET for the fixed post behind a progress dialog and renders the reply; offline it
     * returns without showing anything.
     */
    public void fetch_blog() {
        if (NetworkUtil.checkInternetConnection(BlogDetailNewActivity.this)) {
            try {
                ProgressHUD.showDialog(this, "", false);
                AsyncHttpClient client = new AsyncHttpClient();
                client.get(this, "https://www.labsite.example/blog/wp-json/wp/v2/posts?id=3928", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        ProgressHUD.dismissDialog();
                        String response = new String(responseBody);
                        Log.e("response", response);

                        try {
                            JSONArray object = new JSONArray(response);

                            // The reply is read as a JSON array of posts, and only the first
                            // post's content.rendered string is used.
                            String content = object.optJSONObject(0).optJSONObject("content").optString("rendered");
                            wv_content.getSettings().setLoadWithOverviewMode(true);
                            wv_content.getSettings().setUseWideViewPort(true);
                            wv_content.getSettings().setJavaScriptEnabled(true);

                            // Renders the HTML string directly with an empty base URL, treating it
                            // as UTF-8 text/html.
                            wv_content.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");

                            // The same HTML goes through Html.fromHtml, which turns basic tags
                            // into text styling in the TextView.
                            tv_content.setText(Html.fromHtml(content));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        ProgressHUD.dismissDialog();
                        // A failed request is only logged, leaving both views empty.
                        LogUtil.showErrorLog("ERROR", error.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
