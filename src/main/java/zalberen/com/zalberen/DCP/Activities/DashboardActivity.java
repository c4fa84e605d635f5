/*
 * Builds a dashboard screen from two server responses and routes the user to related screens. init
 * fires a "/dcpStaticData" request, and for logged-in users a "/dcpReportCounselling" request;
 * handleResponse tells them apart by that tag. The static data fills four swipe pagers (packages,
 * articles, videos, feedback), each with its own row of indicator dots, plus benefit cards, four
 * advantage tiles and a weekly tip. Pager adapters call back into onClick(int), onClickBlog and
 * onPlay with a page position, and that position indexes the model list the adapter was built
 * from. Benefit cards store a PDF address in pdfUrl before getPdf asks for storage permission and
 * downloads it; DownloadFileUtils then hands the file to processFinish, which opens it in a viewer
 * chooser.
 */
package zalberen.com.zalberen.DCP.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import base.BaseActivity;
import base.controller.IScreen;
import base.listeners.FileDownloadResponse;
import base.ui.ProgressHUD;
import base.util.DownloadFileUtils;
import base.util.FontUtil;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import zalberen.com.zalberen.Blog.BlogNewDetailActivity;
import zalberen.com.zalberen.DCP.Adapter.ViewPagerArticlesAdapter;
import zalberen.com.zalberen.DCP.Adapter.ViewPagerFeedbackAdapter;
import zalberen.com.zalberen.DCP.Adapter.ViewPagerPackageAdapter;
import zalberen.com.zalberen.DCP.Adapter.ViewPagerVideosAdapter;
import zalberen.com.zalberen.DCP.Controller.RequestController;
import zalberen.com.zalberen.DCP.Listeners.PackageClickListener;
import zalberen.com.zalberen.DCP.Listeners.PostsClickListener;
import zalberen.com.zalberen.DCP.Listeners.VideoClickListener;
import zalberen.com.zalberen.DCP.Model.CategoriesModel;
import zalberen.com.zalberen.DCP.Model.DescriptionsModel;
import zalberen.com.zalberen.DCP.Model.FeedbackModel;
import zalberen.com.zalberen.DCP.Model.PackagesModel;
import zalberen.com.zalberen.DCP.Model.PostsModel;
import zalberen.com.zalberen.DCP.Model.VideosModel;
import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity;

/**
 * Implements the request, download, pager-adapter and page-change callback interfaces, so the same
 * instance is passed as listener to RequestController, DownloadFileUtils and all three clickable
 * pager adapters. Its own page-change methods are empty; each pager gets a separate anonymous
 * listener in init.
 */
public class DashboardActivity extends BaseActivity implements View.OnClickListener, IScreen, FileDownloadResponse, PackageClickListener, VideoClickListener, PostsClickListener, ViewPager.OnPageChangeListener {

    ViewPager pager_sugar_packages,pager_articles,pager_videos,pager_comments;
    TextView tv_details,tv_sugarnme,tv_benefit1,tv_benefit2,tv_benefit3,tv_benefit4,tv_featuredarticles;
    TextView tv_featuredvideos,tv_adv1_no,tv_adv2_no,tv_adv3_no,tv_adv4_no,tv_advantage,tv_adv1_title;
    TextView tv_adv2_title,tv_adv3_title,tv_adv4_title,tv_packagebenefits,tv_tips,tv_title,tv_feedbacktitle;
    CardView cv_login,cv_benefit1,cv_benefit2,cv_benefit3,cv_benefit4;
    ImageView iv_benefit1,iv_benefit2,iv_benefit3,iv_benefit4;
    ImageView iv_adv1,iv_adv2,iv_adv3,iv_adv4;
    ImageView iv_back;
    LinearLayout ll_dots_packages,ll_dots_articles,ll_dots_videos,ll_dots_comments;
    ViewPagerPackageAdapter viewPagerPackageAdapter;
    ViewPagerArticlesAdapter viewPagerArticlesAdapter;
    ViewPagerVideosAdapter viewPagerVideosAdapter;
    ViewPagerFeedbackAdapter viewPagerFeedbackAdapter;
    /**
     * Adapters are built over these lists, and click callbacks index them with the pager position,
     * so entry i is what page i shows. Entries are only appended, once per "/dcpStaticData"
     * response.
     */
    ArrayList<PackagesModel> packagesModelArrayList = new ArrayList<PackagesModel>();
    ArrayList<PostsModel> postsModelArrayList = new ArrayList<PostsModel>();
    ArrayList<VideosModel> videosModelArrayList = new ArrayList<VideosModel>();
    ArrayList<FeedbackModel> feedBackModelArrayList = new ArrayList<FeedbackModel>();
    /**
     * One dot ImageView per page, created while parsing the static response. onPageSelected
     * indexes these lists by page position, so each list must hold exactly as many dots as its
     * pager has pages.
     */
    ArrayList<ImageView> dots_packages = new ArrayList<>();
    ArrayList<ImageView> dots_articles = new ArrayList<>();
    ArrayList<ImageView> dots_videos = new ArrayList<>();
    ArrayList<ImageView> dots_feedbacks = new ArrayList<>();
    TextView tv_tips_caption;
    ScrollView sv_main;
    /**
     * PDF addresses in the order of the benefit entries in the response; benefit cards one to four
     * read indices 0 to 3.
     */
    ArrayList<String> benefits_pds_list = new ArrayList<>();
    /**
     * Created in init; its asyncResponse is pointed at this activity so a finished download
     * arrives in processFinish.
     */
    DownloadFileUtils fileUtils;
    RelativeLayout rl_video;
    ImageView iv_close_video;

