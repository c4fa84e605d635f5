/*
 * Shows a home screen that first applies the saved language, then fetches one JSON document and
 * builds five things from it: a banner, a list of cancer types, a pager of blog posts, a list of
 * research papers and a pager of testimonials. init binds the views and hooks up the two pagers'
 * page listeners. It then calls getData, which starts the request through RequestController and
 * passes this screen as the IScreen that handles the reply. handleResponse fills
 * postsModelArrayList and feedBackModelArrayList and adds one indicator dot per item, so each dot
 * list stays index-aligned with its pager. Tapping a cancer row or a blog card opens a detail
 * screen.
 */
package zalberen.com.zalberen.OncoPro;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.Blog.BlogNewDetailActivity;
import zalberen.com.zalberen.DCP.Adapter.ViewPagerArticlesAdapter;
import zalberen.com.zalberen.DCP.Adapter.ViewPagerFeedbackAdapter;
import zalberen.com.zalberen.DCP.Listeners.PostsClickListener;
import zalberen.com.zalberen.DCP.Model.CategoriesModel;
import zalberen.com.zalberen.DCP.Model.FeedbackModel;
import zalberen.com.zalberen.DCP.Model.PostsModel;
import zalberen.com.zalberen.OncoPro.Controller.RequestController;
import zalberen.com.zalberen.R;

public class OncoProMainActivity extends BaseActivity implements View.OnClickListener, IScreen, PostsClickListener {
    ImageView iv_back, iv_banner;
    TextView tv_title;
    ScrollView sv_main;
    LinearLayout ll_types, ll_papers, ll_dots_articles, ll_dots_comments;
    ViewPager viewpager_articles, viewPager_comments;
    ViewPagerArticlesAdapter viewPagerArticlesAdapter;
    ViewPagerFeedbackAdapter viewPagerFeedbackAdapter;
    /**
     * Indicator dots, one per post and one per testimonial, added in the same order as the model
     * lists; the page listeners index them by pager position.
     */
    ArrayList<ImageView> dots_articles = new ArrayList<ImageView>();
    ArrayList<ImageView> dots_feedbacks = new ArrayList<ImageView>();

