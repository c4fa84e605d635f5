/*
 * Shows a scrollable information screen about cervical cancer, built from one server response.
 * onCreate applies the saved language to the resources and inflates the layout. It then calls
 * init, which binds every view, wires the risk-factor pager's dot indicator and calls getData;
 * getData starts the request only when a connection is present. handleResponse parses the JSON
 * sections and writes each array entry into a fixed view chosen by its index. It also starts image
 * loads, builds one dot per risk factor, hands the factors to the pager adapter and finally makes
 * the main scroll view visible. The dot list and factor list are filled in the same loop, so dot
 * index k always belongs to factor k, which is what the page listener relies on.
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
 * The activity passes itself to RequestController in getData. handleResponse acts only when its
 * url argument equals the same path literal used in that request.
 */
public class CervicalCancerActivity extends BaseActivity implements IScreen, View.OnClickListener {

    /**
     * Numbered views are fixed slots: handleResponse fills slot n from array entry n-1 and never
     * creates extra views for longer arrays, except for the risk-factor dots.
     */
    TextView tv_title, tv_bannerText1, tv_bannerText2, tv_bannerText3, tv_intro;
    TextView tv_symptom1, tv_symptom2, tv_symptom3;
    TextView tv_type1, tv_type2, tv_type1_title, tv_type2_title;
    TextView tv_diag_title1, tv_diag_title2, tv_diag_title3;
    TextView tv_diagnosis1, tv_diagnosis2, tv_diagnosis3, tv_diagnosis4, tv_diagnosis5,
            tv_diagnosis6, tv_diagnosis7, tv_diagnosis8;
    ImageView iv_back, iv_banner, iv_symptom1, iv_symptom2, iv_symptom3, iv_type1, iv_type2,
            iv_diagnosis1, iv_diagnosis2, iv_diagnosis3, iv_diagnosis4, iv_diagnosis5, iv_diagnosis6,
            iv_diagnosis7, iv_diagnosis8;
    ImageView iv_stage1, iv_stage2, iv_stage3, iv_stage4;
    TextView tv_stage1, tv_stage2, tv_stage3, tv_stage4;
    LinearLayout ll_dots_riskfactors;
    /**
     * Holds one indicator per risk factor, in the order the factors were parsed. onPageSelected
     * indexes this list by pager position, so it must hold an entry for every page the pager can
     * show.
     */
    ArrayList<ImageView> dots_factors = new ArrayList<>();
    ScrollView sv_main;

