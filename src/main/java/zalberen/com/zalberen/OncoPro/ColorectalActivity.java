/*
 * Shows one scrollable page of colorectal cancer content fetched from the server. onCreate applies
 * the saved language to the resources and inflates the layout. init then binds every view, wires
 * the risk-factor pager's dot indicator and starts the request through getData. The reply arrives
 * in handleResponse, which parses one JSON object section by section into fixed text and image
 * slots, builds the risk-factor pages and their dots, then dismisses the progress dialog and shows
 * the main scroll view. A failed request reaches handleErrorMessage, which only dismisses the
 * dialog. The dot list is filled by the parser and read by the page-change listener, so dot index
 * i must stand for pager page i.
 */
package zalberen.com.zalberen.OncoPro;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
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
 * Receives server replies through the IScreen callbacks handleResponse and handleErrorMessage, and
 * handles the back button through its own onClick.
 */
public class ColorectalActivity extends BaseActivity implements IScreen, View.OnClickListener {
     ImageView iv_back;
     TextView tv_title;
     ImageView iv_banner;
     TextView tv_banner_text1, tv_banner_text2;
     TextView tv_intro;
     ViewPager pager_riskfactors;
     ViewPagerFactorsAdapter viewPagerFactorsAdapter;
     LinearLayout ll_dots_riskfactors;
     /**
      * One indicator dot per risk factor, added in the same loop that fills factorArrayList, so
      * entry i is the dot for factor i; the page-change listener indexes it by pager position.
      */
     ArrayList<ImageView> dots_factors = new ArrayList<>();
     /**
      * Risk factors parsed from the response, in server order; handed whole to
      * ViewPagerFactorsAdapter after parsing finishes.
      */
     ArrayList<RiskFactorModel> factorArrayList = new ArrayList<>();
     /**
      * Made visible only after a matching response has been processed, whether or not parsing
      * succeeded.
      */
     ScrollView sv_main;
     ImageView iv_syndrome1, iv_syndrome2;
     TextView tv_syndrome1_title, tv_syndrome2_title, tv_syndrome1_text, tv_syndrome2_text, tv_syndrome_title;
     ImageView iv_symptom1, iv_symptom2, iv_symptom3, iv_symptom4, iv_symptom5;
     TextView tv_symptom1, tv_symptom2, tv_symptom3, tv_symptom4, tv_symptom5, tv_symptom;
     ImageView iv_diagnosis1, iv_diagnosis2, iv_diagnosis3, iv_diagnosis4;
     TextView tv_diagnosis1, tv_diagnosis2, tv_diagnosis3, tv_diagnosis4;
     /**
      * Description slots per diagnosis type: desc1 and desc11 for the first type, desc2 for the
      * second, desc3 and desc31 for the third, desc4, desc41 and desc42 for the fourth.
      */
     TextView tv_diagnosis_desc1, tv_diagnosis_desc11, tv_diagnosis_desc2, tv_diagnosis_desc3, tv_diagnosis_desc4, tv_diagnosis_desc31
            ,tv_diagnosis_desc41,tv_diagnosis_desc42;
     ImageView iv_stage1, iv_stage2, iv_stage3, iv_stage4;
     TextView tv_stage1, tv_stage2, tv_stage3, tv_stage4;
     ImageView iv_screening1, iv_screening2, iv_screening3, iv_screening4;
     TextView tv_screening1, tv_screening2, tv_screening3, tv_screening4;
     TextView tv_should1, tv_should2, tv_should3, tv_should4, tv_whenshould;
     /**
      * Bound to the ids iv_should3 and iv_should4 in init, and they receive the images of the
      * third and fourth screening-age entries.
      */
     ImageView iv_should1, iv_should2;
     TextView tv_condition_title, tv_conditions1, tv_conditions2, tv_conditions3, tv_conditions4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is switched after super.onCreate but before setContentView, so the layout is
        // inflated with strings for the saved language.
        super.onCreate(savedInstanceState);
        // The stored value is used directly as a language code for the Locale; Locale.setDefault
        // changes the default for the whole process, not only this screen.
        String currentLang = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(currentLang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // init and setCustomFont both depend on the views of this layout existing, so they must
        // run after setContentView.
        setContentView(R.layout.activity_colorectal);
        init();
        setCustomFont();
    }

