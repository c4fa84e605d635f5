/*
 * Shows a screen of ovarian cancer information loaded from a server. onCreate applies the stored
 * language and inflates the layout, then init binds the views, attaches the risk-factor page
 * listener and starts the request through getData. The reply comes back through handleResponse,
 * matched by the "/OncoproCancer" path. It parses each JSON section into fixed text and image
 * slots, builds one indicator dot per risk factor next to the list given to
 * ViewPagerFactorsAdapter, and then shows the scroll view. The dots list and the factor list are
 * filled in the same loop, so dot i always belongs to pager page i.
 */
package zalberen.com.zalberen.OncoPro;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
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

import zalberen.com.zalberen.OncoPro.Controller.RequestController;
import zalberen.com.zalberen.R;

public class OvarianCancerActivity extends BaseActivity implements IScreen,View.OnClickListener{

    /**
     * Fixed slots: eight symptom image and text pairs plus one diagnosis image. The text views
     * below add four stage labels and three diagnosis boxes. Response items beyond these counts
     * have no slot and are skipped.
     */
    ImageView iv_back,iv_banner,iv_symptom1,iv_symptom2,iv_symptom3,iv_symptom4,iv_symptom5,iv_symptom6,iv_symptom7,iv_symptom8,iv_diagnosis1;
    TextView tv_title,tv_bannerText1,tv_bannerText2,tv_intro,tv_symptomdescription,tv_symptom1,tv_symptom2,tv_symptom3,tv_symptom4,tv_symptom5,tv_symptom6,tv_symptom7,tv_symptom8,
            tv_stage1,tv_stage2,tv_stage3,tv_stage4,tv_diagnosis_text1,tv_diagnosis_title1,tv_diagnosis_box1,tv_diagnosis_box2,tv_diagnosis_box3;
    LinearLayout ll_dots_riskfactors;
    ViewPager pager_riskfactors;
    ScrollView sv_main;
    /**
     * Indicator dots, indexed by pager position. They are appended in handleResponse in the same
     * order as factorArrayList, and the page listener reads them back by position.
     */
    ArrayList<ImageView> dots_factors = new ArrayList<>();
    ViewPagerFactorsAdapter viewPagerFactorsAdapter;
    /**
     * Risk-factor models for the pager. The adapter receives this same list object, so its
     * getCount follows the list's size.
     */
    ArrayList<RiskFactorModel> factorArrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale is changed before setContentView so that the inflated layout and its string
        // resources resolve in the stored language. Setting it after inflation would leave the
        // views in the old language.
        String lang = PreferenceUtil.getLANGUAGE(OvarianCancerActivity.this);
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_ovarian_cancer);
        // init must run before setCustomFont, because setCustomFont uses tv_title, which init
        // assigns.
        init();
        setCustomFont();

    }

    @Override
    public void init() {
        iv_back = (ImageView)findViewById(R.id.btn_back);
        tv_title = (TextView)findViewById(R.id.title_txt_view);
        tv_bannerText1 = (TextView)findViewById(R.id.tv_bannertext1);
        tv_bannerText2 = (TextView)findViewById(R.id.tv_bannertext2);
        tv_intro = (TextView)findViewById(R.id.tv_intro);
        iv_banner = (ImageView) findViewById(R.id.iv_banner);
        ll_dots_riskfactors = (LinearLayout)findViewById(R.id.layout_dots_factors);
        pager_riskfactors = (ViewPager)findViewById(R.id.pager_factors);
        sv_main = (ScrollView)findViewById(R.id.sv_main);

        iv_symptom1 = (ImageView)findViewById(R.id.iv_symp1);
        iv_symptom2 = (ImageView)findViewById(R.id.iv_symp2);
        iv_symptom3 = (ImageView)findViewById(R.id.iv_symp3);
        iv_symptom4 = (ImageView)findViewById(R.id.iv_symp4);
        iv_symptom5 = (ImageView)findViewById(R.id.iv_symp5);
        iv_symptom6 = (ImageView)findViewById(R.id.iv_symp6);
        iv_symptom7 = (ImageView)findViewById(R.id.iv_symp7);
        iv_symptom8 = (ImageView)findViewById(R.id.iv_symp8);

        tv_symptom1 =(TextView)findViewById(R.id.tv_symp1);
        tv_symptom2 =(TextView)findViewById(R.id.tv_symp2);
        tv_symptom3 =(TextView)findViewById(R.id.tv_symp3);
        tv_symptom4 =(TextView)findViewById(R.id.tv_symp4);
        tv_symptom5 =(TextView)findViewById(R.id.tv_symp5);
        tv_symptom6 =(TextView)findViewById(R.id.tv_symp6);
        tv_symptom7 = (TextView)findViewById(R.id.tv_symp7);
        tv_symptom8 = (TextView)findViewById(R.id.tv_symp8);
        tv_symptomdescription = (TextView)findViewById(R.id.tv_symptomdescription);

        tv_stage1 = (TextView)findViewById(R.id.tv_stage1);
        tv_stage2 = (TextView)findViewById(R.id.tv_stage2);
        tv_stage3 = (TextView)findViewById(R.id.tv_stage3);
        tv_stage4 = (TextView)findViewById(R.id.tv_stage4);

        iv_diagnosis1 = (ImageView)findViewById(R.id.iv_diagnosis1);
        tv_diagnosis_title1 = (TextView)findViewById(R.id.tv_diagnosis1);
        tv_diagnosis_text1 = (TextView)findViewById(R.id.tv_diagnosis_desc1);
        tv_diagnosis_box1 = (TextView)findViewById(R.id.tv_diagnosisbox1);
        tv_diagnosis_box2=(TextView)findViewById(R.id.tv_diagnosisbox2);
        tv_diagnosis_box3=(TextView)findViewById(R.id.tv_diagnosisbox3);

        // The title is a literal string rather than a resource, so the locale change above does
        // not translate it.
        tv_title.setText("Ovarian Cancer");

        // The listener is attached before any data exists. dots_factors stays empty until
        // handleResponse fills it.
        pager_riskfactors.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position){
                // Every dot is reset and then only the selected one is highlighted. For example,
                // with three factors and page 2 selected, dots 0 and 1 show the unselected
                // drawable and dot 2 the selected one. This relies on dots_factors having an entry
                // for every page, which holds because both are built in one loop.
                for(int i=0;i<dots_factors.size();i++){
                    dots_factors.get(i).setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }
                LogUtil.showErrorLog("pos", "" + position);
                dots_factors.get(position).setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The request starts only after the listener and views are ready, so the response never
        // arrives with unbound fields.
        getData();
        iv_back.setOnClickListener(this);
    }

    @Override
    public void handleResponse(String response, String Url) {
        // The callback is routed by comparing the path with the one passed in getData. Replies for
        // other paths are ignored and leave the dialog showing.
        if(Url.equalsIgnoreCase("/OncoproCancer")){
            // The dialog is dismissed before parsing, so it closes even if parsing throws below.
            ProgressHUD.dismissDialog();
            try{
                JSONObject rootObj = new JSONObject(response);
                // optJSONObject returns null when a key is missing. Dereferencing that null
                // throws, the catch below shows a toast, and sv_main stays hidden.
                JSONObject introObj = rootObj.optJSONObject("IntroductionSection");
                tv_intro.setText(introObj.optString("description"));

                JSONObject bannerObj = rootObj.optJSONObject("BannerSection");
                String path = bannerObj.optString("path");
                JSONArray bannerTextArray = bannerObj.optJSONArray("BannerText");
                // Only the first two banner entries have views. Index 0 goes to tv_bannerText1 and
                // index 1 to tv_bannerText2, and any further entries are read but unused.
                for(int i=0;i<bannerTextArray.length();i++){
                    JSONObject object = bannerTextArray.optJSONObject(i);
                    if(i==0){
                        tv_bannerText1.setText(object.optString("text"));
                    }
                    if(i==1){
                        tv_bannerText2.setText(object.optString("text"));
                    }
                }

                // R.drawable.profile shows until the image loads. The callback then hides the
                // child at index 1 of the banner's parent, which it casts to FrameLayout.
                UrlImageViewHelper.setUrlDrawable(iv_banner, path, R.drawable.profile, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                        ((FrameLayout)imageView.getParent()).getChildAt(1).setVisibility(View.INVISIBLE);
                    }
                });

                JSONObject symptomObj = rootObj.optJSONObject("SymptomSection");
                JSONArray symptomArray = symptomObj.optJSONArray("Symptom");
                tv_symptomdescription.setText(symptomObj.optString("description"));
                // Array index i maps to the symptom slot i+1. Items at index 8 and above match no
                // branch and are dropped. A shorter array leaves the remaining slots with their
                // layout defaults.
                for(int i=0;i<symptomArray.length();i++){
                    JSONObject sympObj = symptomArray.optJSONObject(i);
                    String desc = sympObj.optString("description");
                    String path_image = sympObj.optString("path");
                    if(i==0){
                        tv_symptom1.setText(desc);
                        UrlImageViewHelper.setUrlDrawable(iv_symptom1, path_image, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }
                    else if(i==1){
                        tv_symptom2.setText(desc);
                        UrlImageViewHelper.setUrlDrawable(iv_symptom2, path_image, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }
                    else if(i==2){
                        tv_symptom3.setText(desc);
                        UrlImageViewHelper.setUrlDrawable(iv_symptom3, path_image, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }
                    else if(i==3){
                        tv_symptom4.setText(desc);
                        UrlImageViewHelper.setUrlDrawable(iv_symptom4, path_image, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }
                    else if(i==4){
                        tv_symptom5.setText(desc);
                        UrlImageViewHelper.setUrlDrawable(iv_symptom5, path_image, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }
                    else if(i==5){
                        tv_symptom6.setText(desc);
                        UrlImageViewHelper.setUrlDrawable(iv_symptom6, path_image, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }
                    else if(i==6){
                        tv_symptom7.setText(desc);
                        UrlImageViewHelper.setUrlDrawable(iv_symptom7, path_image, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }
                    else if(i==7){
                        tv_symptom8.setText(desc);
                        UrlImageViewHelper.setUrlDrawable(iv_symptom8, path_image, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }

                }

                JSONObject riskfactorObj = rootObj.optJSONObject("RiskFactorSection");
                JSONArray array = riskfactorObj.optJSONArray("RiskFacters");
                // Each iteration adds one model and one dot, which keeps the two lists the same
                // length and in the same order. Only the dot for index 0 gets the selected
                // drawable, matching the pager's initial page 0.
                for(int i=0;i<array.length();i++){
                    JSONObject obj = array.optJSONObject(i);
                    factorArrayList.add(new RiskFactorModel(obj.optString("path"),obj.optString("title"),obj.optString("description")));
                    ImageView imageView = new ImageView(this);
                    // Each dot is 25 by 25 pixels with 10 pixels of margin on the left and right.
                    // LinearLayout.LayoutParams takes raw pixels, not dp.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25,25);
                    params.setMargins(10, 0, 10, 0);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    if(i==0){
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
                    }else{
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                    }
                    dots_factors.add(imageView);
                    ll_dots_riskfactors.addView(imageView);
                }
                // The adapter is created after the loop, so it sees every parsed factor when it is
                // attached to the pager.
                viewPagerFactorsAdapter = new ViewPagerFactorsAdapter(OvarianCancerActivity.this, factorArrayList);
                pager_riskfactors.setAdapter(viewPagerFactorsAdapter);

                JSONObject stageObj = rootObj.optJSONObject("StageSection");
                JSONArray stageArray = stageObj.optJSONArray("Stages");
                // Only the first four stage titles are shown. Index 0 to 3 map to tv_stage1 to
                // tv_stage4.
                for(int i=0;i<stageArray.length();i++){
                    JSONObject object = stageArray.optJSONObject(i);
                    String title = object.optString("title");
                    if(i==0){
                        tv_stage1.setText(title);
                    }else if(i==1){
                        tv_stage2.setText(title);
                    }else if(i==2){
                        tv_stage3.setText(title);
                    }else if(i==3){
                        tv_stage4.setText(title);
                    }
                }

                JSONObject diagnosisObj = rootObj.optJSONObject("DiagnosisSection");
                // DiagnosisDetails is a single object that supplies the heading, description and
                // image for the one diagnosis slot.
                JSONObject obj = diagnosisObj.optJSONObject("DiagnosisDetails");
                String heading = obj.optString("heading");
                String textdesc = obj.optString("description");
                String image = obj.optString("path");
                tv_diagnosis_text1.setText(textdesc);
                tv_diagnosis_title1.setText(heading);
                UrlImageViewHelper.setUrlDrawable(iv_diagnosis1, image, R.drawable.profile, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                    }
                });
                // Up to three "type" strings fill the three diagnosis boxes in array order. Any
                // extras are skipped.
                JSONArray typeArray = diagnosisObj.optJSONArray("type");
                for(int j=0;j<typeArray.length();j++){
                    JSONObject object = typeArray.optJSONObject(j);
                    if(j==0){
                        tv_diagnosis_box1.setText(object.optString("type"));
                    }else if(j==1){
                        tv_diagnosis_box2.setText(object.optString("type"));
                    }else if(j==2){
                        tv_diagnosis_box3.setText(object.optString("type"));
                    }
                }
                // The content becomes visible only after every section has parsed without an
                // exception. A failure partway leaves the partly filled views hidden.
                sv_main.setVisibility(View.VISIBLE);
            }catch(Exception e){
                e.printStackTrace();
                ToastUtil.showToastLong(getApplicationContext(), "Unable to load content. Please try again.");
            }

        }

    }

    @Override
    public void handleErrorMessage(Object result) {
        ProgressHUD.dismissDialog();
    }

    public void getData(){
        // Without a connection no request is sent and no dialog appears. The user sees only the
        // toast, and sv_main stays hidden.
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this,"",false);
            // "OVARIANCANCER" selects the content, and "/OncoproCancer" is the path that
            // handleResponse checks.
            new RequestController().getCancerData(this, OvarianCancerActivity.this, "OVARIANCANCER", "/OncoproCancer");
        } else {
            ToastUtil.showToastLong(getApplicationContext(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, in init.
        if(view.getId()==R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void setDateToView() {

    }

    public void setCustomFont() {
        // Only the title gets the bold typeface. The other text views keep their layout fonts.
        Typeface font = FontUtil.getBoldFontStyle(OvarianCancerActivity.this);
        tv_title.setTypeface(font);
    }


}
