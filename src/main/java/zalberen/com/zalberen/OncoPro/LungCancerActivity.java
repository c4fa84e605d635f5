/*
 * Shows a lung cancer information screen whose text and images all come from one server reply.
 * onCreate applies the saved language to the resources, inflates the layout, binds every view in
 * init and then asks for the data. handleResponse fills the sections in a fixed order: intro,
 * banner, risk-factor pager with its dot row, symptoms, diagnosis, types, stages and lab tests.
 * Images are fetched by URL, and the scroll view is revealed at the end. dots_factors is shared by
 * the parse and the pager listener. onClick folds and unfolds the three lab-test bodies.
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
 * Serves as the screen passed to RequestController and as the click listener for the back button
 * and the three lab-test headers.
 */
public class LungCancerActivity extends BaseActivity implements IScreen,View.OnClickListener {

    /**
     * Bound once in init, then filled with text or images only by handleResponse; their positions
     * in the layout decide which JSON entry each one shows.
     */
    ImageView iv_back,iv_banner,iv_banner_bar,iv_symptom1,iv_symptom2,iv_symptom3,iv_symptom4,iv_symptom5,iv_type1,iv_type21,
            iv_type22,iv_type23,iv_diagnosis1,iv_diagnosis2,iv_diagnosis3,iv_diagnosis_subtype1,iv_diagnosis_subtype2,iv_diagnosis_subtype3;
    TextView tv_title,tv_banner_text1,tv_banner_text2,tv_symptom1,tv_symptom2,tv_symptom3,tv_symptom4,tv_symptom5,tv_type1
            ,tv_type2,tv_subtype21,tv_subtype22,tv_subtype23,tv_intro,tv_diagnosis_title,tv_diagnosis1,tv_diagnosis2,tv_diagnosis3,
            tv_diagnosis_subtitle1,tv_diagnosis_subtitle2,tv_diagnosis_subtitle3,tv_diagnosis_subtype1,tv_diagnosis_subtype2,tv_diagnosis_subtype3,
            tv_stage1_title,tv_stage2_title,tv_stage3_title,tv_stage4_title,tv_stage4_text1,tv_stage3_text1,tv_stage3_text2,tv_stage3_text3,tv_stage3_text4,
            tv_stage1_text1,tv_stage1_text2,tv_stage2_text1,tv_stage2_text2,tv_stage2_text3,tv_stage2_text4,tv_stage2_text5,tv_stage2_text6,tv_stage2_text7,
            tv_labtest_caption,tv_labtesttype1,tv_labtesttype1_text1,tv_labtesttype1_text2,tv_labtesttype2,tv_labtesttype2_text1,tv_labtesttype2_text2,
            tv_labtesttype3,tv_labtesttype3_text1,tv_labtesttype3_text2,tv_labtesttype3_text3,tv_labtest_title,tv_labtest_desciption,tv_symptom1_title,tv_symptom2_title,
            tv_symptom3_title,tv_symptom4_title,tv_symptom5_title;
    /**
     * ll_labtest_type1 to ll_labtest_type3 are the collapsible bodies under the matching lab-test
     * headers. ll_dots_riskfactors is the row that receives one dot per risk factor.
     */
    LinearLayout ll_labtest_type1,ll_labtest_type2,ll_labtest_type3,ll_dots_riskfactors;
    ViewPager pager_riskfactors;
    ViewPagerFactorsAdapter viewPagerFactorsAdapter;
    /**
     * Holds one dot per risk factor, added in the same loop that fills factorArrayList, so pager
     * page n matches dot n. The list is only appended to, never cleared.
     */
    ArrayList<ImageView> dots_factors=new ArrayList<>();
    /**
     * The adapter's data; each entry holds a path, title and description from a RiskFactor entry.
     */
    ArrayList<RiskFactorModel> factorArrayList=new ArrayList<>();
    ScrollView sv_main;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language code saved in preferences is turned into a Locale and made the default
        // before any resource is resolved.
        String lang = PreferenceUtil.getLANGUAGE(LungCancerActivity.this);
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // The locale is written into the base context's resources before setContentView, so
        // strings in the inflated layout and getString calls resolve in that language. Inflating
        // first would resolve them in the previous locale.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_lung_cancer);
        // init must run before setCustomFont, because setCustomFont uses tv_title and init is
        // where that field is assigned.
        init();
        setCustomFont();
    }

    /**
     * Left empty; views are filled only when the server reply reaches handleResponse.
     */
    @Override
    public void setDateToView() {

    }

    /**
     * Looks up every view first and only then calls getData, so all fields are assigned before any
     * response can try to fill them.
     */
    @Override
    public void init() {
        iv_back=(ImageView)findViewById(R.id.btn_back);
        tv_title=(TextView)findViewById(R.id.title_txt_view);
        tv_title.setText("Lung Cancer");
        iv_banner=(ImageView)findViewById(R.id.iv_banner);
        iv_banner_bar=(ImageView)findViewById(R.id.iv_banner_bar);
        tv_banner_text1=(TextView)findViewById(R.id.tv_bannertext1);
        tv_banner_text2=(TextView)findViewById(R.id.tv_bannertext2);

        iv_symptom1=(ImageView)findViewById(R.id.iv_symp1);
        iv_symptom2=(ImageView)findViewById(R.id.iv_symp2);
        iv_symptom3=(ImageView)findViewById(R.id.iv_symp3);
        iv_symptom4=(ImageView)findViewById(R.id.iv_symp4);
        iv_symptom5=(ImageView)findViewById(R.id.iv_symp5);

        tv_symptom1=(TextView)findViewById(R.id.tv_symp1);
        tv_symptom2=(TextView)findViewById(R.id.tv_symp2);
        tv_symptom3=(TextView)findViewById(R.id.tv_symp3);
        tv_symptom4=(TextView)findViewById(R.id.tv_symp4);
        tv_symptom5=(TextView)findViewById(R.id.tv_symp5);

        tv_symptom1_title=(TextView)findViewById(R.id.tv_symp1_title);
        tv_symptom2_title=(TextView)findViewById(R.id.tv_symp2_title);
        tv_symptom3_title=(TextView)findViewById(R.id.tv_symp3_title);
        tv_symptom4_title=(TextView)findViewById(R.id.tv_symp4_title);
        tv_symptom5_title=(TextView)findViewById(R.id.tv_symp5_title);

        tv_type1=(TextView)findViewById(R.id.tv_type1);
        tv_type2=(TextView)findViewById(R.id.tv_type2);
        iv_type1=(ImageView)findViewById(R.id.iv_type1);
        iv_type21=(ImageView)findViewById(R.id.iv_type21);
        iv_type22=(ImageView)findViewById(R.id.iv_type22);
        iv_type23=(ImageView)findViewById(R.id.iv_type23);

        tv_subtype21=(TextView)findViewById(R.id.tv_subtype21);
        tv_subtype22=(TextView)findViewById(R.id.tv_subtype22);
        tv_subtype23=(TextView)findViewById(R.id.tv_subtype23);


        ll_dots_riskfactors=(LinearLayout)findViewById(R.id.layout_dots_factors);
        pager_riskfactors=(ViewPager)findViewById(R.id.pager_factors) ;
        sv_main=(ScrollView)findViewById(R.id.sv_main);
        iv_diagnosis1=(ImageView)findViewById(R.id.iv_diagnosis1);
        iv_diagnosis2=(ImageView)findViewById(R.id.iv_diagnosis2);
        iv_diagnosis3=(ImageView)findViewById(R.id.iv_diagnosis3);
        tv_diagnosis1=(TextView)findViewById(R.id.tv_diagnosis1);
        tv_diagnosis2=(TextView)findViewById(R.id.tv_diagnosis2);
        tv_diagnosis3=(TextView)findViewById(R.id.tv_diagnosis3);
        tv_diagnosis_title=(TextView)findViewById(R.id.tv_diagnosis_title);
        tv_intro=(TextView)findViewById(R.id.tv_intro);

        iv_diagnosis_subtype1=(ImageView)findViewById(R.id.iv_diagnosis_subtype1);
        iv_diagnosis_subtype2=(ImageView)findViewById(R.id.iv_diagnosis_subtype2);
        iv_diagnosis_subtype3=(ImageView)findViewById(R.id.iv_diagnosis_subtype3);

        tv_diagnosis_subtitle1=(TextView)findViewById(R.id.tv_diagnosis_subtitle1);
        tv_diagnosis_subtitle2=(TextView)findViewById(R.id.tv_diagnosis_subtitle2);
        tv_diagnosis_subtitle3=(TextView)findViewById(R.id.tv_diagnosis_subtitle3);

        tv_diagnosis_subtype1=(TextView)findViewById(R.id.tv_diagnosis_subtype1);
        tv_diagnosis_subtype2=(TextView)findViewById(R.id.tv_diagnosis_subtype2);
        tv_diagnosis_subtype3=(TextView)findViewById(R.id.tv_diagnosis_subtype3);

        tv_stage1_title=(TextView)findViewById(R.id.tv_stage1_title);
        tv_stage2_title=(TextView)findViewById(R.id.tv_stage2_title);
        tv_stage3_title=(TextView)findViewById(R.id.tv_stage3_title);
        tv_stage4_title=(TextView)findViewById(R.id.tv_stage4_title);

        tv_stage1_text1=(TextView)findViewById(R.id.tv_stage1_text1);
        tv_stage1_text2=(TextView)findViewById(R.id.tv_stage1_text2);

        tv_stage2_text1=(TextView)findViewById(R.id.tv_stage2_text1);
        tv_stage2_text2=(TextView)findViewById(R.id.tv_stage2_text2);
        tv_stage2_text3=(TextView)findViewById(R.id.tv_stage2_text3);
        tv_stage2_text4=(TextView)findViewById(R.id.tv_stage2_text4);
        tv_stage2_text5=(TextView)findViewById(R.id.tv_stage2_text5);
        tv_stage2_text6=(TextView)findViewById(R.id.tv_stage2_text6);
        tv_stage2_text7=(TextView)findViewById(R.id.tv_stage2_text7);

        tv_stage3_text1=(TextView)findViewById(R.id.tv_stage3_text1);
        tv_stage3_text2=(TextView)findViewById(R.id.tv_stage3_text2);
        tv_stage3_text3=(TextView)findViewById(R.id.tv_stage3_text3);
        tv_stage3_text4=(TextView)findViewById(R.id.tv_stage3_text4);

        tv_stage4_text1=(TextView)findViewById(R.id.tv_stage4_text1);
        tv_labtest_caption=(TextView)findViewById(R.id.tv_labtest_caption);
        tv_labtest_title=(TextView)findViewById(R.id.tv_labtest_title);
        tv_labtest_desciption=(TextView)findViewById(R.id.tv_labtest_description);

        tv_labtesttype1=(TextView)findViewById(R.id.tv_labtesttype1);
        tv_labtesttype1_text1=(TextView)findViewById(R.id.tv_labtesttype1_text1);
        tv_labtesttype1_text2=(TextView)findViewById(R.id.tv_labtesttype1_text2);

        tv_labtesttype2=(TextView)findViewById(R.id.tv_labtesttype2);
        tv_labtesttype2_text1=(TextView)findViewById(R.id.tv_labtesttype2_text1);
        tv_labtesttype2_text2=(TextView)findViewById(R.id.tv_labtesttype2_text2);

        tv_labtesttype3=(TextView)findViewById(R.id.tv_labtesttype3);
        tv_labtesttype3_text1=(TextView)findViewById(R.id.tv_labtesttype3_text1);
        tv_labtesttype3_text2=(TextView)findViewById(R.id.tv_labtesttype3_text2);
        tv_labtesttype3_text3=(TextView)findViewById(R.id.tv_labtesttype3_text3);

        ll_labtest_type1=(LinearLayout)findViewById(R.id.ll_labtest_type1);
        ll_labtest_type2=(LinearLayout)findViewById(R.id.ll_labtest_type2);
        ll_labtest_type3=(LinearLayout)findViewById(R.id.ll_labtest_type3);

        // Registered before any data exists. Pages only exist after the adapter is set in
        // handleResponse, and by then the dots have been added, so a selection event always finds
        // its dot.
        pager_riskfactors.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset before one is marked. With four dots and page 2 selected,
                // dots 0, 1 and 3 show the non-selected drawable and dot 2 the selected one.
                for (int j=0;j<dots_factors.size();j++)
                {
                    dots_factors.get(j).setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }
                LogUtil.showErrorLog("pos",""+position);
                dots_factors.get(position).setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getData();

        iv_back.setOnClickListener(this);
        tv_labtesttype1.setOnClickListener(this);
        tv_labtesttype2.setOnClickListener(this);
        tv_labtesttype3.setOnClickListener(this);
    }

    /**
     * Dispatches on the view id: the back button closes the activity, and each lab-test header
     * toggles its own body.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_back:
                finish();
                break;

            case R.id.tv_labtesttype1:
                // The toggle reads the current visibility. VISIBLE becomes GONE with a down arrow;
                // any other state becomes VISIBLE with an up arrow. The first tap therefore
                // depends on the visibility the layout sets.
                if (ll_labtest_type1.getVisibility()==View.VISIBLE)
                {
                    ll_labtest_type1.setVisibility(View.GONE);
                    // Only the end drawable is set; the zeros clear the start, top and bottom
                    // drawables.
                    tv_labtesttype1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_downarrow, 0);
                }else {
                    ll_labtest_type1.setVisibility(View.VISIBLE);
                    tv_labtesttype1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_uparrow, 0);
                }

                break;
            case R.id.tv_labtesttype2:
                if (ll_labtest_type2.getVisibility()==View.VISIBLE)
                {
                    ll_labtest_type2.setVisibility(View.GONE);
                    tv_labtesttype2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_downarrow, 0);
                }else {
                    ll_labtest_type2.setVisibility(View.VISIBLE);
                    tv_labtesttype2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_uparrow, 0);
                }

                break;
            case R.id.tv_labtesttype3:
                if (ll_labtest_type3.getVisibility()==View.VISIBLE)
                {
                    ll_labtest_type3.setVisibility(View.GONE);
                    tv_labtesttype3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_downarrow, 0);

                }else {
                    ll_labtest_type3.setVisibility(View.VISIBLE);
                    tv_labtesttype3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_uparrow, 0);

                }
                break;
        }
    }
    /**
     * Sends the single request for this screen.
     */
    public void getData() {
        // With no connection no dialog is shown and no request is sent. sv_main is made visible
        // only in handleResponse, so here it keeps its layout visibility.
        if (NetworkUtil.checkInternetConnection(LungCancerActivity.this)) {
            // The progress dialog is shown only when a request is actually sent. It is dismissed
            // either at the end of the parse, successful or not, or in handleErrorMessage.
            ProgressHUD.showDialog(LungCancerActivity.this, "", false);
            RequestController requestController = new RequestController();
            // The path passed here must match the one handleResponse checks; the two are compared
            // ignoring case. Any other apiPath is ignored there.
            requestController.getCancerData(LungCancerActivity.this, this, "LUNGCANCER", "/OncoproCancer");

        } else {
            ToastUtil.showToastLong(getApplicationContext(), getString(R.string.no_internet_connection));
        }
    }

    /**
     * Parses the reply section by section, writing into the views as it goes. If a step throws,
     * the sections before it stay filled and the later ones keep their layout text.
     */
    @Override
    public void handleResponse(String response, String apiPath) {

        // A reply for any other path is ignored entirely: the dialog is not dismissed and sv_main
        // is not revealed by this method.
        if(apiPath.equalsIgnoreCase("/OncoproCancer")) {
            try {

                // A body that is not a JSON object throws here, and no section is filled.
                JSONObject jsonObject = new JSONObject(response);
                // The intro description goes to tv_intro. If the section is absent, the null
                // throws on the next call and parsing stops before the banner.
                JSONObject introSection=jsonObject.optJSONObject("IntroductionSection");
                tv_intro.setText(introSection.optString("description"));

                JSONObject bannerSection=jsonObject.optJSONObject("BannerSection");
                // barpath feeds the thin bar image and imgpath the main banner image.
                String barpath=bannerSection.optString("barpath");
                String imgpath=bannerSection.optString("imgpath");
                // UrlImageViewHelper loads the URL into the view, with R.drawable.profile as the
                // default drawable until the image arrives. The empty callback is only there to
                // fill the argument.
                UrlImageViewHelper.setUrlDrawable(iv_banner_bar, barpath, R.drawable.profile, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                    }
                });

                UrlImageViewHelper.setUrlDrawable(iv_banner,imgpath,R.drawable.profile, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                        ((FrameLayout)imageView.getParent()).getChildAt(1).setVisibility(View.INVISIBLE);
                    }
                });

                JSONArray bannerTexjArray = bannerSection.optJSONArray("BannerText");
                // Entries 0 and 1 of BannerText must both be objects. With only one entry,
                // optJSONObject(1) yields null, the next call throws, and parsing stops before the
                // risk factors.
                tv_banner_text1.setText(bannerTexjArray.optJSONObject(0).optString("text"));
                tv_banner_text2.setText(bannerTexjArray.optJSONObject(1).optString("text"));

                JSONObject riskfactorsSection=jsonObject.optJSONObject("RiskFactorSection");

                JSONArray factorsArray=riskfactorsSection.optJSONArray("RiskFactor");
                // Each RiskFactor entry produces one model for the pager and one dot for the
                // indicator row, in the same order. For three entries that gives three pages and
                // three dots.
                for (int j=0;j<factorsArray.length();j++)
                {
                    JSONObject obj=factorsArray.optJSONObject(j);
                    RiskFactorModel riskFactorModel=new RiskFactorModel( obj.optString("path"),
                            obj.optString("title"),obj.optString("description"));
                    factorArrayList.add(riskFactorModel);

                    ImageView imageView = new ImageView(LungCancerActivity.this);
                    // LayoutParams sizes are in pixels. Each dot is 25 by 25 with 10 on each side,
                    // so it takes 45 pixels of width; four dots need a 180-pixel row.
                    LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(25, 25);
                    linearLayout.setMargins(10, 0, 10, 0);
                    imageView.setLayoutParams(linearLayout);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Dot 0 starts as selected to match the pager's first page. The rest start
                    // unselected until onPageSelected changes them.
                    if (j == 0) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
                    } else {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

                    }
                    dots_factors.add(imageView);
                    ll_dots_riskfactors.addView(imageView);

                }
                // The adapter is created after the loop, so it receives the full list of factors.
                viewPagerFactorsAdapter=new ViewPagerFactorsAdapter(LungCancerActivity.this,factorArrayList);
                pager_riskfactors.setAdapter(viewPagerFactorsAdapter);
                JSONObject symptomsSection=jsonObject.optJSONObject("SymptomsSection");
                JSONArray symptomsArray=symptomsSection.optJSONArray("SymptomsType");

                // Only entries 0 to 4 are mapped to views. Any further symptoms in the array are
                // read but not shown.
                for (int i=0;i<symptomsArray.length();i++)
                {
                    JSONObject symptomsObj=symptomsArray.optJSONObject(i);
                    String description=symptomsObj.optString("description");
                    String path=symptomsObj.optString("path");
                    String name=symptomsObj.optString("name");
                    // The array index picks the view set: entry 0 fills tv_symptom1,
                    // tv_symptom1_title and iv_symptom1, and so on up to entry 4.
                    if (i==0)
                    {
                        tv_symptom1.setText(description);
                        tv_symptom1_title.setText(name);
                        UrlImageViewHelper.setUrlDrawable(iv_symptom1, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }else if (i==1){
                        tv_symptom2.setText(description);
                        tv_symptom2_title.setText(name);

                        UrlImageViewHelper.setUrlDrawable(iv_symptom2, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }else if (i==2){
                        tv_symptom3.setText(description);
                        tv_symptom3_title.setText(name);

                        UrlImageViewHelper.setUrlDrawable(iv_symptom3, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }else if (i==3){
                        tv_symptom4.setText(description);
                        tv_symptom4_title.setText(name);

                        UrlImageViewHelper.setUrlDrawable(iv_symptom4, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }else if (i==4){
                        tv_symptom5.setText(description);
                        tv_symptom5_title.setText(name);

                        UrlImageViewHelper.setUrlDrawable(iv_symptom5, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }
                }

                // DiagnosisType is read by fixed index from 0 to 3, so all four entries must be
                // objects. A shorter array throws at the first missing one.
                JSONObject diagnosisSection=jsonObject.optJSONObject("DiagnosisSection");
                JSONArray diagnosisTypeArray=diagnosisSection.optJSONArray("DiagnosisType");

                // The first diagnosis type gives the section title and up to three descriptions,
                // in tv_diagnosis1 to tv_diagnosis3. Further ContentData entries are skipped.
                JSONObject diagObj=diagnosisTypeArray.optJSONObject(0);
                JSONArray contentArray=diagObj.optJSONArray("ContentData");
                tv_diagnosis_title.setText(diagObj.optString("diagnosisname"));

                for (int k=0;k<contentArray.length();k++)
                {
                    JSONObject obj=contentArray.optJSONObject(k);
                    if (k==0)
                    {
                        tv_diagnosis1.setText(obj.optString("description"));
                    }else if (k==1)
                    {
                        tv_diagnosis2.setText(obj.optString("description"));
                    }else if (k==2)
                    {
                        tv_diagnosis3.setText(obj.optString("description"));

                    }

                }

                JSONObject diagObj2=diagnosisTypeArray.optJSONObject(1);

                JSONArray contentArray2=diagObj2.optJSONArray("ContentData");

                // Up to the first three descriptions are joined with no separator. For "A", "B",
                // "C" and "D", tv_diagnosis_subtype1 shows "ABC"; an empty ContentData leaves desc
                // empty.
                String desc = "";
                for (int k=0;k<contentArray2.length();k++)
                {
                    JSONObject obj=contentArray2.optJSONObject(k);
                    if (k==0)
                    {
                        desc=obj.optString("description");
                    }else if (k==1)
                    {
                        desc=desc+obj.optString("description");
                    }else if (k==2)
                    {
                        desc=desc+obj.optString("description");

                    }

                }
                tv_diagnosis_subtype1.setText(desc);
                tv_diagnosis_subtitle1.setText(diagObj2.optString("diagnosisname"));


                UrlImageViewHelper.setUrlDrawable(iv_diagnosis_subtype1, diagObj2.optString("path"), R.drawable.profile, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                    }
                });

                // The third and fourth diagnosis types each show only the first ContentData
                // description, along with their name and image. An empty ContentData makes
                // optJSONObject(0) null, and the next call throws.
                JSONObject diagObj3=diagnosisTypeArray.optJSONObject(2);
                tv_diagnosis_subtitle2.setText(diagObj3.optString("diagnosisname"));
                JSONArray contentArray3=diagObj3.optJSONArray("ContentData");
                tv_diagnosis_subtype2.setText(contentArray3.optJSONObject(0).optString("description"));



                UrlImageViewHelper.setUrlDrawable(iv_diagnosis_subtype2, diagObj3.optString("path"), R.drawable.profile, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                    }
                });


                JSONObject diagObj4=diagnosisTypeArray.optJSONObject(3);
                tv_diagnosis_subtitle3.setText(diagObj4.optString("diagnosisname"));
                JSONArray contentArray4=diagObj4.optJSONArray("ContentData");
                tv_diagnosis_subtype3.setText(contentArray4.optJSONObject(0).optString("description"));


                UrlImageViewHelper.setUrlDrawable(iv_diagnosis_subtype3, diagObj4.optString("path"), R.drawable.profile, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                    }
                });



                // Only the first TypeDescritpion entry is read. Its "type" goes to tv_type2, and
                // up to three Typedata entries fill tv_subtype21 to tv_subtype23 with iv_type21 to
                // iv_type23.
                JSONObject typeSection=jsonObject.optJSONObject("TypeSection");
                JSONArray typeArray=typeSection.optJSONArray("TypeDescritpion");

                JSONObject typeObj=typeArray.optJSONObject(0);

               JSONArray typeDataArray = typeObj.optJSONArray("Typedata");
                tv_type2.setText(typeArray.optJSONObject(0).optString("type"));

                for (int l=0;l<typeDataArray.length();l++)
                {
                    JSONObject obj=typeDataArray.optJSONObject(l);
                    String path=obj.optString("path");
                    String title=obj.optString("title");
                // The index picks the view pair: entry 0 goes to tv_subtype21 and iv_type21, entry
                // 1 to the "22" pair, entry 2 to the "23" pair. Entries past 2 are read but not
                // shown.
                if (l==0)
                {

                    tv_subtype21.setText(title);

                    UrlImageViewHelper.setUrlDrawable(iv_type21, path, R.drawable.profile, new UrlImageViewCallback() {
                        @Override
                        public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                        }
                    });

                }else if (l==1)
                {
                    tv_subtype22.setText(title);

                    UrlImageViewHelper.setUrlDrawable(iv_type22, path, R.drawable.profile, new UrlImageViewCallback() {
                        @Override
                        public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                        }
                    });

                }else if (l==2)
                {
                    tv_subtype23.setText(title);

                    UrlImageViewHelper.setUrlDrawable(iv_type23, path, R.drawable.profile, new UrlImageViewCallback() {
                        @Override
                        public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                        }
                    });

                }

                }
                // Up to four stages are shown, and the number of descriptions each can show is
                // fixed by its view count: stage 1 shows two, stage 2 seven, stage 3 four and
                // stage 4 one. Extra stages or descriptions are skipped.
                JSONObject stageSection=jsonObject.optJSONObject("StageSection");

                JSONArray stageArray=stageSection.optJSONArray("Stages");
                for (int x=0;x<stageArray.length();x++)
                {
                    JSONObject stagesObj=stageArray.optJSONObject(x);
                    // The array is looked up before the stage index is checked. A stage beyond the
                    // fourth is still read, but nothing is done with it.
                    JSONArray stageDescriptionArray=stagesObj.optJSONArray("StageDescription");
                    if (x==0)
                    {
                        tv_stage1_title.setText(stagesObj.optString("stage"));

                        for(int y=0;y<stageDescriptionArray.length();y++)
                        {
                            JSONObject stageDescObj=stageDescriptionArray.optJSONObject(y);
                            if (y==0)
                            {
                                tv_stage1_text1.setText(stageDescObj.optString("description"));
                            }else if (y==1)
                            {
                                tv_stage1_text2.setText(stageDescObj.optString("description"));
                            }
                        }
                    }else if (x==1)
                    {
                        // Stage 2 has seven text slots; a StageDescription with five entries fills
                        // tv_stage2_text1 to tv_stage2_text5 and leaves text6 and text7 as the
                        // layout set them.
                        tv_stage2_title.setText(stagesObj.optString("stage"));

                        for(int y=0;y<stageDescriptionArray.length();y++)
                        {
                            JSONObject stageDescObj=stageDescriptionArray.optJSONObject(y);
                            if (y==0)
                            {
                                tv_stage2_text1.setText(stageDescObj.optString("description"));
                            }else if (y==1)
                            {
                                tv_stage2_text2.setText(stageDescObj.optString("description"));
                            }else if (y==2)
                            {
                                tv_stage2_text3.setText(stageDescObj.optString("description"));
                            }else if (y==3)
                            {
                                tv_stage2_text4.setText(stageDescObj.optString("description"));
                            }else if (y==4)
                            {
                                tv_stage2_text5.setText(stageDescObj.optString("description"));
                            }else if (y==5)
                            {
                                tv_stage2_text6.setText(stageDescObj.optString("description"));
                            }else if (y==6)
                            {
                                tv_stage2_text7.setText(stageDescObj.optString("description"));
                            }
                        }
                    }else if (x==2)
                    {
                        tv_stage3_title.setText(stagesObj.optString("stage"));

                        for(int y=0;y<stageDescriptionArray.length();y++)
                        {
                            JSONObject stageDescObj=stageDescriptionArray.optJSONObject(y);
                            if (y==0)
                            {
                                tv_stage3_text1.setText(stageDescObj.optString("description"));
                            }else if (y==1)
                            {
                                tv_stage3_text2.setText(stageDescObj.optString("description"));
                            }else if (y==2)
                            {
                                tv_stage3_text3.setText(stageDescObj.optString("description"));
                            }else if (y==3)
                            {
                                tv_stage3_text4.setText(stageDescObj.optString("description"));
                            }

                        }

                    }else if (x==3)
                    {
                        tv_stage4_title.setText(stagesObj.optString("stage"));
                        for(int y=0;y<stageDescriptionArray.length();y++)
                        {
                            JSONObject stageDescObj=stageDescriptionArray.optJSONObject(y);
                            if (y==0)
                            {
                                tv_stage4_text1.setText(stageDescObj.optString("description"));
                            }
                        }

                    }

                }


                // The section's keys map to views as follows: "biomarker_testing" to
                // tv_labtest_title, "title" to tv_labtest_caption and "description" to
                // tv_labtest_desciption.
                JSONObject labtestSection=jsonObject.optJSONObject("LabtestSection");
                JSONArray labTypeArray = labtestSection.optJSONArray("TestType");


                tv_labtest_title.setText(labtestSection.optString("biomarker_testing"));
                tv_labtest_caption.setText(labtestSection.optString("title"));
                tv_labtest_desciption.setText(labtestSection.optString("description"));

                // Up to three test types each set their header text and body lines. The first two
                // types show two descriptions each and the third shows three. The headers are the
                // views that onClick toggles.
                for (int f=0;f<labTypeArray.length();f++)
                {
                    JSONObject labtesObject=labTypeArray.optJSONObject(f);
                    String name=labtesObject.optString("name");
                    if (f==0)
                    {
                        // Each branch reads its own ContentData. A type object without that array
                        // makes labtypeArray null, and the loop condition throws.
                        JSONArray labtypeArray=labtesObject.optJSONArray("ContentData");
                        tv_labtesttype1.setText(name);

                        for (int g=0;g<labtypeArray.length();g++)
                        {
                            JSONObject labtestObject=labtypeArray.optJSONObject(g);
                            if (g==0)
                            {
                                tv_labtesttype1_text1.setText(labtestObject.optString("description"));
                            }else if (g==1)
                            {
                                tv_labtesttype1_text2.setText(labtestObject.optString("description"));
                            }
                        }

                    }else if (f==1)
                    {
                        JSONArray labtypeArray=labtesObject.optJSONArray("ContentData");
                        tv_labtesttype2.setText(name);

                        for (int g=0;g<labtypeArray.length();g++)
                        {
                            JSONObject labtestObject=labtypeArray.optJSONObject(g);
                            if (g==0)
                            {
                                tv_labtesttype2_text1.setText(labtestObject.optString("description"));
                            }else if (g==1)
                            {
                                tv_labtesttype2_text2.setText(labtestObject.optString("description"));
                            }
                        }

                    }else if (f==2)
                    {
                        JSONArray labtypeArray=labtesObject.optJSONArray("ContentData");
                        tv_labtesttype3.setText(name);

                        for (int g=0;g<labtypeArray.length();g++)
                        {
                            JSONObject labtestObject=labtypeArray.optJSONObject(g);
                            if (g==0)
                            {
                                tv_labtesttype3_text1.setText(labtestObject.optString("description"));
                            }else if (g==1)
                            {
                                tv_labtesttype3_text2.setText(labtestObject.optString("description"));
                            }else if (g==2)
                            {
                                tv_labtesttype3_text3.setText(labtestObject.optString("description"));
                            }
                        }

                    }

                }
            }
            catch (Exception e)
            {
                // Any exception anywhere above lands here. This includes a missing section or
                // array, since optJSONObject and optJSONArray return null and the next call on
                // them throws.
                e.printStackTrace();
            }
            // sv_main is revealed and the dialog dismissed after every section has parsed, or
            // with the sections parsed so far when an exception stopped parsing early.
            sv_main.setVisibility(View.VISIBLE);

            ProgressHUD.dismissDialog();



        }
    }

    /**
     * Only the dialog is dismissed. No message is shown, and sv_main is not made visible.
     */
    @Override
    public void handleErrorMessage(Object object) {

    ProgressHUD.dismissDialog();
    }

    /**
     * Only the title gets the bold typeface; every other view keeps its layout font.
     */
    public void setCustomFont(){
        Typeface typeface = FontUtil.getBoldFontStyle(this);
        tv_title.setTypeface(typeface);

    }
}