    @Override
    public void init() {
        iv_back = (ImageView) findViewById(R.id.btn_back);
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        // A literal string, not a resource, so the title stays the same whatever language was
        // applied in onCreate.
        tv_title.setText("Colorectal Cancer");
        iv_banner = (ImageView) findViewById(R.id.iv_banner);
        tv_banner_text1 = (TextView) findViewById(R.id.tv_bannertext1);
        tv_banner_text2 = (TextView) findViewById(R.id.tv_bannertext2);
        tv_intro = (TextView) findViewById(R.id.tv_intro);
        ll_dots_riskfactors = (LinearLayout) findViewById(R.id.layout_dots_factors);
        pager_riskfactors = (ViewPager) findViewById(R.id.pager_factors);
        sv_main = (ScrollView) findViewById(R.id.sv_main);
        iv_syndrome1 = (ImageView) findViewById(R.id.iv_syndrome1);
        iv_syndrome2 = (ImageView) findViewById(R.id.iv_syndrome2);
        tv_syndrome1_text = (TextView) findViewById(R.id.tv_syndrome1_text);
        tv_syndrome2_text = (TextView) findViewById(R.id.tv_syndrome2_text);
        tv_syndrome2_title = (TextView) findViewById(R.id.tv_syndrome2_title);
        tv_syndrome1_title = (TextView) findViewById(R.id.tv_syndrome1_title);
        tv_syndrome_title = (TextView) findViewById(R.id.tv_syndrome_title);
        iv_symptom1 = (ImageView) findViewById(R.id.iv_symp1);
        iv_symptom2 = (ImageView) findViewById(R.id.iv_symp2);
        iv_symptom3 = (ImageView) findViewById(R.id.iv_symp3);
        iv_symptom4 = (ImageView) findViewById(R.id.iv_symp4);
        iv_symptom5 = (ImageView) findViewById(R.id.iv_symp5);
        tv_symptom1 = (TextView) findViewById(R.id.tv_symp1);
        tv_symptom2 = (TextView) findViewById(R.id.tv_symp2);
        tv_symptom3 = (TextView) findViewById(R.id.tv_symp3);
        tv_symptom4 = (TextView) findViewById(R.id.tv_symp4);
        tv_symptom5 = (TextView) findViewById(R.id.tv_symp5);
        tv_symptom = (TextView) findViewById(R.id.tv_symptom_title);
        iv_diagnosis1 = (ImageView) findViewById(R.id.iv_diagnosis1);
        iv_diagnosis2 = (ImageView) findViewById(R.id.iv_diagnosis2);
        iv_diagnosis3 = (ImageView) findViewById(R.id.iv_diagnosis3);
        iv_diagnosis4 = (ImageView) findViewById(R.id.iv_diagnosis4);
        iv_diagnosis4 = (ImageView) findViewById(R.id.iv_diagnosis4);
        tv_diagnosis1 = (TextView) findViewById(R.id.tv_diagnosis1);
        tv_diagnosis2 = (TextView) findViewById(R.id.tv_diagnosis2);
        tv_diagnosis3 = (TextView) findViewById(R.id.tv_diagnosis3);
        tv_diagnosis4 = (TextView) findViewById(R.id.tv_diagnosis4);
        tv_diagnosis_desc1 = (TextView) findViewById(R.id.tv_diagnosis_desc1);
        tv_diagnosis_desc11 = (TextView) findViewById(R.id.tv_diagnosis_desc11);
        tv_diagnosis_desc2 = (TextView) findViewById(R.id.tv_diagnosis_desc2);
        tv_diagnosis_desc3 = (TextView) findViewById(R.id.tv_diagnosis_desc3);
        tv_diagnosis_desc4 = (TextView) findViewById(R.id.tv_diagnosis_desc4);
        tv_diagnosis_desc31 = (TextView) findViewById(R.id.tv_diagnosis_desc31);
        tv_diagnosis_desc41 = (TextView) findViewById(R.id.tv_diagnosis_desc41);
        tv_diagnosis_desc42 = (TextView) findViewById(R.id.tv_diagnosis_desc42);
        iv_stage1 = (ImageView) findViewById(R.id.iv_stage1);
        iv_stage2 = (ImageView) findViewById(R.id.iv_stage2);
        iv_stage3 = (ImageView) findViewById(R.id.iv_stage3);
        iv_stage4 = (ImageView) findViewById(R.id.iv_stage4);
        tv_stage1 = (TextView) findViewById(R.id.tv_stage1);
        tv_stage2 = (TextView) findViewById(R.id.tv_stage2);
        tv_stage3 = (TextView) findViewById(R.id.tv_stage3);
        tv_stage4 = (TextView) findViewById(R.id.tv_stage4);
        iv_screening1 = (ImageView) findViewById(R.id.iv_screening1);
        iv_screening2 = (ImageView) findViewById(R.id.iv_screening2);
        iv_screening3 = (ImageView) findViewById(R.id.iv_screening3);
        iv_screening4 = (ImageView) findViewById(R.id.iv_screening4);
        tv_screening1 = (TextView) findViewById(R.id.tv_screening1);
        tv_screening2 = (TextView) findViewById(R.id.tv_screening2);
        tv_screening3 = (TextView) findViewById(R.id.tv_screening3);
        tv_screening4 = (TextView) findViewById(R.id.tv_screening4);
        tv_should1 = (TextView) findViewById(R.id.tv_should1);
        tv_should2 = (TextView) findViewById(R.id.tv_should2);
        tv_should3 = (TextView) findViewById(R.id.tv_should3);
        tv_should4 = (TextView) findViewById(R.id.tv_should4);
        // The ids differ from the field names: iv_should1 is the view iv_should3 and iv_should2 is
        // the view iv_should4, matching the entries that carry images in handleResponse.
        iv_should1 = (ImageView) findViewById(R.id.iv_should3);
        iv_should2 = (ImageView) findViewById(R.id.iv_should4);
        tv_whenshould = (TextView) findViewById(R.id.tv_whenshould);
        tv_condition_title = (TextView) findViewById(R.id.tv_conditions);
        tv_conditions1 = (TextView) findViewById(R.id.tv_condition1);
        tv_conditions2 = (TextView) findViewById(R.id.tv_condition2);
        tv_conditions3 = (TextView) findViewById(R.id.tv_condition3);
        tv_conditions4 = (TextView) findViewById(R.id.tv_condition4);


        // Registered before any data arrives; until the response builds the dots the pager has no
        // pages, so no selection event can index an empty list.
        pager_riskfactors.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is first reset to the unselected drawable, so exactly one dot ends up
                // highlighted, whichever page was selected before.
                for (int i = 0; i < dots_factors.size(); i++)
                    dots_factors.get(i).setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                LogUtil.showErrorLog("pos", position + "");
                // Throws if position is not a valid index into dots_factors, so the pager must
                // never have more pages than there are dots.
                dots_factors.get(position).setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Requested at the end of init so every field the response handler writes to is already
        // bound.
        getData();

        iv_back.setOnClickListener(this);
    }