    ViewPager pager_riskfactors;
    ViewPagerFactorsAdapter viewPagerFactorsAdapter;
    /**
     * The adapter built in handleResponse receives this same list instance, filled in the same
     * loop as dots_factors.
     */
    ArrayList<RiskFactorModel> factorArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored language code becomes the default locale and the resource configuration
        // before setContentView. This step must come first because the layout's string resources
        // are resolved when it is inflated.
        String lang = PreferenceUtil.getLANGUAGE(this);
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // init must run before setCustomFont, because setCustomFont uses tv_title, which is only
        // assigned inside init.
        setContentView(R.layout.activity_cervical_cancer);
        init();
        setCustomFont();
    }

    @Override
    public void init() {
        iv_back = (ImageView) findViewById(R.id.btn_back);
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        tv_bannerText1 = (TextView) findViewById(R.id.tv_bannertext1);
        tv_bannerText2 = (TextView) findViewById(R.id.tv_bannertext2);
        tv_bannerText3 = (TextView) findViewById(R.id.tv_bannertext3);
        tv_intro = (TextView) findViewById(R.id.tv_intro);
        iv_banner = (ImageView) findViewById(R.id.iv_banner);


        iv_symptom1 = (ImageView) findViewById(R.id.iv_symp1);
        iv_symptom2 = (ImageView) findViewById(R.id.iv_symp2);
        iv_symptom3 = (ImageView) findViewById(R.id.iv_symp3);
        tv_symptom1 = (TextView) findViewById(R.id.tv_symp1);
        tv_symptom2 = (TextView) findViewById(R.id.tv_symp2);
        tv_symptom3 = (TextView) findViewById(R.id.tv_symp3);


        iv_type1 = (ImageView) findViewById(R.id.iv_type1);
        iv_type2 = (ImageView) findViewById(R.id.iv_type2);
        tv_type1_title = (TextView) findViewById(R.id.tv_type1_title);
        tv_type2_title = (TextView) findViewById(R.id.tv_type2_title);
        tv_type1 = (TextView) findViewById(R.id.tv_type1);
        tv_type2 = (TextView) findViewById(R.id.tv_type2);

        tv_diag_title1 = (TextView) findViewById(R.id.tv_diag_title1);
        tv_diag_title2 = (TextView) findViewById(R.id.tv_diag_title2);
        tv_diag_title3 = (TextView) findViewById(R.id.tv_diag_title3);
        tv_diagnosis1 = (TextView) findViewById(R.id.tv_diagnosis1);
        tv_diagnosis2 = (TextView) findViewById(R.id.tv_diagnosis2);
        tv_diagnosis3 = (TextView) findViewById(R.id.tv_diagnosis3);
        tv_diagnosis4 = (TextView) findViewById(R.id.tv_diagnosis4);
        tv_diagnosis5 = (TextView) findViewById(R.id.tv_diagnosis5);
        tv_diagnosis6 = (TextView) findViewById(R.id.tv_diagnosis6);
        tv_diagnosis7 = (TextView) findViewById(R.id.tv_diagnosis7);
        tv_diagnosis8 = (TextView) findViewById(R.id.tv_diagnosis8);
        iv_diagnosis1 = (ImageView) findViewById(R.id.iv_diagnosis1);
        iv_diagnosis2 = (ImageView) findViewById(R.id.iv_diagnosis2);
        iv_diagnosis3 = (ImageView) findViewById(R.id.iv_diagnosis3);
        iv_diagnosis4 = (ImageView) findViewById(R.id.iv_diagnosis4);
        iv_diagnosis5 = (ImageView) findViewById(R.id.iv_diagnosis5);
        iv_diagnosis6 = (ImageView) findViewById(R.id.iv_diagnosis6);
        iv_diagnosis7 = (ImageView) findViewById(R.id.iv_diagnosis7);
        iv_diagnosis8 = (ImageView) findViewById(R.id.iv_diagnosis8);
        iv_stage1 = (ImageView) findViewById(R.id.iv_stage1);
        iv_stage2 = (ImageView) findViewById(R.id.iv_stage2);
        iv_stage3 = (ImageView) findViewById(R.id.iv_stage3);
        iv_stage4 = (ImageView) findViewById(R.id.iv_stage4);
        tv_stage1 = (TextView) findViewById(R.id.tv_stage1);
        tv_stage2 = (TextView) findViewById(R.id.tv_stage2);
        tv_stage3 = (TextView) findViewById(R.id.tv_stage3);
        tv_stage4 = (TextView) findViewById(R.id.tv_stage4);
        ll_dots_riskfactors = (LinearLayout) findViewById(R.id.layout_dots_factors);

        pager_riskfactors = (ViewPager) findViewById(R.id.pager_factors);

        sv_main = (ScrollView) findViewById(R.id.sv_main);

        // The title comes from a literal rather than a resource, so the locale applied in onCreate
        // does not change it.
        tv_title.setText("Cervical Cancer");

        // Only onPageSelected does work; the scroll callbacks are left empty because the indicator
        // changes only when a page settles.
        pager_riskfactors.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Every dot is reset to the unselected drawable before the chosen one is marked.
                // For example, with three factors and page 2 selected, dots 0 and 1 end unselected
                // and dot 2 ends selected.
                for (int i = 0; i < dots_factors.size(); i++) {
                    dots_factors.get(i).setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }
                LogUtil.showErrorLog("pos", "" + position);
                // Position must be below dots_factors.size(). This holds as long as the adapter
                // shows one page per entry of factorArrayList, since each factor added one dot.
                dots_factors.get(position).setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The request starts only after all views are bound, so a response can safely write into
        // any of them.
        getData();

        // This is the only view given this click listener, which is why onClick handles just the
        // back button.
        iv_back.setOnClickListener(this);
    }

    /**
     * When the device is online, getData shows the progress dialog and asks for the
     * "CERVICALCANCER" content at the "/OncoproCancer" path. When offline, it only shows a toast,
     * sends no request and leaves the screen content unchanged.
     */
    public void getData() {

        if (NetworkUtil.checkInternetConnection(CervicalCancerActivity.this)) {
            ProgressHUD.showDialog(this, "", false);
            // The path argument must match the literal checked at the top of handleResponse, or
            // the response is ignored and the dialog stays open.
            new RequestController().getCancerData(CervicalCancerActivity.this, this, "CERVICALCANCER", "/OncoproCancer");
        } else {
            ToastUtil.showToastLong(getApplicationContext(), getString(R.string.no_internet_connection));
        }

    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled. Any other view registered here would fall through and
        // do nothing.
        switch (view.getId()) {

            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void handleResponse(String response, String url) {
        // The comparison ignores case. For any other path nothing runs, including the dialog
        // dismissal below.
        if (url.equalsIgnoreCase("/OncoproCancer")) {
            // The dialog is dismissed before parsing starts, so it closes even when parsing
            // throws.
            ProgressHUD.dismissDialog();
            try {
                // Malformed text throws here. optJSONObject and optJSONArray return null for an
                // absent key, and the next call on that null throws a NullPointerException. Either
                // way, control jumps to the catch block, later sections stay unfilled and sv_main
                // is not made visible.
                JSONObject parentJsonObject = new JSONObject(response);

                JSONObject jsonObject = parentJsonObject.optJSONObject("IntroductionSection");
                // optString returns an empty string when the key is absent, so a missing
                // description blanks the view instead of failing.
                tv_intro.setText(jsonObject.optString("description"));

                JSONObject bannerObject = parentJsonObject.optJSONObject("BannerSection");
                final String path = bannerObject.optString("path");
                JSONArray bannerArray = bannerObject.optJSONArray("BannerText");
                JSONObject bannerObject2;

                // Only the first three banner texts are shown and any extra entries are ignored.
                // With fewer than three entries, the remaining banner TextViews keep whatever the
                // layout gave them.
                for (int k = 0; k < bannerArray.length(); k++) {
                    bannerObject2 = bannerArray.optJSONObject(k);
                    if (k == 0) {
                        tv_bannerText1.setText(bannerObject2.optString("text"));
                    } else if (k == 1) {
                        tv_bannerText2.setText(bannerObject2.optString("text"));
                    } else if (k == 2) {
                        tv_bannerText3.setText(bannerObject2.optString("text"));
                    }
                }

                // The profile drawable is shown until the image arrives. The callback assumes the
                // banner ImageView sits in a FrameLayout whose second child is a progress view,
                // and hides that view once loading finishes.
                UrlImageViewHelper.setUrlDrawable(iv_banner, path, R.drawable.profile, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                        FrameLayout frameLayout = (FrameLayout) imageView.getParent();
                        final View progress = frameLayout.getChildAt(1);
                        progress.setVisibility(View.INVISIBLE);
                    }
                });

                JSONObject symptomObject = parentJsonObject.optJSONObject("SymptomSection");
                JSONArray symptomArray = symptomObject.optJSONArray("SymptomCervical");
                JSONObject symptomObject2;

                // Symptoms map index 0, 1 and 2 to the three symptom slots. The image callbacks
                // are empty because no extra work follows a symptom image load.
                for (int k = 0; k < symptomArray.length(); k++) {
                    symptomObject2 = symptomArray.optJSONObject(k);
                    final String path2 = symptomObject2.optString("path");

                    if (k == 0) {
                        tv_symptom1.setText(symptomObject2.optString("description"));
                        UrlImageViewHelper.setUrlDrawable(iv_symptom1, path2, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (k == 1) {
                        tv_symptom2.setText(symptomObject2.optString("description"));
                        UrlImageViewHelper.setUrlDrawable(iv_symptom2, path2, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (k == 2) {
                        tv_symptom3.setText(symptomObject2.optString("description"));
                        UrlImageViewHelper.setUrlDrawable(iv_symptom3, path2, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }
                }


                JSONObject typeObject = parentJsonObject.optJSONObject("TypesofCervicalCancerSection");
                JSONArray typeArray = typeObject.optJSONArray("Types");
                JSONObject typeObject2;

                // Only two cancer types have slots; each gets a title, a description and an image,
                // and entries from index 2 on are ignored.
                for (int k = 0; k < typeArray.length(); k++) {
                    typeObject2 = typeArray.optJSONObject(k);
                    final String path3 = typeObject2.optString("path");

                    if (k == 0) {
                        tv_type1.setText(typeObject2.optString("description"));
                        tv_type1_title.setText(typeObject2.optString("title"));
                        UrlImageViewHelper.setUrlDrawable(iv_type1, path3, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if (k == 1) {
                        tv_type2.setText(typeObject2.optString("description"));
                        tv_type2_title.setText(typeObject2.optString("title"));
                        UrlImageViewHelper.setUrlDrawable(iv_type2, path3, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }
                }


                JSONObject diagObject = parentJsonObject.optJSONObject("DiagnosisandScreeningSection");
                JSONArray diagArray = diagObject.optJSONArray("DiagnosisScreening");
                JSONObject typeObject3, typeObject4;

                // Each outer entry is a group with its own "Diagnosis" array. Groups 0 and 1 each
                // fill two slots (1–2 and 3–4), while group 2 fills four (5–8). For example, k=1
                // and l=1 writes tv_diagnosis4 and iv_diagnosis4.
                for (int k = 0; k < diagArray.length(); k++) {
                    typeObject3 = diagArray.optJSONObject(k);

                    // An entry without a "Diagnosis" array gives null here, and
                    // diagArray2.length() then throws into the catch block.
                    JSONArray diagArray2 = typeObject3.optJSONArray("Diagnosis");

                    for (int l = 0; l < diagArray2.length(); l++) {
                        typeObject4 = diagArray2.optJSONObject(l);
                        final String path4 = typeObject4.optString("path");

                        if (k == 0) {
                            // The group title is rewritten for every item in the group with the
                            // same value. A group whose Diagnosis array is empty never sets its
                            // title.
                            tv_diag_title1.setText(typeObject3.optString("title"));
                            if(l == 0) {
                                tv_diagnosis1.setText(typeObject4.optString("description"));
                                UrlImageViewHelper.setUrlDrawable(iv_diagnosis1, path4, R.drawable.profile, new UrlImageViewCallback() {
                                    @Override
                                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                                    }
                                });
                            } else if(l == 1) {
                                tv_diagnosis2.setText(typeObject4.optString("description"));
                                UrlImageViewHelper.setUrlDrawable(iv_diagnosis2, path4, R.drawable.profile, new UrlImageViewCallback() {
                                    @Override
                                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                                    }
                                });
                            }
                        }
                        // These are separate ifs rather than else-ifs, but k holds one value per
                        // pass, so at most one group block runs for each item.
                        if(k == 1) {
                            tv_diag_title2.setText(typeObject3.optString("title"));
                            if(l == 0) {
                                tv_diagnosis3.setText(typeObject4.optString("description"));
                                UrlImageViewHelper.setUrlDrawable(iv_diagnosis3, path4, R.drawable.profile, new UrlImageViewCallback() {
                                    @Override
                                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                                    }
                                });
                            } else if(l == 1) {
                                tv_diagnosis4.setText(typeObject4.optString("description"));
                                UrlImageViewHelper.setUrlDrawable(iv_diagnosis4, path4, R.drawable.profile, new UrlImageViewCallback() {
                                    @Override
                                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                                    }
                                });
                            }
                        }
                        if(k ==2) {
                            tv_diag_title3.setText(typeObject3.optString("title"));
                            if(l == 0) {
                                tv_diagnosis5.setText(typeObject4.optString("description"));
                                UrlImageViewHelper.setUrlDrawable(iv_diagnosis5, path4, R.drawable.profile, new UrlImageViewCallback() {
                                    @Override
                                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                                    }
                                });
                            } else if(l == 1) {
                                tv_diagnosis6.setText(typeObject4.optString("description"));
                                UrlImageViewHelper.setUrlDrawable(iv_diagnosis6, path4, R.drawable.profile, new UrlImageViewCallback() {
                                    @Override
                                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                                    }
                                });
                            } else if(l == 2) {
                                tv_diagnosis7.setText(typeObject4.optString("description"));
                                UrlImageViewHelper.setUrlDrawable(iv_diagnosis7, path4, R.drawable.profile, new UrlImageViewCallback() {
                                    @Override
                                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                                    }
                                });
                            } else if(l == 3) {
                                tv_diagnosis8.setText(typeObject4.optString("description"));
                                UrlImageViewHelper.setUrlDrawable(iv_diagnosis8, path4, R.drawable.profile, new UrlImageViewCallback() {
                                    @Override
                                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                                    }
                                });
                            }
                        }
                    }
                }

                JSONObject diagObject2 = parentJsonObject.optJSONObject("StagesSection");
                JSONArray diagArray2 = diagObject2.optJSONArray("StageCervical");
                JSONObject typeObject5;

                // Stages fill four slots by index, using only a title and an image and no
                // description.
                for (int k = 0; k < diagArray2.length(); k++) {
                    typeObject5 = diagArray2.optJSONObject(k);
                    final String path5 = typeObject5.optString("path");
                    // The title is read once and reused for the slot chosen below.
                    final String title = typeObject5.optString("title");

                    if(k == 0) {
                        tv_stage1.setText(title);
                        UrlImageViewHelper.setUrlDrawable(iv_stage1, path5, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }else if(k == 1) {
                        tv_stage2.setText(title);
                        UrlImageViewHelper.setUrlDrawable(iv_stage2, path5, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if(k == 2) {
                        tv_stage3.setText(title);
                        UrlImageViewHelper.setUrlDrawable(iv_stage3, path5, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    } else if(k == 3) {
                        tv_stage4.setText(title);
                        UrlImageViewHelper.setUrlDrawable(iv_stage4, path5, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                            }
                        });
                    }
                }

                JSONObject jsonObjectRiskFactor = parentJsonObject.optJSONObject("RiskFactorSection");
                JSONArray riskFactorArray = jsonObjectRiskFactor.optJSONArray("RiskFactor");
                JSONObject companyDetailsObject;
                // Unlike the other sections, this loop has no slot limit. Each factor adds one
                // model and one dot, so a response with N factors gives N pages' worth of
                // indicators.
                for (int k = 0; k < riskFactorArray.length(); k++) {
                    companyDetailsObject = riskFactorArray.optJSONObject(k);

                    RiskFactorModel factorModel = new RiskFactorModel(companyDetailsObject.optString("path"),
                            companyDetailsObject.optString("title"), companyDetailsObject.optString("description"));
                    factorArrayList.add(factorModel);


                    ImageView imageView = new ImageView(CervicalCancerActivity.this);
                    // LinearLayout.LayoutParams takes raw pixels, so each dot is 25 by 25 pixels
                    // with 10-pixel side margins, whatever the screen density.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
                    params.setMargins(10, 0, 10, 0);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The first dot starts selected to match the pager's initial page 0, because
                    // onPageSelected fires only when the page changes.
                    if (k == 0)
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
                    else
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

                    dots_factors.add(imageView);
                    ll_dots_riskfactors.addView(imageView);

                }

                // The adapter is created after the loop so that it receives the complete factor
                // list.
                viewPagerFactorsAdapter = new ViewPagerFactorsAdapter(CervicalCancerActivity.this, factorArrayList);
                pager_riskfactors.setAdapter(viewPagerFactorsAdapter);

                // The content becomes visible only after every section has been parsed. Any
                // exception earlier in the try block skips this line.
                sv_main.setVisibility(View.VISIBLE);


            } catch (Exception e) {
                // Any parse or missing-section failure ends here. It is logged, and a message is
                // shown to the user.
                e.printStackTrace();
                ToastUtil.showToastLong(getApplicationContext(), "Unable to load content");
            }
        }
    }

    @Override
    public void handleErrorMessage(Object err) {
        // A failed request only closes the progress dialog; no message is shown and the content
        // stays hidden.
        ProgressHUD.dismissDialog();
    }

    @Override
    public void setDateToView() {

    }

    /**
     * Only the screen title receives the bold font; every other view keeps the font its layout
     * defines.
     */
    public void setCustomFont() {
        Typeface boldFont = FontUtil.getBoldFontStyle(this);
        tv_title.setTypeface(boldFont);
    }
}
