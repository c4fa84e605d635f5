/*
 * Shows an oral cancer information screen whose content comes from one network request. onCreate
 * applies the saved language to the resources, inflates the layout and creates the two lists; init
 * then binds the views, wires the pager's dot indicator and calls getData. getData shows a
 * progress dialog and sends the request tagged "/OncoproCancer". For that tag, handleResponse
 * parses the JSON sections in a fixed order into text views, URL-loaded images and the risk-factor
 * pager. The risk-factor list and the dots list are filled side by side, so page index i and dot
 * index i refer to the same factor.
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

/**
 * Implements IScreen, which supplies the init, setDateToView, handleResponse and
 * handleErrorMessage callbacks, and OnClickListener, which is registered only on the back button.
 */
public class OralCancerActivity extends BaseActivity implements IScreen, View.OnClickListener {

    ImageView iv_back,iv_banner,iv_banner_bar;
    TextView tv_title,tv_banner_text1,tv_banner_text2,tv_symptom1,tv_symptom2,tv_symptom3,tv_symptom4,tv_symptom5,tv_symptom6,tv_symptom7;
    TextView tv_diagnosis1,tv_diagnosis2,tv_diagnosis3,tv_diagnosis_desc1,tv_diagnosis_desc2,tv_diagnosis_desc3,tv_intro,tv_endoscopy;
    LinearLayout ll_dots_riskfactors;
    ImageView iv_symptom1,iv_symptom2,iv_symptom3,iv_symptom4,iv_symptom5,iv_symptom6,iv_symptom7;
    ViewPager pager_riskfactors;
    ViewPagerFactorsAdapter viewPagerFactorsAdapter;
    TextView tv_stage1,tv_stage2,tv_stage3,tv_stage4;
    /**
     * Indicator dots, one per risk factor, in the same order as factorArrayList; onPageSelected
     * indexes this list directly with the pager position.
     */
    ArrayList<ImageView> dots_factors;
    /**
     * Models handed to ViewPagerFactorsAdapter; filled only while the risk factor section of the
     * response is parsed.
     */
    ArrayList<RiskFactorModel> factorArrayList;
    ImageView iv_diagnosis1,iv_diagnosis2,iv_diagnosis3;
    /**
     * Main content container; handleResponse makes it visible after parsing, while the error path
     * leaves its visibility unchanged.
     */
    ScrollView sv_main;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored language is applied before setContentView so the layout and string resources
        // inflated next resolve in that locale; doing it after inflation would leave the current
        // screen in the previous locale.
        String languageToLoad = PreferenceUtil.getLANGUAGE(OralCancerActivity.this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_oral_cancer);
        // Both lists are created before init, because init starts the request whose response fills
        // them.
        dots_factors=new ArrayList<ImageView>();
        factorArrayList=new ArrayList<>();
        init();
        setCustomFont();
    }

    @Override
    public void init() {
        iv_back=(ImageView)findViewById(R.id.btn_back);
        tv_title= (TextView) findViewById(R.id.title_txt_view);
        tv_title.setText("Oral Cancer");

        iv_banner=(ImageView)findViewById(R.id.iv_banner);
        iv_banner_bar=(ImageView)findViewById(R.id.iv_banner_bar);
        tv_banner_text1=(TextView)findViewById(R.id.tv_bannertext1);
        tv_banner_text2=(TextView)findViewById(R.id.tv_bannertext2);

        iv_symptom1=(ImageView)findViewById(R.id.iv_symp1);
        iv_symptom2=(ImageView)findViewById(R.id.iv_symp2);
        iv_symptom3=(ImageView)findViewById(R.id.iv_symp3);
        iv_symptom4=(ImageView)findViewById(R.id.iv_symp4);
        iv_symptom5=(ImageView)findViewById(R.id.iv_symp5);
        iv_symptom7=(ImageView)findViewById(R.id.iv_symp7);
        iv_symptom6=(ImageView)findViewById(R.id.iv_symp6);

        tv_symptom1=(TextView)findViewById(R.id.tv_symp1);
        tv_symptom2=(TextView)findViewById(R.id.tv_symp2);
        tv_symptom3=(TextView)findViewById(R.id.tv_symp3);
        tv_symptom4=(TextView)findViewById(R.id.tv_symp4);
        tv_symptom5=(TextView)findViewById(R.id.tv_symp5);
        tv_symptom6=(TextView)findViewById(R.id.tv_symp6);
        tv_symptom7=(TextView)findViewById(R.id.tv_symp7);

        ll_dots_riskfactors=(LinearLayout)findViewById(R.id.layout_dots_factors);
        pager_riskfactors=(ViewPager)findViewById(R.id.pager_factors);
        sv_main=(ScrollView)findViewById(R.id.sv_main);
        tv_stage1=(TextView)findViewById(R.id.tv_stage1);
        tv_stage2=(TextView)findViewById(R.id.tv_stage2);
        tv_stage3=(TextView)findViewById(R.id.tv_stage3);
        tv_stage4=(TextView)findViewById(R.id.tv_stage4);
        iv_diagnosis1=(ImageView)findViewById(R.id.iv_diagnosis1);
        iv_diagnosis2=(ImageView)findViewById(R.id.iv_diagnosis2);
        iv_diagnosis3=(ImageView)findViewById(R.id.iv_diagnosis3);

        tv_diagnosis1=(TextView)findViewById(R.id.tv_diagnosis1);
        tv_diagnosis2=(TextView)findViewById(R.id.tv_diagnosis2);
        tv_diagnosis3=(TextView)findViewById(R.id.tv_diagnosis3);
        tv_diagnosis_desc1=(TextView)findViewById(R.id.tv_diagnosis_desc1);
        tv_diagnosis_desc2=(TextView)findViewById(R.id.tv_diagnosis_desc2);
        tv_diagnosis_desc3=(TextView)findViewById(R.id.tv_diagnosis_desc3);
        tv_intro=(TextView)findViewById(R.id.tv_intro);
        tv_endoscopy=(TextView)findViewById(R.id.tv_endoscopy);

        pager_riskfactors.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Resets every dot to the unselected drawable, then marks the one at position.
                // Indexing by position works because one dot was added per page, in page order.
                // With 5 factors and a swipe to page 2, dots 0, 1, 3 and 4 show
                // nonselecteditem_dot and dot 2 shows selectionitem_dot.
                for (int i = 0; i < dots_factors.size(); i++) {

                    dots_factors.get(i).setImageDrawable(getResources()
                            .getDrawable(R.drawable.nonselecteditem_dot));
                }
                LogUtil.showErrorLog("pos",""+position);
                dots_factors.get(position).setImageDrawable(getResources()
                        .getDrawable(R.drawable.selectionitem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The request is started only after the page listener is attached, so the listener is
        // already in place when handleResponse later sets the adapter.
        getData();

        iv_back.setOnClickListener(this);

    }

    /**
     * Only the title gets the bold typeface; every other text view keeps the font from the layout.
     */
    public void setCustomFont() {

        Typeface boldFontTypeFace=FontUtil.getBoldFontStyle(OralCancerActivity.this);
        tv_title.setTypeface(boldFontTypeFace);
    }

    @Override
    public void onClick(View v) {
        // Only iv_back is registered with this listener, so btn_back is the only id acted on;
        // finish closes this activity.
        switch (v.getId()){

            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setDateToView() {

    }

    public void getData(){

        // With no connection, a long toast is shown and no request is made, so no dialog appears
        // and sv_main is not made visible on this path.
        if (NetworkUtil.checkInternetConnection(OralCancerActivity.this)) {
            ProgressHUD.showDialog(OralCancerActivity.this, "", false);
            // The last argument is the tag that handleResponse compares case-insensitively;
            // changing one without the other means the response is ignored.
            new RequestController().getCancerData(this, OralCancerActivity.this, "ORALCANCER", "/OncoproCancer");
        } else {
            ToastUtil.showToastLong(getApplicationContext(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void handleResponse(String response, String requestTag) {

        // A response with any other tag is ignored entirely, including the visibility change and
        // the dialog dismissal at the end.
        if(requestTag.equalsIgnoreCase("/OncoproCancer")){

            RiskFactorModel riskFactorModel;
            ImageView child;
            // Each section is read with opt*, which returns null when a key is absent. The next
            // dereference then throws, handling stops at the catch below, and the later sections
            // are skipped.
            try {

                // The constructor throws when the response is not a JSON object, so nothing is
                // filled. Sections are read in this order: introduction, banner, risk factors,
                // symptoms, stages, diagnosis, endoscopy.
                JSONObject jsonObject=new JSONObject(response);
                JSONObject introObj=jsonObject.optJSONObject("InroductionSection");
                tv_intro.setText(introObj.optString("description"));
                JSONObject bannerObj=jsonObject.optJSONObject("BannerSection");
                String barImgPath=bannerObj.optString("barpath");
                final String bannerImagePath=bannerObj.optString("imgpath");
                // The bar image's callback does nothing; R.drawable.profile is passed as the
                // default drawable for both banner images and for every later image.
                UrlImageViewHelper.setUrlDrawable(iv_banner_bar, barImgPath, R.drawable.profile, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                    }
                });
                // The callback casts the banner's parent to FrameLayout and hides its child at
                // index 1. The layout must therefore keep iv_banner directly inside a FrameLayout
                // with the overlay as its second child; otherwise the cast or the getChildAt call
                // fails when the image loads.
                UrlImageViewHelper.setUrlDrawable(iv_banner,bannerImagePath, R.drawable.profile, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                        // Hide the placeholder shown over the banner once the image has loaded
                        FrameLayout parentLayout= (FrameLayout) imageView.getParent();
                        parentLayout.getChildAt(1).setVisibility(View.INVISIBLE);
                    }
                });
                // Only the first two BannerText entries are read. With a single entry,
                // optJSONObject(1) returns null and the next call throws; entries after the second
                // are ignored.
                JSONArray bannerTextArray=bannerObj.optJSONArray("BannerText");
                JSONObject bObj=bannerTextArray.optJSONObject(0);
                tv_banner_text1.setText(bObj.optString("text"));
                bObj=bannerTextArray.optJSONObject(1);
                tv_banner_text2.setText(bObj.optString("text"));

                JSONObject factorSectionObj=jsonObject.optJSONObject("RiskFactorSection");
                JSONArray factorArray=factorSectionObj.optJSONArray("RiskFacters");
                // Each factor adds one model and one dot, so after the loop both lists hold
                // factorArray.length() items. For 3 factors, dot 0 starts selected and dots 1 and
                // 2 start unselected, matching page 0, which the pager shows first.
                for (int i=0;i<factorArray.length();i++){

                    JSONObject factorObj=factorArray.optJSONObject(i);
                    String path=factorObj.optString("path");
                    String title=factorObj.optString("title");
                    String description=factorObj.optString("description");

                    riskFactorModel=new RiskFactorModel(path,title,description);
                    factorArrayList.add(riskFactorModel);

                    child=new ImageView(OralCancerActivity.this);
                    // Dot size and margins are raw pixels, not dp: 25 by 25 with 10 on each side,
                    // so each dot takes 45 pixels of row width regardless of screen density.
                    LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(25, 25);
                    layoutParams.setMargins(10, 0, 10, 0);
                    child.setLayoutParams(layoutParams);
                    child.setScaleType(ImageView.ScaleType.FIT_XY);
                    if(i==0){
                        child.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
                    }else{
                        child.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                    }
                    dots_factors.add(child);
                    ll_dots_riskfactors.addView(child);
                }
                // The adapter is set only once the list is complete; an empty RiskFacters array
                // gives an adapter with no items and no dots.
                viewPagerFactorsAdapter=new ViewPagerFactorsAdapter(OralCancerActivity.this, factorArrayList);
                pager_riskfactors.setAdapter(viewPagerFactorsAdapter);

                JSONObject symptomObj=jsonObject.optJSONObject("SymptomSection");
                JSONArray symptomArray=symptomObj.optJSONArray("Symptom");
                // Symptom entries map by index onto the seven fixed views. Entries past index 6
                // are read but not shown, and with fewer than seven entries the remaining views
                // are not set here.
                for (int i=0;i<symptomArray.length();i++){

                    JSONObject objSymp=symptomArray.optJSONObject(i);
                    String description=objSymp.optString("description");
                    String symPath=objSymp.optString("path");
                    if(i==0){
                        tv_symptom1.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_symptom1,symPath,R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });
                    }else if(i==1){
                        tv_symptom2.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_symptom2,symPath,R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });
                    }else if(i==2){
                        tv_symptom3.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_symptom3,symPath,R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });
                    }else if(i==3){
                        tv_symptom4.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_symptom4,symPath,R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });
                    }else if(i==4){
                        tv_symptom5.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_symptom5,symPath,R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });
                    }else if(i==5){
                        tv_symptom6.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_symptom6,symPath,R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });
                    }else if(i==6){
                        tv_symptom7.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_symptom7,symPath,R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });
                    }
                }

                JSONObject stageSectionObj=jsonObject.optJSONObject("StagesSection");
                JSONArray stageArray=stageSectionObj.optJSONArray("Stages");
                // Up to four stage titles are shown; only the title field is read from each stage,
                // and any stages past the fourth are ignored.
                for (int i=0;i<stageArray.length();i++){
                    JSONObject stageobj=stageArray.optJSONObject(i);
                    String title=stageobj.optString("title");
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

                JSONObject diagnosisObj=jsonObject.optJSONObject("DiagnosisSection");
                JSONArray diagonArray=diagnosisObj.optJSONArray("DiagnosisType");
                // Up to three diagnosis types fill the fixed views, and for each one only the
                // first DiagnosisDescription entry is used. An entry whose array is missing or
                // empty makes the next call throw, which stops parsing before the endoscopy
                // section.
                for (int i=0;i<diagonArray.length();i++){

                    JSONObject objDiagnosis=diagonArray.optJSONObject(i);
                    String type=objDiagnosis.optString("type");
                    String pathDiogno=objDiagnosis.optString("path");
                    JSONArray arrayDescription=objDiagnosis.optJSONArray("DiagnosisDescription");
                    JSONObject objDiagDesc=arrayDescription.optJSONObject(0);
                    String description=objDiagDesc.optString("description");

                    if(i==0){
                        tv_diagnosis1.setText(type);
                        tv_diagnosis_desc1.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_diagnosis1,pathDiogno,R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });
                    }else if(i==1){
                        tv_diagnosis2.setText(type);
                        tv_diagnosis_desc2.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_diagnosis2,pathDiogno,R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });
                    }else if(i==2){
                        tv_diagnosis3.setText(type);
                        tv_diagnosis_desc3.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_diagnosis3,pathDiogno,R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

                            }
                        });
                    }

                }

                // This is the last section; it is reached only when every earlier section has
                // parsed without throwing.
                JSONObject endoscopySectionObj=jsonObject.optJSONObject("EndoscopySection");
                tv_endoscopy.setText(endoscopySectionObj.optString("description"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The content becomes visible and the dialog is dismissed once every section has
            // parsed, or when parsing stops early.
            sv_main.setVisibility(View.VISIBLE);
            ProgressHUD.dismissDialog();
        }
    }

    /**
     * On a failed request only the dialog is dismissed; unlike the success path, sv_main is not
     * made visible here.
     */
    @Override
    public void handleErrorMessage(Object errorMsg) {
        ProgressHUD.dismissDialog();
    }
}