    public void getData() {
        // With no connection only a toast is shown: no dialog is opened and no request is sent, so
        // sv_main is never made visible by this screen.
        if (NetworkUtil.checkInternetConnection(this)) {
            // Opened here and closed in handleResponse or handleErrorMessage; the dialog stays up
            // until one of them runs.
            ProgressHUD.showDialog(this, "", false);
            RequestController requestController = new RequestController();
            // The last argument is the path that handleResponse compares endurl against; changing
            // one without the other makes handleResponse skip the reply.
            requestController.getCancerData(this, this, "COLORECTALCANCER", "/OncoproCancer");
        } else {
            ToastUtil.showToastLong(getApplicationContext(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button has this listener, so any other view id is ignored.
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void handleResponse(String response, String endurl) {
        // Replies for any other path are ignored entirely, including the dialog dismissal and the
        // reveal of sv_main further down.
        if (endurl.equalsIgnoreCase("/OncoproCancer")) {
            try {
                // A malformed response throws here and jumps to the catch, leaving every view as
                // the layout defined it.
                JSONObject jsonObject = new JSONObject(response);
                /**
                 *  Introduction Part
                 */
                JSONObject jo_intro = jsonObject.optJSONObject("IntroductionSection");
                // optString returns an empty string when the key is absent, so a missing field
                // blanks the view instead of failing.
                tv_intro.setText(jo_intro.optString("description"));
                /**
                 *  Banner Part
                 */
                JSONObject jo_BannerSection = jsonObject.optJSONObject("BannerSection");
                final String bannerPath = jo_BannerSection.optString("path");
                // R.drawable.profile is passed as the default drawable for the banner, as for
                // every image request below.
                UrlImageViewHelper.setUrlDrawable(iv_banner, bannerPath, R.drawable.profile, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                        ((FrameLayout) imageView.getParent()).getChildAt(1).setVisibility(View.INVISIBLE);
                    }
                });

                // Exactly two banner lines are read by position; an array with fewer than two
                // entries yields a null object and ends parsing through the catch.
                JSONArray ja_bannertext = jo_BannerSection.optJSONArray("BannerText");
                JSONObject jo_bannertext_1 = ja_bannertext.optJSONObject(0);
                JSONObject jo_bannertext_2 = ja_bannertext.optJSONObject(1);
                tv_banner_text1.setText(jo_bannertext_1.optString("text"));
                tv_banner_text2.setText(jo_bannertext_2.optString("text"));
                /**
                 *  Risk Factors Part
                 */
                JSONObject jo_riskfactot = jsonObject.optJSONObject("RiskFactorSection");
                // The key must match the server's spelling exactly; optJSONArray returns null
                // otherwise and the loop below throws.
                JSONArray ja_riskfactot = jo_riskfactot.optJSONArray("RiskFacters");
                for (int i = 0; i < ja_riskfactot.length(); i++) {
                    JSONObject jo_childrisk = ja_riskfactot.optJSONObject(i);
                    // Arguments go in the order path, title, description, as RiskFactorModel's
                    // constructor takes them.
                    factorArrayList.add(new RiskFactorModel(jo_childrisk.optString("path"), jo_childrisk.optString("title"), jo_childrisk.optString("description")));
                    ImageView imageView = new ImageView(this);
                    // Sizes here are raw pixels: each dot is 25 by 25 with 10 on the left and 10
                    // on the right, so each dot takes 45 pixels of the row's width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
                    params.setMargins(10, 0, 10, 0);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The pager opens on page 0, so only the first dot starts out selected; later
                    // selections are handled by the page-change listener.
                    if (i == 0) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
                    } else {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                    }
                    dots_factors.add(imageView);
                    ll_dots_riskfactors.addView(imageView);
                }
                // The adapter is created after the loop so it receives the complete list rather
                // than a partly filled one.
                viewPagerFactorsAdapter = new ViewPagerFactorsAdapter(ColorectalActivity.this, factorArrayList);
                pager_riskfactors.setAdapter(viewPagerFactorsAdapter);

                /**
                 *  Cancer Syndromes Part
                 */

                JSONObject jo_cancerSection = jsonObject.optJSONObject("CancerSyndromesSection");
                JSONArray ja_cancersyndom = jo_cancerSection.optJSONArray("CancerSyndrom");
                // The section's title is set before the entries, so it appears even when the array
                // is empty.
                tv_syndrome_title.setText(jo_cancerSection.optString("title"));
                // Only the first two entries have slots; any further syndromes are read but not
                // shown.
                for (int i = 0; i < ja_cancersyndom.length(); i++) {
                    JSONObject jo_childcancer = ja_cancersyndom.optJSONObject(i);
                    String title = jo_childcancer.optString("title");
                    // The text is read from the key "descrition", as written; if the server sends
                    // it under any other key, optString gives an empty string and the text view is
                    // cleared.
                    String description = jo_childcancer.optString("descrition");
                    String img = jo_childcancer.optString("path");
                    if (i == 0) {
                        tv_syndrome1_title.setText(title);
                        tv_syndrome1_text.setText(description);
                        // This callback does nothing; the placeholder stays until the image
                        // replaces it, with no overlay to hide as for the banner.
                        UrlImageViewHelper.setUrlDrawable(iv_syndrome1, img, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 1) {
                        tv_syndrome2_title.setText(title);
                        tv_syndrome2_text.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_syndrome2, img, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }
                }
                /**
                 *  Symptoms Part
                 */
                JSONObject jo_symp = jsonObject.optJSONObject("SymptomsSection");
                JSONArray ja_symp = jo_symp.optJSONArray("Symptom");
                // The symptom heading comes from the section's "description" field, not from a
                // "title" field as in the syndrome section.
                tv_symptom.setText(jo_symp.optString("description"));
                // Five fixed slots: entries 0 through 4 fill symptom views 1 through 5 and later
                // entries are skipped. With three entries, slots 4 and 5 keep their layout
                // defaults.
                for (int i = 0; i < ja_symp.length(); i++) {
                    JSONObject jo_childsymp = ja_symp.optJSONObject(i);
                    String path = jo_childsymp.optString("path");
                    if (i == 0) {
                        tv_symptom1.setText(jo_childsymp.optString("description"));
                        UrlImageViewHelper.setUrlDrawable(iv_symptom1, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 1) {
                        tv_symptom2.setText(jo_childsymp.optString("description"));
                        UrlImageViewHelper.setUrlDrawable(iv_symptom2, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 2) {
                        tv_symptom3.setText(jo_childsymp.optString("description"));
                        UrlImageViewHelper.setUrlDrawable(iv_symptom3, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 3) {
                        tv_symptom4.setText(jo_childsymp.optString("description"));
                        UrlImageViewHelper.setUrlDrawable(iv_symptom4, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 4) {
                        tv_symptom5.setText(jo_childsymp.optString("description"));
                        UrlImageViewHelper.setUrlDrawable(iv_symptom5, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }
                }

                /**
                 * Diagnosis Part
                 */
                JSONObject jo_digno = jsonObject.optJSONObject("DiagnosisSection");
                JSONArray ja_diagno = jo_digno.optJSONArray("DiagnosisType");
                // Each of the first four diagnosis types fills its own heading plus a fixed number
                // of description slots: two, one, two and three. Descriptions beyond those counts
                // are ignored.
                for (int i = 0; i < ja_diagno.length(); i++) {
                    JSONObject jo_childdiagno = ja_diagno.optJSONObject(i);
                    String type = jo_childdiagno.optString("type");
                    // Read before the index is checked, so a type without a DiagnosisDescription
                    // array makes the inner loop throw for whichever of the four types it is.
                    JSONArray ja_diagno_desc = jo_childdiagno.optJSONArray("DiagnosisDescription");
                    if (i == 0) {
                        tv_diagnosis1.setText(type);
                        for (int j = 0; j < ja_diagno_desc.length(); j++) {
                            JSONObject jo_childDesc = ja_diagno_desc.optJSONObject(j);
                            if (j == 0) {
                                tv_diagnosis_desc1.setText(jo_childDesc.optString("description"));
                            } else if (j == 1) {
                                tv_diagnosis_desc11.setText(jo_childDesc.optString("description"));
                            }
                        }
                    } else if (i == 1) {
                        tv_diagnosis2.setText(type);
                        for (int k = 0; k < ja_diagno_desc.length(); k++) {
                            JSONObject jo_childDesc = ja_diagno_desc.optJSONObject(k);
                            if (k == 0) {
                                tv_diagnosis_desc2.setText(jo_childDesc.optString("description"));
                            }
                        }
                    } else if (i == 2) {
                        tv_diagnosis3.setText(type);
                        for (int k = 0; k < ja_diagno_desc.length(); k++) {
                            JSONObject jo_childDesc = ja_diagno_desc.optJSONObject(k);
                            if (k == 0) {
                                tv_diagnosis_desc3.setText(jo_childDesc.optString("description"));
                            }else if (k == 1) {
                                tv_diagnosis_desc31.setText(jo_childDesc.optString("description"));
                            }
                        }
                    } else if (i == 3) {
                        tv_diagnosis4.setText(type);
                        for (int k = 0; k < ja_diagno_desc.length(); k++) {
                            JSONObject jo_childDesc = ja_diagno_desc.optJSONObject(k);
                            if (k == 0) {
                                tv_diagnosis_desc4.setText(jo_childDesc.optString("description"));
                            }else if (k == 1) {
                                tv_diagnosis_desc41.setText(jo_childDesc.optString("description"));
                            }else if (k == 2) {
                                tv_diagnosis_desc42.setText(jo_childDesc.optString("description"));
                            }
                        }
                    }
                }

                /**
                 * Stage
                 */
                JSONObject jo_stage = jsonObject.optJSONObject("StageSection");
                JSONArray ja_stage = jo_stage.optJSONArray("Stages");
                // The first four stages fill title and image slots one to four in order; any
                // further stages are dropped.
                for (int i = 0; i < ja_stage.length(); i++) {
                    JSONObject jo_childstage = ja_stage.optJSONObject(i);
                    String path = jo_childstage.optString("path");
                    String title = jo_childstage.optString("title");
                    if (i == 0) {
                        tv_stage1.setText(title);
                        UrlImageViewHelper.setUrlDrawable(iv_stage1, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 1) {
                        tv_stage2.setText(title);
                        UrlImageViewHelper.setUrlDrawable(iv_stage2, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 2) {
                        tv_stage3.setText(title);
                        UrlImageViewHelper.setUrlDrawable(iv_stage3, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 3) {
                        tv_stage4.setText(title);
                        UrlImageViewHelper.setUrlDrawable(iv_stage4, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }
                }

                /**
                 * Screening
                 */
                JSONObject jo_screeing = jsonObject.optJSONObject("ScreeningSection");
                // Screening entries map one-to-one onto four text and image slots; the entry's
                // "description" supplies the text.
                JSONArray ja_screen = jo_screeing.optJSONArray("ScreeningCancer");
                for (int i = 0; i < ja_screen.length(); i++) {
                    JSONObject jo_childscreen = ja_screen.optJSONObject(i);
                    String path = jo_childscreen.optString("path");
                    String des = jo_childscreen.optString("description");
                    if (i == 0) {
                        tv_screening1.setText(des);
                        UrlImageViewHelper.setUrlDrawable(iv_screening1, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 1) {
                        tv_screening2.setText(des);
                        UrlImageViewHelper.setUrlDrawable(iv_screening2, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 2) {
                        tv_screening3.setText(des);
                        UrlImageViewHelper.setUrlDrawable(iv_screening3, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 3) {
                        tv_screening4.setText(des);
                        UrlImageViewHelper.setUrlDrawable(iv_screening4, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }
                }
                /**
                 * When Should Screening For Begin
                 */
                JSONObject jo_whenttoscreen = jsonObject.optJSONObject("ScreeningForBeginSection");
                JSONArray ja_whenttoscreen = jo_whenttoscreen.optJSONArray("AgeScalBegin");
                // The heading is taken from the section's "title" before the age entries are
                // processed.
                tv_whenshould.setText(jo_whenttoscreen.optString("title"));
                for (int i = 0; i < ja_whenttoscreen.length(); i++) {
                    JSONObject jo_childwhenttoscreen = ja_whenttoscreen.optJSONObject(i);
                    // A path is read for every entry but only entries 2 and 3 load an image;
                    // entries 0 and 1 show text only.
                    String path = jo_childwhenttoscreen.optString("path");
                    String des = jo_childwhenttoscreen.optString("title");
                    if (i == 0) {
                        tv_should1.setText(des);
                    } else if (i == 1) {
                        tv_should2.setText(des);
                    } else if (i == 2) {
                        tv_should3.setText(des);
                        // Entry 2's image goes to iv_should1, which is bound to the view
                        // iv_should3, so text slot 3 and image slot 3 line up.
                        UrlImageViewHelper.setUrlDrawable(iv_should1, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 3) {
                        tv_should4.setText(des);
                        UrlImageViewHelper.setUrlDrawable(iv_should2, path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }
                }
                /**
                 * Condition Part
                 */
                JSONObject jo_conditions = jsonObject.optJSONObject("ConditionsAssociatedSection");
                JSONArray ja_condition = jo_conditions.optJSONArray("ConditionDetails");
                // The section title is set first, so it shows even when no condition entries
                // follow.
                tv_condition_title.setText(jo_conditions.optString("title"));
                for (int i = 0; i < ja_condition.length(); i++) {
                    JSONObject jo_childcond = ja_condition.optJSONObject(i);
                    String head = jo_childcond.optString("heading");
                    String title = jo_childcond.optString("title");
                    if (i == 0) {
                        // Heading and title are concatenated into markup without escaping. With
                        // heading "A" and title "B" the view shows a bold "A" followed by ": B",
                        // and any tags inside either value are parsed as HTML too.
                        tv_conditions1.setText(Html.fromHtml("<b>" + head + "</b>" + ": " + title));
                    } else if (i == 1) {
                        tv_conditions2.setText(Html.fromHtml("<b>" + head + "</b>" + ": " + title));
                    } else if (i == 2) {
                        tv_conditions3.setText(Html.fromHtml("<b>" + head + "</b>" + ": " + title));
                    } else if (i == 3) {
                        tv_conditions4.setText(Html.fromHtml("<b>" + head + "</b>" + ": " + title));
                    }
                }
            } catch (Exception e) {
                // The exception is only logged; fields filled before the failure keep their new
                // values and the rest keep their layout defaults.
                e.printStackTrace();
            }
            // Reached whether every section above parsed or an exception stopped parsing early.
            ProgressHUD.dismissDialog();
            // Revealing the content here means a partly parsed page is still shown rather than
            // left hidden behind the dismissed dialog.
            sv_main.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void handleErrorMessage(Object object) {
        // Only the dialog is closed; sv_main is not made visible and no message is shown.
        ProgressHUD.dismissDialog();
    }

    public void setCustomFont() {
        // Only the toolbar title gets the bold typeface; every other text view keeps the font from
        // the layout.
        Typeface font1 = FontUtil.getBoldFontStyle(this);
        tv_title.setTypeface(font1);
    }
}
