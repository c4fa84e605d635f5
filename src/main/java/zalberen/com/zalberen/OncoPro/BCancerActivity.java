/*
 * Shows a breast cancer information screen whose text and images all come from one network reply.
 * onCreate applies the saved language, inflates the layout and calls init, which binds the views,
 * wires the risk-factor pager's dot indicator and then calls getData. getData sends the request
 * behind a progress dialog, and the reply arrives in handleResponse. handleResponse parses each
 * JSON section into fixed text and image slots, builds procedure rows through addTestView, and
 * fills the risk-factor list, dots and pager adapter. The main scroll view is made visible only
 * after the whole reply parses without an exception, while handleErrorMessage just closes the
 * dialog.
 */
package zalberen.com.zalberen.OncoPro;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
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

import zalberen.com.zalberen.OncoPro.Controller.RequestController;
import zalberen.com.zalberen.R;

/**
 * The activity is passed to RequestController.getCancerData as both context and screen, and the
 * reply comes back through the IScreen methods handleResponse and handleErrorMessage; the
 * OnClickListener part serves only the back button.
 */
public class BCancerActivity extends BaseActivity implements IScreen, View.OnClickListener {

    TextView
            /*-----------header-------------------*/
    tv_title;

    ImageView
            /*-----------header-------------------*/
    iv_back;

    /**
     * Fixed slots that handleResponse fills by array position: JSON entries beyond the number of
     * slots are dropped, and slots with no matching entry keep whatever the layout gives them.
     */
    TextView
    tv_banner_count,
            tv_banner_text,
            tv_intro,
            tv_intro1, tv_intro2, tv_intro3,
            tv_type_title1, tv_type_title2,
            tv_type1, tv_type2, tv_type3, tv_type4, tv_type5, tv_type6, tv_type7, tv_type8, tv_type9, tv_type10, tv_type11, tv_type12, tv_type13,
            tv_symp1, tv_symp2, tv_symp3, tv_symp4, tv_symp5, tv_symp6,
            tv_diagnosis1, tv_diagnosis2, tv_diagnosis3, tv_diagnosis4, tv_diagnosis5, tv_diagnosis6,
            tv_treatment_title1, tv_treatment_title2,
            tv_treat_step1, tv_treat_step2, tv_treat_step3, tv_treat_step4, tv_treat_step5, tv_treat_step6,
            tv_inherit1, tv_inherit2;

    /**
     * Image slots loaded from the "path" URLs of the banner, symptom and diagnosis entries, each
     * showing a placeholder drawable until its download finishes.
     */
    ImageView
            iv_banner,
            iv_symp1, iv_symp2, iv_symp3, iv_symp4, iv_symp5, iv_symp6,
            iv_diagnosis1, iv_diagnosis2, iv_diagnosis3, iv_diagnosis4, iv_diagnosis5, iv_diagnosis6;

    /**
     * ll_procedures receives one inflated row per test entry, ll_dots_riskfactors receives one dot
     * per risk factor, and ll_dots_articles is never bound or used in this class.
     */
    LinearLayout
            ll_procedures,
            ll_dots_riskfactors,
            ll_dots_articles;

    ViewPager
            pager_articles,
            pager_riskfactors;

    ScrollView
            sv_main;

    /**
     * Indicator dots in page order, so index i belongs to page i of pager_riskfactors;
     * onPageSelected relies on this to look up the dot for the selected position.
     */
    ArrayList<ImageView> dots_factors = new ArrayList<>();

    /**
     * Risk factor entries in JSON order, handed to ViewPagerFactorsAdapter; each parsed reply
     * appends to it without clearing it first.
     */
    ArrayList<RiskFactorModel> factorArrayList = new ArrayList<>();