    private MediaController mController;
    VideoView video_article;
    private Uri uriYouTube;
    /**
     * Set from the isDCPCustomer flag of the counselling response and read in onResume. Being
     * static, it keeps its value across instances of this activity in the same process and is
     * false until the first counselling response.
     */
    public static boolean isDCP;

    // Below is for download pdf and save in local
    String pdfUrl ="";
    /**
     * Every download from this screen passes the same folder and file name to DownloadFileUtils.
     */
    final String LPL_FOLDER = "lpl_files";
    final String file_name = "dietplan";
    /**
     * Raw JSON body of the last counselling response, forwarded to MyCareActivity; stays empty
     * until that response arrives.
     */
    String reportCounselling="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied to the default locale and the base resources before
        // setContentView, so the layout inflates with strings of that language.
        String lang = PreferenceUtil.getLANGUAGE(DashboardActivity.this);
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_dashboard);
        // init must run before setCustomFont, which uses the views that init looks up.
        init();
        setCustomFont();

   }

    @Override
    public void init() {
        // Looks up every view first; the network requests further down fill them, so the lookups
        // must precede them.
        pager_sugar_packages = (ViewPager) findViewById(R.id.pager_sugar_packages);
        pager_articles = (ViewPager) findViewById(R.id.pager_articles);
        pager_videos = (ViewPager) findViewById(R.id.pager_videos);
        pager_comments = (ViewPager) findViewById(R.id.pager_comments);
        cv_login = (CardView) findViewById(R.id.cv_login);
        iv_benefit1 = (ImageView) findViewById(R.id.iv_benefit1);
        iv_benefit2 = (ImageView) findViewById(R.id.iv_benefit2);
        iv_benefit3 = (ImageView) findViewById(R.id.iv_benefit3);
        iv_benefit4 = (ImageView) findViewById(R.id.iv_benefit4);
        tv_benefit1 = (TextView)findViewById(R.id.tv_benefit1);
        tv_benefit2 = (TextView)findViewById(R.id.tv_benefit2);
        tv_benefit3 = (TextView)findViewById(R.id.tv_benefit3);
        tv_benefit4 = (TextView)findViewById(R.id.tv_benefit4);
        iv_adv1 = (ImageView)findViewById(R.id.iv_adv1);
        iv_adv2 = (ImageView)findViewById(R.id.iv_adv2);
        iv_adv3 = (ImageView)findViewById(R.id.iv_adv3);
        iv_adv4 = (ImageView)findViewById(R.id.iv_adv4);
        tv_adv1_no = (TextView)findViewById(R.id.tv_advanatge1_no);
        tv_adv2_no = (TextView)findViewById(R.id.tv_advanatge2_no);
        tv_adv3_no = (TextView)findViewById(R.id.tv_advanatge3_no);
        tv_adv4_no = (TextView)findViewById(R.id.tv_advanatge4_no);
        tv_adv1_title = (TextView)findViewById(R.id.tv_advanatge1_title);
        tv_adv2_title = (TextView)findViewById(R.id.tv_advanatge2_title);
        tv_adv3_title = (TextView)findViewById(R.id.tv_advanatge3_title);
        tv_adv4_title = (TextView)findViewById(R.id.tv_advanatge4_title);
        ll_dots_packages = (LinearLayout) findViewById(R.id.layout_dots_packages);
        ll_dots_articles = (LinearLayout) findViewById(R.id.layout_dots_articles);
        ll_dots_videos = (LinearLayout) findViewById(R.id.layout_dots_videos);
        ll_dots_comments = (LinearLayout) findViewById(R.id.layout_dots_comments);
        iv_back = (ImageView)findViewById(R.id.btn_back);
        tv_title = (TextView)findViewById(R.id.title_txt_view);
        cv_benefit1 = (CardView)findViewById(R.id.cv_benefit1);
        cv_benefit2 = (CardView)findViewById(R.id.cv_benefit2);
        cv_benefit3 = (CardView)findViewById(R.id.cv_benefit3);
        cv_benefit4 = (CardView)findViewById(R.id.cv_benefit4);
        tv_tips_caption = (TextView)findViewById(R.id.tv_tips_caption);
        tv_tips = (TextView)findViewById(R.id.tv_tips);
        sv_main = (ScrollView)findViewById(R.id.sv_main);
        tv_details = (TextView)findViewById(R.id.tv_details);

        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        iv_close_video = (ImageView) findViewById(R.id.iv_close_video);
        video_article = (VideoView) findViewById(R.id.video_article);
        tv_sugarnme = (TextView)findViewById(R.id.tv_sugarnme);
        tv_packagebenefits = (TextView)findViewById(R.id.tv_packagebenefits);
        tv_featuredarticles = (TextView)findViewById(R.id.tv_featuredarticles);
        tv_featuredvideos = (TextView)findViewById(R.id.tv_featuredvideos);
        tv_feedbacktitle = (TextView)findViewById(R.id.tv_feedbacktitle);
        tv_advantage = (TextView)findViewById(R.id.tv_advantage);

        tv_title.setText(getString(R.string.sugarnme));
        // A media controller gives the embedded video view its play and seek controls.
        mController = new MediaController(this);
        video_article.setMediaController(mController);

// The details label depends on login state; onResume repeats this check so the text updates after
// returning from the login screen.
if(PreferenceUtil.getLoginStatus(DashboardActivity.this)){
    tv_details.setText(getString(R.string.clicktoseedetails));
}else{
    tv_details.setText(getString(R.string.logintoseedetails));
}

        // The progress dialog shown here is closed by handleResponse for the static request or by
        // handleErrorMessage.
        if (NetworkUtil.checkInternetConnection(DashboardActivity.this)) {
            ProgressHUD.showDialog(DashboardActivity.this, "", false);
            RequestController requestController = new RequestController();
            // The tag string passed here comes back as requestType in handleResponse and selects
            // which branch parses the body.
            requestController.getDCPData(DashboardActivity.this, this, "/dcpStaticData");

            if (PreferenceUtil.getLoginStatus(DashboardActivity.this)) {
                // Only logged-in users trigger the counselling request, which decides whether the
                // program title and login card stay visible.
                getDCPData();
            }
        } else {

            // Offline, nothing is requested; sv_main is set visible only after static data parses,
            // so it keeps whatever visibility the layout gives it.
            ToastUtil.showToastLong(DashboardActivity.this, getString(R.string.no_internet_connection));
        }
        tv_tips = (TextView)findViewById(R.id.tv_tips);
        cv_login.setOnClickListener(this);
        // Clears every package dot, then marks the one at the new position. With three packages
        // and a swipe to page 2, dots 0 and 1 show the unselected drawable and dot 2 the selected
        // one.
        pager_sugar_packages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                for(int i=0;i<dots_packages.size();i++){
                    dots_packages.get(i).setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }

                LogUtil.showErrorLog("dotsize",dots_packages.size()+"");
                LogUtil.showErrorLog("pos",position+"");
                dots_packages.get(position).setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Same dot update as the package pager, applied to the article dots.
        pager_articles.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                for(int i=0;i<dots_articles.size();i++){
                    dots_articles.get(i).setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }
                LogUtil.showErrorLog("dotsize",dots_packages.size()+"");
                LogUtil.showErrorLog("pos",position+"");
                dots_articles.get(position).setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Same dot update, applied to the feedback pager and its dots.
        pager_comments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                for(int i=0;i<dots_feedbacks.size();i++){
                    dots_feedbacks.get(i).setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }
                LogUtil.showErrorLog("dotsize",dots_packages.size()+"");
                LogUtil.showErrorLog("pos",position+"");
                dots_feedbacks.get(position).setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Same dot update, applied to the video pager and its dots.
        pager_videos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                for(int i=0;i<dots_videos.size();i++){
                    dots_videos.get(i).setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }
                LogUtil.showErrorLog("dotsize",dots_packages.size()+"");
                LogUtil.showErrorLog("pos",position+"");
                dots_videos.get(position).setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The download helper is created after the pagers are wired; benefit card clicks and the
        // permission callback both rely on it being set.
        fileUtils = new DownloadFileUtils(DashboardActivity.this);
        fileUtils.asyncResponse = this;
        // Benefit cards and the back button share this activity's onClick, which switches on the
        // view id.
        cv_benefit1.setOnClickListener(this);
        cv_benefit2.setOnClickListener(this);
        cv_benefit3.setOnClickListener(this);
        cv_benefit4.setOnClickListener(this);
        iv_back.setOnClickListener(this);

    }

    /**
     * Tries the YouTube app scheme first and falls back to the web watch page for the same id when
     * no app handles it. If neither intent has a handler, the second ActivityNotFoundException
     * propagates to the caller.
     */
    public static void watchYoutubeVideo(Context context, String id){
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            context.startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(webIntent);
        }
    }

    /**
     * Plays a direct stream address in the embedded VideoView and reveals its overlay; called from
     * RTSPUrlTask once the address is resolved.
     */
    void startPlaying(String url) {

        uriYouTube = Uri.parse(url);
        video_article.setVideoURI(uriYouTube);
        video_article.start();
        rl_video.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.cv_login :
                // Logged-out users go to LoginActivity with a program label and the current tip
                // text; logged-in users go to MyCareActivity with the tip and the stored
                // counselling JSON, which is empty if that response has not arrived yet.
                if(!PreferenceUtil.getLoginStatus(DashboardActivity.this)) {
                    Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                    intent.putExtra("cart_detail", "Diabetes Care Program");
                    intent.putExtra("TIP_OF_WEEK", tv_tips.getText().toString()+"");
                    startActivity(intent);
                }
                else{
                    Intent intent= new Intent(this, MyCareActivity.class);
                    intent.putExtra("TIP_OF_WEEK", tv_tips.getText().toString()+"");
                    intent.putExtra("dcp_report", reportCounselling);
                    startActivity(intent);

                }
                break;

            case R.id.cv_benefit1:
                // Each benefit card picks its PDF address by position in benefits_pds_list. It is
                // kept in the pdfUrl field rather than passed along, because after a permission
                // prompt the download is started from onRequestPermissionsResult.
                pdfUrl = benefits_pds_list.get(0);
                getPdf();
                break;

            case R.id.cv_benefit2:
                pdfUrl = benefits_pds_list.get(1);
                getPdf();
                break;

            case R.id.cv_benefit3:
                pdfUrl = benefits_pds_list.get(2);
                getPdf();
                break;

            case R.id.cv_benefit4:
                pdfUrl = benefits_pds_list.get(3);
                getPdf();
                break;

            case R.id.btn_back:
                // Closing the screen returns to whatever launched it.
                finish();
                break;

            case R.id.iv_close_video:
                rl_video.setVisibility(View.GONE);
                fileUtils.downloadFile(pdfUrl,LPL_FOLDER,file_name);
                break;

        }
    }

    @Override
    public void handleResponse(String response, String requestType) {
        // Responses are dispatched by request tag, compared case-insensitively.
        if(requestType.equalsIgnoreCase("/dcpStaticData"))
        {
            try {
                // The dialog is dismissed before parsing, so it closes even when parsing then
                // fails.
                ProgressHUD.dismissDialog();
                JSONObject responseObj = new JSONObject(response);

                // For each package, builds its description models and a PackagesModel, then adds a
                // matching indicator dot so dots and pages stay one to one.
                JSONArray packages_Array = responseObj.optJSONObject("PackagesInfo").optJSONArray("Packages");
                for (int pos = 0; pos < packages_Array.length(); pos++) {
                    JSONObject jsonObject = packages_Array.optJSONObject(pos);
                    JSONArray descriptions_Array = jsonObject.optJSONArray("Descriptions");
                    // A package without "Descriptions" gets an empty array, giving a zero-length
                    // description array instead of a failure.
                    if (descriptions_Array == null) descriptions_Array = new JSONArray();
                    DescriptionsModel[] descriptionsModel = new DescriptionsModel[descriptions_Array.length()];
                    for (int descriptionCount = 0; descriptionCount < descriptions_Array.length(); descriptionCount++) {
                        JSONObject descriptionObj = descriptions_Array.optJSONObject(descriptionCount);
                        // optString yields an empty string for absent keys, so missing fields
                        // become empty text rather than exceptions.
                        descriptionsModel[descriptionCount] = new DescriptionsModel(descriptionObj.optString("displayOrder"), descriptionObj.optString("Title"), descriptionObj.optString("Text"));
                    }
                    PackagesModel packagesModel = new PackagesModel(jsonObject.optString("Name"), jsonObject.optString("MRP"), jsonObject.optString("Price"), jsonObject.optString("Discount"), jsonObject.optString("PID"), jsonObject.optString("Code"), descriptionsModel);
                    packagesModelArrayList.add(packagesModel);

                    // Dots are 25 by 25 pixels with 10-pixel side margins; only the first starts
                    // selected, matching the pager's initial page 0.
                    ImageView dot_packages = new ImageView(DashboardActivity.this);
                    LinearLayout.LayoutParams dotparams= new LinearLayout.LayoutParams(25,25);
                    dotparams.setMargins(10,0,10,0);
                    dot_packages.setLayoutParams(dotparams);
                    dot_packages.setScaleType(ImageView.ScaleType.FIT_XY);
                    if(pos == 0){
                        dot_packages.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
                    }else{
                        dot_packages.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                    }
                    dots_packages.add(dot_packages);
                    ll_dots_packages.addView(dot_packages);
                }
                // The adapter is built after the loop so it sees every package; passing this
                // routes package taps to onClick(int).
                viewPagerPackageAdapter = new ViewPagerPackageAdapter(DashboardActivity.this, packagesModelArrayList,this);
                pager_sugar_packages.setAdapter(viewPagerPackageAdapter);

                // The first four benefit entries fill the four cards by index; every entry's PDF
                // address is appended, so card n reads index n minus one.
                JSONArray benefit_Array = responseObj.optJSONObject("PackageBenefits").optJSONArray("PackageBenefitsImages");
                for (int i = 0; i < benefit_Array.length(); i++) {
                    JSONObject benefit_Object = benefit_Array.optJSONObject(i);
                    String title = benefit_Object.optString("Title");
                    String image_url = benefit_Object.optString("image");
                    String pdf = benefit_Object.optString("pdf");
                    benefits_pds_list.add(pdf);
                    if(i==0)
                    {
                        // Loads the image asynchronously into the card, showing the profile
                        // drawable until it arrives; the completion callback does nothing.
                        UrlImageViewHelper.setUrlDrawable(iv_benefit1, image_url, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });
                        tv_benefit1.setText(title);

                    }
                    if(i==1)
                    {
                        UrlImageViewHelper.setUrlDrawable(iv_benefit2, image_url, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });
                        tv_benefit2.setText(title);
                    }
                    if(i==2)
                    {
                        UrlImageViewHelper.setUrlDrawable(iv_benefit3, image_url, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });
                        tv_benefit3.setText(title);
                    }
                    if(i==3)
                    {
                        UrlImageViewHelper.setUrlDrawable(iv_benefit4, image_url, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });
                        tv_benefit4.setText(title);
                    }

                }

                // The tip text set here is what the login card later forwards as the TIP_OF_WEEK
                // extra.
                JSONObject tipOfTheWeek = responseObj.optJSONObject("Tipoftheweek");
                String tipCaption = tipOfTheWeek.optString("Caption");
                String tipText = tipOfTheWeek.optString("Text");
                tv_tips.setText(tipText);
                tv_tips_caption.setText(tipCaption);

                // Articles sit three levels deep under FeaturedArticles, "Articals" and posts,
                // keys spelled as the response uses them.
                JSONArray articles_Array = responseObj.optJSONObject("FeaturedArticles").optJSONObject("Articals").optJSONArray("posts");
                for (int pos = 0; pos < articles_Array.length(); pos++) {
                    JSONObject jsonObject = articles_Array.optJSONObject(pos);
                    JSONArray categories_Array = jsonObject.optJSONArray("categories");
                    JSONObject thumbnail_images_Object = jsonObject.optJSONObject("thumbnail_images");
                    // The medium-size thumbnail's url becomes the article image passed to
                    // PostsModel.
                    JSONObject medium_Object = thumbnail_images_Object.optJSONObject("medium");
                    // Category models are built per article in the same order as its categories
                    // array.
                    CategoriesModel[] categoriesModel = new CategoriesModel[categories_Array.length()];
                    for (int categoryCount = 0; categoryCount < categories_Array.length(); categoryCount++) {
                        JSONObject categoryObj = categories_Array.optJSONObject(categoryCount);
                        categoriesModel[categoryCount] = new CategoriesModel(categoryObj.optString("id"), categoryObj.optString("slug"), categoryObj.optString("title"),categoryObj.optString("description"), categoryObj.optString("parent"), categoryObj.optString("post_count"));
                    }
                    PostsModel postsModel = new PostsModel(jsonObject.optString("id"), jsonObject.optString("url"), jsonObject.optString("title"),jsonObject.optString("excerpt"), jsonObject.optString("date"),medium_Object.optString("url"),categoriesModel);
                    postsModelArrayList.add(postsModel);

                    // Same dot construction as for packages, added to the article dot row.
                    ImageView dot_packages = new ImageView(DashboardActivity.this);
                    LinearLayout.LayoutParams dotparams= new LinearLayout.LayoutParams(25,25);
                    dotparams.setMargins(10,0,10,0);
                    dot_packages.setLayoutParams(dotparams);
                    dot_packages.setScaleType(ImageView.ScaleType.FIT_XY);
                    if(pos == 0){
                        dot_packages.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
                    }else{
                        dot_packages.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                    }
                    dots_articles.add(dot_packages);
                    ll_dots_articles.addView(dot_packages);
                }
                // Passing this routes article taps to onClickBlog with the page position.
                viewPagerArticlesAdapter = new ViewPagerArticlesAdapter(DashboardActivity.this, postsModelArrayList,this);
                pager_articles.setAdapter(viewPagerArticlesAdapter);

                // Only the first four advantage entries are shown, each split into a number part
                // and a caption part.
                JSONArray advantage_Array = responseObj.optJSONObject("LPLAdvantage").optJSONArray("LPLAdvantageImages");
                for (int i = 0; i < advantage_Array.length(); i++) {
                    JSONObject advantage_Object = advantage_Array.optJSONObject(i);
                    String title = advantage_Object.optString("Title");
                    String image_url = advantage_Object.optString("image");

                    // Takes everything up to and including the first '+'. For "10+Years" this is
                    // "10+"; with no '+', indexOf returns -1 and the result is the empty string.
                    String number = title.substring(0, title.indexOf("+")+1);

                    // Takes everything after the first '+'. For "10+Years" this is "Years"; with
                    // no '+' it starts at index 0 and yields the whole title.
                    String titles = title.substring(title.indexOf("+") + 1, title.length());

                    if(i == 0)
                    {
                        tv_adv1_no.setText(number);
                        tv_adv1_title.setText(titles);
                        UrlImageViewHelper.setUrlDrawable(iv_adv1, image_url, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });

                    }
                    else if(i==1)
                    {
                        tv_adv2_no.setText(number);
                        tv_adv2_title.setText(titles);
                        UrlImageViewHelper.setUrlDrawable(iv_adv2, image_url, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });

                    }
                    else if(i==2)
                    {
                        tv_adv3_no.setText(number);
                        tv_adv3_title.setText(titles);
                        UrlImageViewHelper.setUrlDrawable(iv_adv3, image_url, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });

                    }
                    else if(i==3)
                    {
                        tv_adv4_no.setText(number);
                        tv_adv4_title.setText(titles);
                        UrlImageViewHelper.setUrlDrawable(iv_adv4, image_url, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });

                    }

                }

                // Each video keeps its title, image and YouTube address; onPlay later cuts the id
                // out of that address.
                JSONArray videos_Array = responseObj.optJSONObject("FeaturedVideos").optJSONArray("Videos");
                for (int i = 0; i < videos_Array.length(); i++) {
                    JSONObject videoObject = videos_Array.optJSONObject(i);
                    VideosModel videosModel = new VideosModel(videoObject.optString("Title"), videoObject.optString("image"), videoObject.optString("youtube"));
                    videosModelArrayList.add(videosModel);

                    // Same dot construction, added to the video dot row.
                    ImageView dot_packages = new ImageView(DashboardActivity.this);
                    LinearLayout.LayoutParams dotparams= new LinearLayout.LayoutParams(25,25);
                    dotparams.setMargins(10,0,10,0);
                    dot_packages.setLayoutParams(dotparams);
                    dot_packages.setScaleType(ImageView.ScaleType.FIT_XY);
                    if(i == 0){
                        dot_packages.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
                    }else{
                        dot_packages.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                    }
                    dots_videos.add(dot_packages);
                    ll_dots_videos.addView(dot_packages);
                }
                // Passing this routes play taps to onPlay with the page position.
                viewPagerVideosAdapter = new ViewPagerVideosAdapter(DashboardActivity.this, videosModelArrayList,this);
                pager_videos.setAdapter(viewPagerVideosAdapter);

                // Feedback entries hold a customer name and comment; their adapter takes no click
                // listener.
                JSONArray feedback_Array = responseObj.optJSONObject("Feedbacks").optJSONArray("customersFeedback");
                for (int i = 0; i < feedback_Array.length(); i++) {
                    JSONObject feedbackObj = feedback_Array.optJSONObject(i);
                    FeedbackModel feedbackModel = new FeedbackModel(feedbackObj.optString("CustomerName"), feedbackObj.optString("CustomerComment"));
                    feedBackModelArrayList.add(feedbackModel);

                    ImageView dot_packages = new ImageView(DashboardActivity.this);
                    LinearLayout.LayoutParams dotparams= new LinearLayout.LayoutParams(25,25);
                    dotparams.setMargins(10,0,10,0);
                    dot_packages.setLayoutParams(dotparams);
                    dot_packages.setScaleType(ImageView.ScaleType.FIT_XY);
                    if(i == 0){
                        dot_packages.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
                    }else{
                        dot_packages.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                    }
                    dots_feedbacks.add(dot_packages);
                    ll_dots_comments.addView(dot_packages);
                }
                // The feedback pager is wired last among the pagers, after its dots are in place.
                viewPagerFeedbackAdapter = new ViewPagerFeedbackAdapter(DashboardActivity.this, feedBackModelArrayList);
                pager_comments.setAdapter(viewPagerFeedbackAdapter);

                // The content becomes visible only after every section parsed; a JSONException
                // earlier leaves it as it was.
                sv_main.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(requestType.equalsIgnoreCase("/dcpReportCounselling"))
        {
            try {
                // Stores the whole body, then lets isDCPCustomer choose visibility; optBoolean
                // returns false when the key is absent, which hides the program title and login
                // card.
                JSONObject root = new JSONObject(response);
                boolean status = root.optBoolean("isDCPCustomer");
                // Saved before the flag check, so the JSON is forwarded to MyCareActivity whatever
                // the flag says.
                reportCounselling = response;
                if(!status) {
                    tv_sugarnme.setVisibility(View.GONE);
                    cv_login.setVisibility(View.GONE);
                    // The static flag is updated too, so onResume applies the same visibility on
                    // later returns to this screen.
                    isDCP = false;
                }else{
                    tv_sugarnme.setVisibility(View.VISIBLE);
                    cv_login.setVisibility(View.VISIBLE);
                    isDCP = true;
                }
            }catch (Exception e)
            {
                // Malformed counselling JSON is only printed; the fields and views keep their
                // earlier state.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleErrorMessage(Object requestType) {
        ProgressHUD.dismissDialog();
    }

    @Override
    public void onClick(int pos) {


        if(NetworkUtil.checkInternetConnection(DashboardActivity.this)){
            // The city comes from saved preferences, so booking uses whichever city was last
            // selected.
            BookTestCitiesModel bookTestCitiesModel = PreferenceUtil.getSelectedCity(DashboardActivity.this);
            TestListModel testListModel = new TestListModel();
            testListModel.setCityid(bookTestCitiesModel.getCID());
            testListModel.setTID(packagesModelArrayList.get(pos).pid);
            Intent intent = new Intent(DashboardActivity.this, BookATestActivity.class);
            intent.putExtra("cart_detail", "TEST_DETAIL");
            intent.putExtra("test_detail_model", testListModel);
            startActivity(intent);
        }else{

            ToastUtil.showToastLong(DashboardActivity.this, getString(R.string.no_internet_connection));
        }



    }

    @Override
    public void onClickBlog(int pos, String headerreadmore) {
        if(NetworkUtil.checkInternetConnection(DashboardActivity.this)){
            Intent intent = new Intent(DashboardActivity.this, BlogNewDetailActivity.class);
            intent.putExtra("id", String.valueOf(postsModelArrayList.get(pos).getId()));
            intent.putExtra("category", headerreadmore);
            startActivity(intent);
        }else{

            ToastUtil.showToastLong(DashboardActivity.this, getString(R.string.no_internet_connection));
        }
  
    }

    @Override
    public void onPlay(int pos) {

        if(NetworkUtil.checkInternetConnection(DashboardActivity.this)){

            // Uses the text after the last '/' of the stored address as the video id: "a/b/XYZ"
            // gives "XYZ". With no '/', lastIndexOf is -1 and the whole string is used.
            watchYoutubeVideo(DashboardActivity.this,videosModelArrayList.get(pos).youtubeUrl.substring(videosModelArrayList.get(pos).youtubeUrl.lastIndexOf("/") + 1, videosModelArrayList.get(pos).youtubeUrl.length()));
        }else{

            ToastUtil.showToastLong(DashboardActivity.this, getString(R.string.no_internet_connection));
        }

    }

    /**
     * Activity-level page listener methods are empty; each pager uses its own listener from init.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();

        if(PreferenceUtil.getLoginStatus(DashboardActivity.this)){
            tv_details.setText(getString(R.string.clicktoseedetails));
            // For logged-in users visibility follows the static isDCP flag, which holds the last
            // counselling result or false if none has arrived.
            if(isDCP){
                tv_sugarnme.setVisibility(View.VISIBLE);
                cv_login.setVisibility(View.VISIBLE);
            }
            else {
                tv_sugarnme.setVisibility(View.GONE);
                cv_login.setVisibility(View.GONE);
            }
            }else{
            // For logged-out users only the label changes; title and login card visibility are
            // left untouched here.
            tv_details.setText(getString(R.string.logintoseedetails));
        }






    }

    @Override
    public void processFinish(File file) {

        if (file != null && file.exists()) {

            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // Replaces the VM policy with one built from a fresh builder before a file Uri
                    // is handed to another app.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    builder.detectFileUriExposure();
                }
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setDataAndType(Uri.fromFile(file), "application/pdf");
                // NO_HISTORY keeps the viewer out of the back stack; the chooser gets NEW_TASK and
                // a fixed title.
                target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                Intent intent = Intent.createChooser(target, "Open File");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }


    /**
     * From API 23, storage permission is checked first. A stored count of denials below 2 triggers
     * the system prompt with request code 0; at 2 or more, showRequestAlert points to settings
     * instead. Example: after two denials the count is 2, so the alert appears. Below API 23 the
     * download starts at once.
     */
    public void getPdf() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(DashboardActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (PreferenceUtil.getStoragePermissions(getApplicationContext()) < 2) {
                    ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                } else {
                    showRequestAlert();
                }
            } else {

               // With permission already granted, downloads the address the card click stored in
               // pdfUrl.
               fileUtils.downloadFile(pdfUrl,LPL_FOLDER,file_name);
            }

        } else {
            fileUtils.downloadFile(pdfUrl,LPL_FOLDER,file_name);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 0 matches the code getPdf uses for the storage prompt.
        switch (requestCode) {
            case 0:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On grant, downloads the address saved in pdfUrl before the prompt appeared.
                    fileUtils.downloadFile(pdfUrl,LPL_FOLDER,file_name);
                } else {
                    // A denial, or an empty result array, adds one to the stored count that getPdf
                    // compares with 2.
                    PreferenceUtil.setStoragePermissions(this, PreferenceUtil.getStoragePermissions(this)+1);

                }

                break;


        }
    }

    /**
     * Shows a permission dialog whose positive slot carries the cancel label and only dismisses,
     * while the negative slot carries the settings label and opens this app's details page in
     * system settings.
     */
    public void showRequestAlert(){
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.permissiondenied))
                .setMessage(getResources().getString(R.string.permission_msg))
                .setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).setNegativeButton(getResources().getString(R.string.settings), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package-scheme Uri names this app so settings opens its own details page.
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            }

        }).setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /******
     * FILE DOWNLOADER CLASS
     *******/
    class FileDownload extends AsyncTask<Void, Void, File> {

        /**
         * The address and context are fixed at construction and read on the background thread.
         */
        String pdfUrl;
        Context context;

        public FileDownload(String pdfUrl, Context context) {
            // The progress dialog appears as soon as the task is constructed, before execute is
            // called.
            ProgressHUD.showDialog(context,"",false);
            this.pdfUrl = pdfUrl;
            this.context = context;
        }

        @Override
        protected File doInBackground(Void... voids) {

            File file = null;
            try {
                URL url = new URL(pdfUrl);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.connect();


                // getExternalFilesDir(null) is the app-specific external folder, so no extra
                // storage permission is needed on recent API levels.
                String PATH = context.getExternalFilesDir(null) + "/Dr_LalPath_Labs";

                File file1 = new File(PATH);
                // mkdirs creates the folder chain if it is missing and does nothing if it already
                // exists.
                file1.mkdirs();
                file = new File(file1, "report" + ".pdf");
                FileOutputStream fos = new FileOutputStream(file);
                InputStream is = c.getInputStream();
                int len1 = 0;
                c.getContentLength();
                byte[] buffer = new byte[512];
                // read returns -1 at end of stream; each pass writes only the len1 bytes actually
                // read.
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);
                }
                is.close();
                fos.flush();
                fos.close();
                file.getAbsolutePath();
                return file;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                file = null;
                ProgressHUD.dismissDialog();
                e.printStackTrace();
            } catch (IOException e) {
                file = null;
                ProgressHUD.dismissDialog();
                e.printStackTrace();
            }
            return file;
        }


        @Override
        protected void onPostExecute(File outputFile) {
            // Runs on the main thread; opens the file exactly as processFinish does and dismisses
            // the dialog before starting the chooser.
            if (outputFile != null && outputFile.exists()) {

                try {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        builder.detectFileUriExposure();
                    }
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    target.setDataAndType(Uri.fromFile(outputFile), "application/pdf");
                    target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Intent intent = Intent.createChooser(target, "Open File");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ProgressHUD.dismissDialog();
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ProgressHUD.dismissDialog();
                }

            }
        }
    }







    /**
     * Re-checks connectivity, then posts the saved mobile number under the "/dcpReportCounselling"
     * tag so the reply reaches the counselling branch of handleResponse.
     */
    public void getDCPData(){
        if(NetworkUtil.checkInternetConnection(this)){
            new RequestController().validatePatient_Report(this, PreferenceUtil.getMobileNumber(this), this, "/dcpReportCounselling");
        } else {
            ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
        }
    }


    /**
     * Headings get the bold typeface and body text the regular one; every view used here must
     * already be found by init.
     */
    public void setCustomFont() {
        Typeface fontStyle = FontUtil.getFontStyle(DashboardActivity.this);
        Typeface boldfontStyle = FontUtil.getBoldFontStyle(DashboardActivity.this);

        tv_sugarnme.setTypeface(boldfontStyle);
        tv_details.setTypeface(fontStyle);
        tv_packagebenefits.setTypeface(boldfontStyle);
        tv_title.setTypeface(boldfontStyle);
        tv_benefit1.setTypeface(fontStyle);
        tv_benefit2.setTypeface(fontStyle);
        tv_benefit3.setTypeface(fontStyle);
        tv_benefit4.setTypeface(fontStyle);
        tv_tips_caption.setTypeface(boldfontStyle);
        tv_tips.setTypeface(fontStyle);
        tv_featuredarticles.setTypeface(boldfontStyle);
        tv_advantage.setTypeface(boldfontStyle);
        tv_adv1_no.setTypeface(fontStyle);
        tv_adv2_no.setTypeface(fontStyle);
        tv_adv3_no.setTypeface(fontStyle);
        tv_adv4_no.setTypeface(fontStyle);
        tv_adv1_title.setTypeface(fontStyle);
        tv_adv2_title.setTypeface(fontStyle);
        tv_adv3_title.setTypeface(fontStyle);
        tv_adv4_title.setTypeface(fontStyle);
        tv_featuredvideos.setTypeface(boldfontStyle);
        tv_feedbacktitle.setTypeface(boldfontStyle);



    }

    /**
     * Resolves a direct stream address off the main thread, then dismisses the progress dialog and
     * plays the result in the embedded video view.
     */
    private class RTSPUrlTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            return getRTSPVideoUrl(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            ProgressHUD.dismissDialog();
            LogUtil.showErrorLog("result", result);
            startPlaying(result);
        }


        /**
         * Fetches an XML feed for the video's id, walks its media:content elements, and copies
         * each one's attributes into a fresh map. Entries with yt:format update the candidate
         * address from their url; format "1" returns at once. Example: formats "5" then "1" give
         * the second url, while "5" then "6" give the last url seen. Any exception, or no matching
         * entry, yields the input address.
         */
        public  String getRTSPVideoUrl(String videoUrl) {
            String lowestQualityVideoUrl = videoUrl;
            try {


                InputStream stream = null;
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                // Keep entity references unexpanded when parsing the remote feed
                documentBuilderFactory.setExpandEntityReferences(false);
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                URL url = null;
                // The feed address is built from the id pulled out of the input's query string.
                url = new URL("http://gdata.youtube.com/feeds/api/videos/" + extractYoutubeId(videoUrl));
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                stream = con.getInputStream();
                Document document = documentBuilder.parse(stream);

                Element root = document.getDocumentElement();
                NodeList links = root.getElementsByTagName("media:content");

                for (int i = 0; i < links.getLength(); i++) {

                    Node node = links.item(i);
                    if (node != null) {

                        NamedNodeMap nodeDetail = node.getAttributes();
                        // A new map per element keeps one entry's attributes from leaking into the
                        // next.
                        Map<String, String> info = new HashMap<String, String>();
                        for (int j = 0; j < nodeDetail.getLength(); j++) {
                            Attr att = (Attr) nodeDetail.item(j);
                            info.put(att.getName(), att.getValue());
                        }

                        if (info.containsKey("yt:format")) {

                            String format = info.get("yt:format");
                            if (info.containsKey("url")) {
                                lowestQualityVideoUrl = info.get("url");
                            }
                            // Reaching this point without any url attribute returns the previous
                            // candidate, which may still be the input address.
                            if (format.equals("1")) {
                                return lowestQualityVideoUrl;
                            }
                        }
                    }
                }
            } catch (Exception e) {

                return videoUrl;
            }

            return lowestQualityVideoUrl;
        }

        /**
         * Splits the query on '&' and '=' and returns the value of the last "v" parameter, or null
         * if none. Example: "?v=abc&t=10" gives "abc". A missing query or "v" without '=' throws,
         * and the caller's catch then returns the original address.
         */
        public  String extractYoutubeId(String url)
                throws MalformedURLException {

            String id = null;
            URL youtubeUrl = new URL(url);
            String query = youtubeUrl.getQuery();

            String[] param = query.split("&");
            for (String row : param) {
                String[] param1 = row.split("=");
                if (param1[0].equals("v")) {
                    id = param1[1];
                }
            }

            return id;
        }
    }

    @Override
    public void setDateToView() {

    }
}