    /**
     * Backing lists for the two pager adapters; onClickBlog also reads postsModelArrayList by the
     * clicked position, so its order must match the adapter's.
     */
    ArrayList<PostsModel> postsModelArrayList = new ArrayList<PostsModel>();
    ArrayList<FeedbackModel> feedBackModelArrayList = new ArrayList<FeedbackModel>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language becomes the default locale and the base resources configuration
        // before setContentView, so the layout and getString calls below resolve localized
        // resources.
        String lang = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_onco_pro_main);

        // init must run before setCustomFont, because tv_title is only bound inside init.
        init();
        setCustomFont();
    }

    //initialize necessary methods and variables.
    @Override
    public void init() {

        iv_back = findViewById(R.id.btn_back);
        tv_title = findViewById(R.id.title_txt_view);
        sv_main = findViewById(R.id.sv_main);
        ll_types = findViewById(R.id.ll_types);
        ll_papers = findViewById(R.id.ll_papers);
        iv_banner = findViewById(R.id.iv_banner);
        ll_dots_articles = findViewById(R.id.layout_dots_articles);
        ll_dots_comments = findViewById(R.id.layout_dots_comments);

        viewpager_articles = findViewById(R.id.pager_articles);
        viewPager_comments = findViewById(R.id.pager_comments);
        viewpager_articles.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot to the unselected drawable, then marks only the current page;
                // with 3 posts and page 2 selected, dots 0 and 1 end unselected and dot 2
                // selected.
                for (int i = 0; i < dots_articles.size(); i++) {
                    dots_articles.get(i).setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }
                LogUtil.showErrorLog("pos", position + "");
                // Assumes position is below dots_articles.size(), which holds because
                // handleResponse adds exactly one dot per post it gives the adapter.
                dots_articles.get(position).setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager_comments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same reset-then-select scheme as the articles pager, applied to the testimonial
                // dots.
                for (int i = 0; i < dots_feedbacks.size(); i++) {
                    dots_feedbacks.get(i).setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }
                LogUtil.showErrorLog("pos", position + "");
                dots_feedbacks.get(position).setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tv_title.setText(getString(R.string.cancer_title));
        // Called only after every view is bound, because handleResponse writes into these views.
        getData();
        iv_back.setOnClickListener(this);

    }

    //click listeners
    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener; it closes the screen.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }

    }

    //method to get data
    public void getData() {
        // Without connectivity no request is made and no progress dialog is shown; only a toast
        // appears.
        if (NetworkUtil.checkInternetConnection(OncoProMainActivity.this)) {
            ProgressHUD.showDialog(this, "", false);
            // The path string is passed along with the request and is matched again in
            // handleResponse to route the reply.
            new RequestController().getOncoData(this, OncoProMainActivity.this, "/Oncoprohome");

        } else {
            ToastUtil.showToastLong(getApplicationContext(), getString(R.string.no_internet_connection));
        }

    }

    @Override
    public void setDateToView() {

    }

    //handle response of oncopro response
    @Override
    public void handleResponse(String response, String url) {
        // Replies for any other path are ignored and leave the progress dialog showing.
        if (url.equalsIgnoreCase("/Oncoprohome")) {
            // The dialog is dismissed before parsing, so it also closes when parsing later throws.
            ProgressHUD.dismissDialog();
            try {


                // Everything below sits in one try block. If any section throws, the sections
                // parsed before it stay on screen and sv_main is not made visible.
                JSONObject oncoproHomeObject = new JSONObject(response);

                JSONObject bannerObject = oncoproHomeObject.optJSONObject("BannerSection");
                String bannerPath = bannerObject.optString("path");
                // The profile drawable is shown while the banner URL loads.
                UrlImageViewHelper.setUrlDrawable(iv_banner, bannerPath, R.drawable.profile, new UrlImageViewCallback() {

                    public void onLoaded(ImageView imageView,
                                         Bitmap loadedBitmap, String url,
                                         boolean loadedFromCache) {
                        // hide the loading indicator placed next to the image
                        FrameLayout frameLayout = (FrameLayout) imageView
                                .getParent();

                        // Relies on the image's parent being a FrameLayout whose second child is
                        // the indicator; a different parent type makes the cast throw.
                        frameLayout.getChildAt(1).setVisibility(View.INVISIBLE);

                    }


                });


                JSONObject cancerSectionObject = oncoproHomeObject.optJSONObject("CancerSection");

                // Each category adds one inflated row to ll_types in array order.
                JSONArray testCategoryArray = cancerSectionObject.optJSONArray("TestCategory");
                for (int i = 0; i < testCategoryArray.length(); i++) {
                    JSONObject typeObject = testCategoryArray.optJSONObject(i);
                    addTypeView(typeObject.optString("categoryname"), typeObject.optString("iconpath"));
                }


                JSONObject blogObject = oncoproHomeObject.optJSONObject("BlogSection");
                JSONObject descriptionObject = blogObject.optJSONObject("description");

                JSONArray postsArray = descriptionObject.optJSONArray("posts");
                for (int i = 0; i < postsArray.length(); i++) {
                    JSONObject postObject = postsArray.optJSONObject(i);
                    LogUtil.showErrorLog("OBJECT", postObject.toString());
                    JSONArray categoryArray = postObject.optJSONArray("categories");
                    // One CategoriesModel per entry in the post's categories array, kept in the
                    // same order; every field is read as a string, including id and post_count.
                    CategoriesModel categoriesModels[] = new CategoriesModel[categoryArray.length()];
                    for (int j = 0; j < categoryArray.length(); j++) {
                        JSONObject categoryObject = categoryArray.optJSONObject(j);
                        CategoriesModel categoriesModel = new CategoriesModel(categoryObject.optString("id"), categoryObject.optString("slug")
                                , categoryObject.optString("title"), categoryObject.optString("description"), categoryObject.optString("parent")
                                , categoryObject.optString("post_count"));
                        categoriesModels[j] = categoriesModel;
                    }
                    // If thumbnail_images or its medium object is absent, optJSONObject returns
                    // null and the following optString throws. The catch below then builds the
                    // same post with a fixed image URL instead.
                    try {
                        JSONObject thumbNailObject = postObject.optJSONObject("thumbnail_images");
                        JSONObject mediumObject = thumbNailObject.optJSONObject("medium");

                        PostsModel postsModel = new PostsModel(postObject.optString("id"), postObject.optString("url"), postObject.optString("title"), postObject.optString("excerpt")
                                , postObject.optString("date"), mediumObject.optString("url"), categoriesModels);
                        postsModelArrayList.add(postsModel);
                    } catch (Exception e) {
                        // Fallback post: identical fields except the image URL is a constant, so a
                        // post without a medium thumbnail is still listed.
                        PostsModel postsModel = new PostsModel(postObject.optString("id"), postObject.optString("url"), postObject.optString("title"), postObject.optString("excerpt")
                                , postObject.optString("date"), "https://www.blog.example/wp-content/uploads/2018/01/exercise_for_stay_active-300x198.png", categoriesModels);
                        postsModelArrayList.add(postsModel);
                        e.printStackTrace();
                    }


                    // Each dot is 25 by 25 pixels with 10-pixel side margins; one is added per
                    // post, including posts that took the fallback path.
                    ImageView imageView = new ImageView(OncoProMainActivity.this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
                    params.setMargins(10, 0, 10, 0);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The first dot starts selected because a freshly set adapter shows page 0
                    // before any page-change event fires.
                    if (i == 0)
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
                    else
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                    dots_articles.add(imageView);
                    ll_dots_articles.addView(imageView);


                }
                // The adapter gets this activity as its PostsClickListener, so card taps come back
                // to onClickBlog.
                viewPagerArticlesAdapter = new ViewPagerArticlesAdapter(OncoProMainActivity.this, postsModelArrayList, this);
                viewpager_articles.setAdapter(viewPagerArticlesAdapter);
                JSONObject researchPaperObject = oncoproHomeObject.optJSONObject("ResearchPaperSection");
                JSONArray researchPaperArray = researchPaperObject.optJSONArray("ResearchPapers");
                // Title goes to the row's tv_author and Description to tv_text, both rendered as
                // HTML.
                for (int i = 0; i < researchPaperArray.length(); i++) {
                    JSONObject researchPaperInnerObject = researchPaperArray.optJSONObject(i);
                    addPaperView(researchPaperInnerObject.optString("Title"), researchPaperInnerObject.optString("Description"));
                }


                // Testimonials follow the same pattern as posts: one model and one dot per entry,
                // with the first dot selected.
                JSONObject feedbackObject = oncoproHomeObject.optJSONObject("TestimonialSection");
                JSONArray feedbackArray = feedbackObject.optJSONArray("testimonials");
                for (int i = 0; i < feedbackArray.length(); i++) {
                    JSONObject innerFeedbackObject = feedbackArray.optJSONObject(i);
                    FeedbackModel feedbackModel = new FeedbackModel(innerFeedbackObject.optString("Name"), innerFeedbackObject.optString("Content"));
                    feedBackModelArrayList.add(feedbackModel);
                    ImageView imageView = new ImageView(OncoProMainActivity.this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
                    params.setMargins(10, 0, 10, 0);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (i == 0)
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
                    else
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                    dots_feedbacks.add(imageView);
                    ll_dots_comments.addView(imageView);
                }

                // Set only after the loop, so the adapter sees the complete testimonial list.
                viewPagerFeedbackAdapter = new ViewPagerFeedbackAdapter(OncoProMainActivity.this, feedBackModelArrayList);
                viewPager_comments.setAdapter(viewPagerFeedbackAdapter);
                // Reached only if every section parsed without throwing; this is what reveals the
                // content.
                sv_main.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // Any parsing failure, including a missing section object, ends here with a
                // generic toast.
                e.printStackTrace();
                ToastUtil.showToastLong(getApplicationContext(), "Unable to load content");
            }
        }
    }

    @Override
    public void handleErrorMessage(Object error) {
        // Only dismisses the progress dialog; no message is shown and the content stays as it was.
        ProgressHUD.dismissDialog();
    }

    //method to add types of cancer to view
    public void addTypeView(String categoryName, String iconPath) {
        // Each call inflates a fresh cancer row and appends it to ll_types, so rows appear in the
        // order they are added.
        View rowView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_cancer_row, null);

        final ImageView iv_image = rowView.findViewById(R.id.iv_image);
        final TextView tv_name = rowView.findViewById(R.id.tv_name);
        // The icon_profile drawable is shown while the icon loads; onLoaded hides the row's
        // loading indicator in the same way as the banner.
        UrlImageViewHelper.setUrlDrawable(iv_image, iconPath, R.drawable.icon_profile, new UrlImageViewCallback() {

            public void onLoaded(ImageView imageView,
                                 Bitmap loadedBitmap, String url,
                                 boolean loadedFromCache) {
                // hide the loading indicator placed next to the image
                FrameLayout frameLayout = (FrameLayout) imageView
                        .getParent();

                frameLayout.getChildAt(1).setVisibility(View.INVISIBLE);

            }


        });
        tv_name.setText(categoryName);
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing compares the displayed name case-insensitively against six fixed names,
                // so "breast cancer" also opens BCancerActivity; any other name makes the row do
                // nothing when tapped.
                if (tv_name.getText().toString().equalsIgnoreCase("Breast Cancer")) {
                    Intent intent = new Intent(getApplicationContext(), BCancerActivity.class);
                    startActivity(intent);
                } else if (tv_name.getText().toString().equalsIgnoreCase("Cervical Cancer")) {
                    Intent intent = new Intent(getApplicationContext(), CervicalCancerActivity.class);
                    startActivity(intent);
                } else if (tv_name.getText().toString().equalsIgnoreCase("Oral Cancer")) {
                    Intent intent = new Intent(getApplicationContext(), OralCancerActivity.class);
                    startActivity(intent);
                } else if (tv_name.getText().toString().equalsIgnoreCase("Lung Cancer")) {
                    Intent intent = new Intent(getApplicationContext(), LungCancerActivity.class);
                    startActivity(intent);
                } else if (tv_name.getText().toString().equalsIgnoreCase("Colorectal Cancer")) {
                    Intent intent = new Intent(getApplicationContext(), ColorectalActivity.class);
                    startActivity(intent);
                } else if (tv_name.getText().toString().equalsIgnoreCase("Ovarian Cancer")) {
                    Intent intent = new Intent(getApplicationContext(), OvarianCancerActivity.class);
                    startActivity(intent);
                }

            }
        });

        ll_types.addView(rowView);
    }


    //method to add view for papers
    public void addPaperView(String author, String authorName) {
        // Inflates a paper row; the first argument fills tv_author and the second fills tv_text.
        View rowView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_paper_row, null);

        final TextView tv_author = rowView.findViewById(R.id.tv_author);
        final TextView tv_text = rowView.findViewById(R.id.tv_text);
        // Html.fromHtml turns tags and entities in the server text into styled text rather than
        // showing them literally.
        tv_author.setText(Html.fromHtml(author));
        tv_text.setText(Html.fromHtml((authorName)));

        ll_papers.addView(rowView);
    }

    @Override
    public void onClickBlog(int position, String categoryName) {
        // Connectivity is checked before opening the detail screen; without it, only a toast
        // appears.
        if (NetworkUtil.checkInternetConnection(OncoProMainActivity.this)) {
            Intent intent = new Intent(OncoProMainActivity.this, BlogNewDetailActivity.class);
            // position indexes postsModelArrayList, which matches the adapter's list order; the id
            // is passed as a string extra along with the category name chosen by the adapter.
            intent.putExtra("id", String.valueOf(postsModelArrayList.get(position).getId()));
            intent.putExtra("category", categoryName);
            startActivity(intent);
        } else
            ToastUtil.showToastLong(OncoProMainActivity.this, getString(R.string.no_internet_connection));

    }
    public void setCustomFont() {
        // Only the title bar text gets the bold font; the other text keeps its layout typeface.
        Typeface typeFaceBold = FontUtil.getBoldFontStyle(this);
        tv_title.setTypeface(typeFaceBold);
    }
}