    ViewPagerFactorsAdapter viewPagerFactorsAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language becomes the default locale and is written into the base context's
        // resources before setContentView, so strings and resources in the inflated layout resolve
        // in that language.
        String language = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_bcancer);

        // init must run before setCustomFont, because init is what assigns tv_title.
        init();
        setCustomFont();
    }

    /**
     * Binds every view by id, registers the dot-indicator listener on the risk-factor pager,
     * starts the data request and attaches the back button listener; it runs once from onCreate.
     */
    @Override
    public void init() {

        iv_back = (ImageView) findViewById(R.id.btn_back);

        tv_title = (TextView) findViewById(R.id.title_txt_view);
        // The title is a literal string, so it reads the same under every language setting.
        tv_title.setText("Breast Cancer");

        tv_banner_count = (TextView) findViewById(R.id.tv_banner_count);
        tv_banner_text = (TextView) findViewById(R.id.tv_banner_text);

        tv_intro = (TextView) findViewById(R.id.tv_intro);
        tv_intro1 = (TextView) findViewById(R.id.tv_intro1);
        tv_intro2 = (TextView) findViewById(R.id.tv_intro2);
        tv_intro3 = (TextView) findViewById(R.id.tv_intro3);

        iv_banner = (ImageView) findViewById(R.id.iv_banner);

        tv_symp1 = (TextView) findViewById(R.id.tv_symp1);
        tv_symp2 = (TextView) findViewById(R.id.tv_symp2);
        tv_symp3 = (TextView) findViewById(R.id.tv_symp3);
        tv_symp4 = (TextView) findViewById(R.id.tv_symp4);
        tv_symp5 = (TextView) findViewById(R.id.tv_symp5);
        tv_symp6 = (TextView) findViewById(R.id.tv_symp6);

        iv_symp1 = (ImageView) findViewById(R.id.iv_symp1);
        iv_symp2 = (ImageView) findViewById(R.id.iv_symp2);
        iv_symp3 = (ImageView) findViewById(R.id.iv_symp3);
        iv_symp4 = (ImageView) findViewById(R.id.iv_symp4);
        iv_symp5 = (ImageView) findViewById(R.id.iv_symp5);
        iv_symp6 = (ImageView) findViewById(R.id.iv_symp6);

        tv_type_title1 = (TextView) findViewById(R.id.tv_type_title1);
        tv_type_title2 = (TextView) findViewById(R.id.tv_type_title2);

        tv_type1 = (TextView) findViewById(R.id.tv_type1);
        tv_type2 = (TextView) findViewById(R.id.tv_type2);
        tv_type3 = (TextView) findViewById(R.id.tv_type3);
        tv_type4 = (TextView) findViewById(R.id.tv_type4);
        tv_type5 = (TextView) findViewById(R.id.tv_type5);
        tv_type6 = (TextView) findViewById(R.id.tv_type6);
        tv_type7 = (TextView) findViewById(R.id.tv_type7);
        tv_type8 = (TextView) findViewById(R.id.tv_type8);
        tv_type9 = (TextView) findViewById(R.id.tv_type9);
        tv_type10 = (TextView) findViewById(R.id.tv_type10);
        tv_type11 = (TextView) findViewById(R.id.tv_type11);
        tv_type12 = (TextView) findViewById(R.id.tv_type12);
        tv_type13 = (TextView) findViewById(R.id.tv_type13);

        tv_diagnosis1 = (TextView) findViewById(R.id.tv_diagnosis1);
        tv_diagnosis2 = (TextView) findViewById(R.id.tv_diagnosis2);
        tv_diagnosis3 = (TextView) findViewById(R.id.tv_diagnosis3);
        tv_diagnosis4 = (TextView) findViewById(R.id.tv_diagnosis4);
        tv_diagnosis5 = (TextView) findViewById(R.id.tv_diagnosis5);
        tv_diagnosis6 = (TextView) findViewById(R.id.tv_diagnosis6);

        iv_diagnosis1 = (ImageView) findViewById(R.id.iv_diagnosis1);
        iv_diagnosis2 = (ImageView) findViewById(R.id.iv_diagnosis2);
        iv_diagnosis3 = (ImageView) findViewById(R.id.iv_diagnosis3);
        iv_diagnosis4 = (ImageView) findViewById(R.id.iv_diagnosis4);
        iv_diagnosis5 = (ImageView) findViewById(R.id.iv_diagnosis5);
        iv_diagnosis6 = (ImageView) findViewById(R.id.iv_diagnosis6);

        tv_treatment_title1 = (TextView) findViewById(R.id.tv_treatment_title1);
        tv_treatment_title2 = (TextView) findViewById(R.id.tv_treatment_title1);

        tv_treat_step1 = (TextView) findViewById(R.id.tv_treatment_step1);
        tv_treat_step2 = (TextView) findViewById(R.id.tv_treatment_step2);
        tv_treat_step3 = (TextView) findViewById(R.id.tv_treatment_step3);
        tv_treat_step4 = (TextView) findViewById(R.id.tv_treatment_step4);
        tv_treat_step5 = (TextView) findViewById(R.id.tv_treatment_step5);
        tv_treat_step6 = (TextView) findViewById(R.id.tv_treatment_step6);

        tv_inherit1 = (TextView) findViewById(R.id.tv_inherit1);
        tv_inherit2 = (TextView) findViewById(R.id.tv_inherit2);

        // The container behind R.id.ll_test holds the procedure rows that addTestView inflates,
        // one per entry of the reply's TestsandprocedureData array.
        ll_procedures = (LinearLayout) findViewById(R.id.ll_test);

        sv_main = (ScrollView) findViewById(R.id.sv_main);

        ll_dots_riskfactors = (LinearLayout) findViewById(R.id.layout_dots_factors);
        this.pager_riskfactors = (ViewPager) findViewById(R.id.pager_factors);

        // Highlight the dot matching the selected risk factor page
        this.pager_riskfactors.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots_factors.size(); i++) {
                    dots_factors.get(i).setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }
                LogUtil.showErrorLog("pos", String.valueOf(position));
                dots_factors.get(position).setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // getData is called only once all the views the reply fills have been bound.
        getData();

        iv_back.setOnClickListener(this);

    }

    /**
     * Only the back button is registered with this listener, and it closes the screen with finish.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }


    /**
     * Sends the breast cancer request only when a connection is available; otherwise it shows a
     * toast and nothing else happens.
     */
    public void getData() {
        if (NetworkUtil.checkInternetConnection(this)) {
            // The dialog is not cancelable and is closed by handleResponse or handleErrorMessage.
            ProgressHUD.showDialog(this, "", false);
            RequestController requestController = new RequestController();
            // The last argument is the service name that handleResponse compares against when the
            // reply comes back.
            requestController.getCancerData(this, this, "BREASTCANCER", "/OncoproCancer");
        } else {
            // No dialog was shown on this branch, so none needs closing, and the scroll view keeps
            // its layout visibility.
            ToastUtil.showToastLong(getApplicationContext(), getString(R.string.no_internet_connection));
        }
    }

    /**
     * Parses the reply only when the service name matches "/OncoproCancer", ignoring case; it
     * fills the sections in the order intro, banner, symptoms, diagnosis, staging, inherited,
     * procedures, types and risk factors.
     */
    @Override
    public void handleResponse(String jsonString, String serviceName) {
        if (serviceName.equalsIgnoreCase("/OncoproCancer")) {
            // The dialog is closed before parsing begins, so it goes away even if parsing throws.
            ProgressHUD.dismissDialog();
            try {
                // Every section is read with optJSONObject or optJSONArray, which return null for
                // a missing key; the next call on that null throws, which ends parsing in the
                // catch block and leaves the earlier sections already shown.
                JSONObject jobj = new JSONObject(jsonString);

                JSONObject intro_json = jobj.optJSONObject("IntroductionSection");

                tv_intro.setText(String.valueOf(intro_json.optString("description")));

                JSONArray intro_factors = intro_json.optJSONArray("DueTofactors");

                // Only the first three factor descriptions are shown, in tv_intro1 to tv_intro3.
                for (int i = 0; i < intro_factors.length(); i++) {
                    JSONObject intro_factor = intro_factors.optJSONObject(i);
                    String description = intro_factor.optString("description");
                    if (i == 0) tv_intro1.setText(description);
                    else if (i == 1) tv_intro2.setText(description);
                    else if (i == 2) tv_intro3.setText(description);
                }

                JSONObject banner_json = jobj.optJSONObject("BannerSection");
                JSONArray banner_text = banner_json.optJSONArray("BannerText");

                // Entry 0 of BannerText is skipped: entry 1 goes to tv_banner_count and entry 2 to
                // tv_banner_text, so a three-entry array uses only its last two entries.
                for (int j = 0; j < banner_text.length(); j++) {
                    JSONObject json2 = banner_text.optJSONObject(j);
                    if (j == 1) tv_banner_count.setText(String.valueOf(json2.optString("text")));
                    else if (j == 2) tv_banner_text.setText(json2.optString("text"));
                }


                String banner_path = banner_json.optString("path");
                // R.drawable.profile shows while the banner downloads, and the callback runs once
                // the image has loaded.
                UrlImageViewHelper.setUrlDrawable(iv_banner, String.valueOf(banner_path), R.drawable.profile, new UrlImageViewCallback() {
                    // It assumes iv_banner's parent is a FrameLayout with a child at index 1; any
                    // other parent type would throw a ClassCastException in this callback, outside
                    // the try block.
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                        // Hide the sibling view once the banner image has loaded
                        ((FrameLayout) imageView.getParent()).getChildAt(1).setVisibility(View.INVISIBLE);
                    }
                });

                JSONObject symptom_json = jobj.optJSONObject("SymptomSection");

                JSONArray symptom_array = symptom_json.optJSONArray("Symptom");
                // Up to six symptoms fill tv_symp1..6 and iv_symp1..6 by index; the image
                // callbacks do nothing, so each slot simply moves from its placeholder to the
                // loaded image.
                for (int i = 0; i < symptom_array.length(); i++) {
                    JSONObject symp_item = symptom_array.optJSONObject(i);
                    String path = symp_item.optString("path");
                    String description = symp_item.optString("description");

                    if (i == 0) {
                        tv_symp1.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_symp1, String.valueOf(path), R.drawable.icon_breast, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 1) {
                        tv_symp2.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_symp2, String.valueOf(path), R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 2) {
                        tv_symp3.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_symp3, String.valueOf(path), R.drawable.icon_breast, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 3) {
                        tv_symp4.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_symp4, String.valueOf(path), R.drawable.icon_breast, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 4) {
                        tv_symp5.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_symp5, String.valueOf(path), R.drawable.icon_breast, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 5) {
                        tv_symp6.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_symp6, String.valueOf(path), R.drawable.icon_breast, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }

                }

                JSONObject diagnosis_json = jobj.optJSONObject("DiagnosisSection");

                JSONArray diagnosis_array = diagnosis_json.optJSONArray("DiagnosisBreast");

                // Same slot pattern as the symptoms: up to six diagnosis entries fill
                // tv_diagnosis1..6 and iv_diagnosis1..6, with R.drawable.profile as the
                // placeholder for every image.
                for (int i = 0; i < diagnosis_array.length(); i++) {
                    JSONObject diagnosis_item = diagnosis_array.optJSONObject(i);
                    String path = diagnosis_item.optString("path");
                    String description = diagnosis_item.optString("description");

                    if (i == 0) {
                        tv_diagnosis1.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_diagnosis1, String.valueOf(path), R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 1) {
                        tv_diagnosis2.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_diagnosis2, String.valueOf(path), R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 2) {
                        tv_diagnosis3.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_diagnosis3, String.valueOf(path), R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 3) {
                        tv_diagnosis4.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_diagnosis4, String.valueOf(path), R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 4) {
                        tv_diagnosis5.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_diagnosis5, String.valueOf(path), R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (i == 5) {
                        tv_diagnosis6.setText(description);
                        UrlImageViewHelper.setUrlDrawable(iv_diagnosis6, String.valueOf(path), R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }

                }

                JSONObject staging_json = jobj.optJSONObject("CorebiopsyStagingSection");

                JSONArray staging_array = staging_json.optJSONArray("CorebiopsyAndStaging");

                // CorebiopsyAndStaging must hold at least two objects. With only one,
                // optJSONObject(1) returns null, the optJSONArray call on it throws, and parsing
                // stops in the catch block.
                JSONObject staging_object = staging_array.optJSONObject(0);

                JSONObject staging_object1 = staging_array.optJSONObject(1);

                JSONArray staging_items = staging_object.optJSONArray("CorebiopsyStagingData");

                JSONArray staging_items1 = staging_object1.optJSONArray("CorebiopsyStagingData");

                // The first group's descriptions fill steps 1 to 3 and the second group's fill
                // steps 4 to 6; for example, entry 1 of the second group lands in tv_treat_step5.
                // Entries past the third in either group are dropped.
                for (int i = 0; i < staging_items.length(); i++) {
                    JSONObject staging_item = staging_items.optJSONObject(i);

                    String description = staging_item.optString("description");

                    if (i == 0) {
                        tv_treat_step1.setText(description);
                    } else if (i == 1) {
                        tv_treat_step2.setText(description);
                    } else if (i == 2) {
                        tv_treat_step3.setText(description);
                    }
                }

                for (int i = 0; i < staging_items1.length(); i++) {
                    JSONObject staging_item = staging_items1.optJSONObject(i);

                    String description = staging_item.optString("description");

                    if (i == 0) {
                        tv_treat_step4.setText(description);
                    } else if (i == 1) {
                        tv_treat_step5.setText(description);
                    } else if (i == 2) {
                        tv_treat_step6.setText(description);
                    }
                }

                JSONObject inherit_json = jobj.optJSONObject("InheritedSection");

                JSONArray typearray = inherit_json.optJSONArray("InheritedBreast");

                // Only the first two inherited texts are shown, in tv_inherit1 and tv_inherit2.
                for (int i = 0; i < typearray.length(); i++) {
                    JSONObject type_ob = typearray.optJSONObject(i);

                    String type = type_ob.optString("text");

                    if (i == 0) {
                        tv_inherit1.setText(type);
                    } else if (i == 1) {
                        tv_inherit2.setText(type);
                    }
                }

                JSONObject stage_json = jobj.optJSONObject("StageSection");

                JSONArray stagearray = stage_json.optJSONArray("TestsandprocedureData");

                // Every entry becomes a procedure row with no upper limit, added through
                // addTestView in JSON order.
                for (int i = 0; i < stagearray.length(); i++) {
                    JSONObject stage_ob = stagearray.optJSONObject(i);
                    String title = stage_ob.optString("title");
                    String path = stage_ob.optString("path");
                    addTestView(path, title);
                }

                JSONObject type_json = jobj.optJSONObject("TypeSection");

                JSONArray typeItemArray = type_json.optJSONArray("Type");

                // The mapping is crossed: Type entry 0 fills tv_type_title2 and tv_type10..13 (at
                // most four texts), and entry 1 fills tv_type_title1 and tv_type1..9 (at most nine
                // texts). Entries from index 2 onward are ignored.
                for (int i = 0; i < typeItemArray.length(); i++) {
                    JSONObject type_ob = typeItemArray.optJSONObject(i);
                    if (i == 0) {
                        String title = type_ob.optString("title");
                        tv_type_title2.setText(title);
                        JSONArray typearray2 = type_ob.optJSONArray("TypeData");
                        for (int j = 0; j < typearray2.length(); j++) {
                            JSONObject type_ob2 = typearray2.optJSONObject(j);

                            String type2 = type_ob2.optString("text");
                            if (j == 0) {
                                tv_type10.setText(type2);
                            } else if (j == 1) {
                                tv_type11.setText(type2);
                            } else if (j == 2) {
                                tv_type12.setText(type2);
                            } else if (j == 3) {
                                tv_type13.setText(type2);
                            }
                        }
                    }

                    // For example, a second Type entry with ten TypeData items shows items 0 to 8
                    // in tv_type1 to tv_type9 and drops item 9.
                    if (i == 1) {
                        String title = type_ob.optString("title");
                        tv_type_title1.setText(title);
                        JSONArray typearray2 = type_ob.optJSONArray("TypeData");
                        for (int j = 0; j < typearray2.length(); j++) {
                            JSONObject type_ob2 = typearray2.optJSONObject(j);

                            String type2 = type_ob2.optString("text");
                            if (j == 0) {
                                tv_type1.setText(type2);
                            } else if (j == 1) {
                                tv_type2.setText(type2);
                            } else if (j == 2) {
                                tv_type3.setText(type2);
                            } else if (j == 3) {
                                tv_type4.setText(type2);
                            } else if (j == 4) {
                                tv_type5.setText(type2);
                            } else if (j == 5) {
                                tv_type6.setText(type2);
                            } else if (j == 6) {
                                tv_type7.setText(type2);
                            } else if (j == 7) {
                                tv_type8.setText(type2);
                            } else if (j == 8) {
                                tv_type9.setText(type2);
                            }
                        }
                    }
                }

                JSONObject risk_json = jobj.optJSONObject("RiskFactorSection");

                JSONArray risk_array = risk_json.optJSONArray("RiskFactors");

                // Each risk factor adds one model to factorArrayList and one dot to both
                // dots_factors and the dot layout in the same pass, which keeps page indexes and
                // dot indexes aligned.
                for (int i = 0; i < risk_array.length(); i++) {

                    JSONObject risk_ob = risk_array.optJSONObject(i);

                    factorArrayList.add(new RiskFactorModel(
                            risk_ob.optString("path"),
                            risk_ob.optString("title"),
                            risk_ob.optString("description")
                    ));

                    // One indicator dot per risk factor page; the first starts selected
                    ImageView img = new ImageView(BCancerActivity.this);
                    // The sizes are raw pixels, not dp: each dot is 25x25 px with 10 px margins on
                    // the left and right, so its apparent size changes with screen density.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(25, 25);
                    lp.setMargins(10, 0, 10, 0);
                    img.setLayoutParams(lp);
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The first dot starts selected to match page 0, which the pager shows first
                    // once the adapter is set.
                    if (i == 0)
                        img.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
                    else img.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

                    dots_factors.add(img);
                    ll_dots_riskfactors.addView(img);
                }

                // The adapter is built only after the loop, so it receives the full list and every
                // page already has its dot.
                this.viewPagerFactorsAdapter = new ViewPagerFactorsAdapter(BCancerActivity.this, factorArrayList);
                this.pager_riskfactors.setAdapter(this.viewPagerFactorsAdapter);

                // The content appears only here, after every section has parsed without an
                // exception.
                sv_main.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                // Reached on any exception, including a missing section: views filled before the
                // failure keep their values, sv_main is not made visible, and a long toast is
                // shown.
                e.printStackTrace();
                ToastUtil.showToastLong(getApplicationContext(), "Unable to load content");
            }
        }
    }

    /**
     * Closes the progress dialog and nothing else, so the user sees no message and the content
     * stays as it was.
     */
    @Override
    public void handleErrorMessage(Object jsonString) {
        ProgressHUD.dismissDialog();
    }

    /**
     * Left empty, because this screen fills its views in handleResponse.
     */
    @Override
    public void setDateToView() {

    }

    /**
     * Inflates one procedure row, sets its name, starts loading its image from path with
     * R.drawable.profile as the placeholder, and appends the row to ll_procedures.
     */
    public void addTestView(String path, String prod_name) {

        LayoutInflater inflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the row's root layout_ attributes are not applied, so
        // addView gives the row the container's default layout params.
        View addView = inflator.inflate(R.layout.layout_procedure, null);
        ImageView iv_test = (ImageView) addView.findViewById(R.id.iv_test);
        TextView tv_testname = (TextView) addView.findViewById(R.id.tv_testname);
        tv_testname.setText(prod_name);
        UrlImageViewHelper.setUrlDrawable(iv_test, String.valueOf(path), R.drawable.profile, new UrlImageViewCallback() {
            @Override
            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

            }
        });

        // Rows are appended at the end, so they appear in the order handleResponse calls this
        // method.
        ll_procedures.addView(addView);

    }

    /**
     * Only the header title gets the bold font, and tv_title must already be bound, which is why
     * onCreate calls this after init.
     */
    public void setCustomFont() {
        Typeface tf = FontUtil.getBoldFontStyle(BCancerActivity.this);
        tv_title.setTypeface(tf);

    }
}
