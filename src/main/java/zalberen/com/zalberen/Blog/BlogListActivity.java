/*
 * Shows the blog post list, keeping only posts in the categories the user has saved. onCreate
 * applies the stored language, shows a blocking progress dialog and passes this screen to
 * RequestController, whose result comes back through handleResponse or handleErrorMessage. Both
 * callbacks dismiss the dialog. handleResponse parses the JSON with Gson, filters the posts with
 * containsCategoryId, and then either fills the ListView or shows the no-posts layout. Tapping a
 * row opens BlogNewDetailActivity with the post id and a comma-joined list of decoded category
 * titles.
 */
package zalberen.com.zalberen.Blog;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import zalberen.com.zalberen.Controler.RequestController;
import zalberen.com.zalberen.R;

public class BlogListActivity extends BaseActivity implements IScreen,View.OnClickListener {

    TextView   tv_noposts,
               tv_title;
    RelativeLayout     layout_noposts;
    ArrayList<String> selectedids  = new ArrayList<>();
    ArrayList<CheckBox> selectedBlogCategories    ;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The stored language becomes the default locale and is applied to the base context's
        // resources before setContentView, so the layout inflates with strings for that language.
        String languageToLoad  = PreferenceUtil.getLANGUAGE(this);

        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_blog_list);

        findViewById(R.id.btn_back).setOnClickListener(this);

        layout_noposts = (RelativeLayout) findViewById(R.id.layout_noposts);
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        tv_noposts = (TextView) findViewById(R.id.tv_noposts);

        // setCustomFont uses tv_title and tv_noposts, so it must run after the findViewById calls
        // above.
        setCustomFont();
        // The dialog stays up until one of the two response callbacks dismisses it.
        ProgressHUD.showDialog(this,"",false);

        RequestController requestController = new RequestController();

        // This activity is passed in so its IScreen callbacks can receive the result for the
        // "/get_posts" path.
        requestController.getBlogList(this,"/get_posts");
    }



    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Blob List");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_back:
                finish();
        }
    }

    @Override
    public void handleResponse(String response, String urlTag)
    {
        Log.d("Blog list : ",response);

        BlogListResponse blogListResponse = new Gson().fromJson(response,BlogListResponse.class);

        final ArrayList<BlogListResponse.Posts> postsArrayList = new ArrayList<>();

        // Keep only posts whose first category was selected by the user
        for (BlogListResponse.Posts post : blogListResponse.getPosts())
        {
            // Only the first category id is tested, as a whole id within the saved preference text.
            if (containsCategoryId(PreferenceUtil.getStringValue(this,"SELECTED_BLOG_CATEGORIES"),String.valueOf(post.getCategories().get(0).getId())))
            {
                postsArrayList.add(post);
            }
        }

        // An empty filtered list also shows the no-posts layout, even when the server returned
        // posts but none of them is in a saved category.
        if (postsArrayList.size() > 0)
        {
            ListView lv_blogList = (ListView) findViewById(R.id.blogList);
            lv_blogList.setVisibility(View.VISIBLE);
            layout_noposts.setVisibility(View.GONE);
            // The adapter gets the filtered list, so a row position indexes postsArrayList
            // directly, which the click listener relies on.
            lv_blogList.setAdapter(new BlogItemAdapter(this,R.layout.blog_itme,postsArrayList));

            lv_blogList.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // i counts categories so the separator is skipped after the last one. For
                    // example, titles "A &amp; B" and "C" give "A & B, C".
                    int i=0;
                    String categoryList = "";

                    for (BlogCategoryResponse.Category category : postsArrayList.get(position).getCategories())
                    {
                            categoryList += Html.fromHtml(category.getTitle());

                            if (i < postsArrayList.get(position).getCategories().size()-1)
                            {
                                categoryList += ", ";
                            }
                        i++;
                    }

                    Intent intent = new Intent(BlogListActivity.this,BlogNewDetailActivity.class);
                    // The id is sent as a String, and the detail screen appends it to its request
                    // URL.
                    intent.putExtra("id",String.valueOf(postsArrayList.get(position).getId()));
                    intent.putExtra("category",categoryList);
                    startActivity(intent);
                }
            });
            ProgressHUD.dismissDialog();
        }
        else
        {
            ProgressHUD.dismissDialog();
            layout_noposts.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleErrorMessage(Object object)
    {
        // Any failure ends like an empty result: the dialog closes and the no-posts layout is
        // shown, while the list's visibility is left as it was.
        ProgressHUD.dismissDialog();
        layout_noposts.setVisibility(View.VISIBLE);
    }

    /**
     * Splits the saved text on runs of non-digits and compares whole numbers. For example, "12,3"
     * gives the tokens "12" and "3", so id "3" matches but id "2" does not.
     */
    private static boolean containsCategoryId(String saved, String id)
    {
        for (String token : saved.split("\\D+"))
        {
            if (token.equals(id))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Left empty, because view lookup and the request happen directly in onCreate.
     */
    @Override
    public void init() {

    }

    /**
     * The title gets the bold font and the no-posts message gets the regular one.
     */
    public void setCustomFont()
    {
        Typeface tf = FontUtil.getFontStyle(this);
        Typeface tf_semi = FontUtil.getBoldFontStyle(this);

        tv_title.setTypeface(tf_semi);

        tv_noposts.setTypeface(tf);
    }

    @Override
    public void setDateToView() {

    }
}
