/*
 * Shows a leukaemia information screen whose content comes from a server. onCreate applies the
 * saved language, inflates the layout and runs init, which binds every view, wires the page and
 * click listeners and calls getData. If the device is online, getData shows a progress dialog and
 * sends a request tagged "/OncoproCancer". handleResponse matches that tag, parses the JSON into
 * the introduction, banner, symptom and risk-factor views, and reveals sv_main only if every step
 * succeeds. Tapping a lab-test header shows or hides its section.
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
 * Implementing IScreen gives the activity its init, setDateToView, handleResponse and
 * handleErrorMessage callbacks. The RequestController call in getData is passed this activity
 * twice, so results come back to this class.
 */
public class LeukaemiaActivity extends BaseActivity implements IScreen, View.OnClickListener {

    /**
     * All view fields stay null until init binds them with findViewById, so anything that touches
     * them has to run after init.
     */
    TextView tv_intro,tv_title,tv_symptomTitle, tv_symptom1, tv_symptom2, tv_symptom3,
            tv_symptom4, tv_symptom5, tv_diagnosis_subtitle1, tv_diagnosis_subtitle2,
            tv_diagnosis_subtitle3, tv_diagnosis_subtitle4, tv_diagnosis_subtype1,
            tv_diagnosis_subtype21, tv_diagnosis_subtype22, tv_diagnosis_subtype3,
            tv_diagnosis_subtype4,tv_diagnosis_subtype1_title,tv_diagnosis_subtype21_title,
            tv_diagnosis_subtype22_title,tv_diagnosis_subtype3_title,tv_diagnosis_subtype5_title,
            tv_diagnosis_subtype6_title,tv_diagnosis_subtype7_title,tv_labtesttype1,tv_labtesttype2,
            tv_labtesttype3,tv_labtesttype4,tv_labtesttype5,tv_labtesttype1_text1,tv_labtesttype2_text1,tv_labtesttype2_text2;
    TextView tv_bannerText1,tv_bannerText2,tv_bannerText3;
    TextView tv_diagnosis_subtype4_title;
    ImageView iv_back, iv_diagnosis1, iv_diagnosis21, iv_diagnosis22, iv_diagnosis3, iv_diagnosis4,iv_diagnosis5,iv_diagnosis6, iv_banner, iv_symptom1, iv_symptom2, iv_symptom3,
    iv_symptom4, iv_symptom5;
    LinearLayout ll_labtest_type1,ll_labtest_type2,ll_labtest_type3,ll_labtest_type4,ll_labtest_type5;

   LinearLayout ll_dots_riskfactors;
    ViewPager pager_riskfactors;
    /**
     * Holds one indicator dot per risk-factor page, in the same order as factorArrayList.
     * onPageSelected uses the page position directly as an index into this list.
     */
    ArrayList<ImageView> dots_factors = new ArrayList<>();
    ViewPagerFactorsAdapter viewPagerFactorsAdapter;
    /**
     * Backs the risk-factor pager. handleResponse only appends to it, and nothing in this class
     * clears it or removes the dots.
     */
    ArrayList<RiskFactorModel> factorArrayList = new ArrayList<>();
    ScrollView sv_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved language is applied before setContentView, so strings resolved while the
        // layout inflates use that locale. If inflation ran first, the layout would keep the
        // previous locale's text.
        String localeName = PreferenceUtil.getLANGUAGE(LeukaemiaActivity.this);
        Locale locale = new Locale(localeName);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,  getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_leukaemia);
        // setCustomFont uses tv_title, so it must run after init has bound that view.
        init();
        setCustomFont();
    }

    @Override
    public void init() {

        iv_back = (ImageView) findViewById(R.id.btn_back);
        tv_title=(TextView)findViewById(R.id.title_txt_view);

        //top banner
        tv_bannerText1=(TextView)findViewById(R.id.tv_bannertext1);
        tv_bannerText2=(TextView)findViewById(R.id.tv_bannertext2);
        tv_bannerText3=(TextView)findViewById(R.id.tv_bannertext3);

        //introduction
        tv_intro=(TextView)findViewById(R.id.tv_intro);

        iv_banner=(ImageView)findViewById(R.id.iv_banner);

        //symptoms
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

        tv_symptomTitle=(TextView)findViewById(R.id.tv_symptom_title);

        //diagnosis
        tv_diagnosis_subtitle1=(TextView)findViewById(R.id.tv_diagnosis_subtitle1);
        tv_diagnosis_subtitle2=(TextView)findViewById(R.id.tv_diagnosis_subtitle2);
        tv_diagnosis_subtitle3=(TextView)findViewById(R.id.tv_diagnosis_subtitle3);
        tv_diagnosis_subtitle4=(TextView)findViewById(R.id.tv_diagnosis_subtitle4);

        tv_diagnosis_subtype1_title=(TextView)findViewById(R.id.tv_diagnosis_subtype1_title);
        tv_diagnosis_subtype1=(TextView)findViewById(R.id.tv_diagnosis_subtype1);

        tv_diagnosis_subtype21_title=(TextView)findViewById(R.id.tv_diagnosis_subtype21_title);
        tv_diagnosis_subtype22_title=(TextView)findViewById(R.id.tv_diagnosis_subtype22_title);
        tv_diagnosis_subtype21=(TextView)findViewById(R.id.tv_diagnosis_subtype21);
        tv_diagnosis_subtype22=(TextView)findViewById(R.id.tv_diagnosis_subtype22);

        tv_diagnosis_subtype3_title=(TextView) findViewById(R.id.tv_diagnosis_subtype3_title);
        tv_diagnosis_subtype3=(TextView)findViewById(R.id.tv_diagnosis_subtype3);

        tv_diagnosis_subtype4_title=(TextView)findViewById(R.id.tv_diagnosis_subtype4_title);
        tv_diagnosis_subtype4=(TextView)findViewById(R.id.tv_diagnosis_subtype4);

        tv_diagnosis_subtype5_title=(TextView)findViewById(R.id.tv_diagnosis_subtype5_title);
        tv_diagnosis_subtype6_title=(TextView)findViewById(R.id.tv_diagnosis_subtype6_title);
        tv_diagnosis_subtype7_title=(TextView)findViewById(R.id.tv_diagnosis_subtype7_title);


        iv_diagnosis1=(ImageView)findViewById(R.id.iv_diagnosis_subtype1);
        iv_diagnosis21=(ImageView)findViewById(R.id.iv_diagnosis_subtype21);
        iv_diagnosis22=(ImageView)findViewById(R.id.iv_diagnosis_subtype22);
        iv_diagnosis3=(ImageView)findViewById(R.id.iv_diagnosis_subtype3);
        iv_diagnosis4=(ImageView)findViewById(R.id.iv_diagnosis_subtype4);
        iv_diagnosis5=(ImageView)findViewById(R.id.iv_diagnosis_subtype5);
        iv_diagnosis6=(ImageView)findViewById(R.id.iv_diagnosis_subtype6);

        //Lab Test
        ll_labtest_type1=(LinearLayout)findViewById(R.id.ll_labtest_type1);
        ll_labtest_type2=(LinearLayout)findViewById(R.id.ll_labtest_type2);
        ll_labtest_type3=(LinearLayout)findViewById(R.id.ll_labtest_type3);
        ll_labtest_type4=(LinearLayout)findViewById(R.id.ll_labtest_type4);
        ll_labtest_type5=(LinearLayout)findViewById(R.id.ll_labtest_type5);


        tv_labtesttype1=(TextView)findViewById(R.id.tv_labtesttype1);
        tv_labtesttype2=(TextView)findViewById(R.id.tv_labtesttype2);
        tv_labtesttype3=(TextView)findViewById(R.id.tv_labtesttype3);
        tv_labtesttype4=(TextView)findViewById(R.id.tv_labtesttype4);
        tv_labtesttype5=(TextView)findViewById(R.id.tv_labtesttype5);

        tv_labtesttype1_text1=(TextView)findViewById(R.id.tv_labtesttype1_text1);

        tv_labtesttype2_text1=(TextView)findViewById(R.id.tv_labtesttype2_text1);
        tv_labtesttype2_text1=(TextView)findViewById(R.id.tv_labtesttype2_text2);

        ll_dots_riskfactors =(LinearLayout)findViewById(R.id.layout_dots_factors);
        pager_riskfactors=(ViewPager)findViewById(R.id.pager_factors);
        sv_main=(ScrollView)findViewById(R.id.sv_main);

        // The title is set in code, which replaces whatever text the layout gives this view.
        tv_title.setText("Leukemia");

        //add onPageChangeListener
        pager_riskfactors.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // change dots on selection change
                for (int i = 0; i < dots_factors.size(); i++) {
                    dots_factors.get(i).setImageDrawable(getResources().getDrawable(
                            R.drawable.nonselecteditem_dot));
                }
                LogUtil.showErrorLog("pos", "" + pos);
                dots_factors.get(pos).setImageDrawable(getResources().getDrawable(
                        R.drawable.selectionitem_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The request starts before the click listeners below are set. This is fine because the
        // response arrives later through handleResponse.
        getData();

        iv_back.setOnClickListener(this);
        tv_labtesttype1.setOnClickListener(this);
        tv_labtesttype2.setOnClickListener(this);
        tv_labtesttype3.setOnClickListener(this);
        tv_labtesttype4.setOnClickListener(this);
        tv_labtesttype5.setOnClickListener(this);
    }

    /**
     * With a connection, this shows the progress dialog and starts the request, and handleResponse
     * or handleErrorMessage later dismisses the dialog. Without a connection it only shows a
     * toast: no dialog opens, and sv_main stays as the layout defines it.
     */
    public void getData()
    {
        if (NetworkUtil.checkInternetConnection(LeukaemiaActivity.this)) {
            ProgressHUD.showDialog(LeukaemiaActivity.this, "", false);
            // The last argument is the service tag that handleResponse compares against. If one is
            // changed, the other must be changed to match, or the response will be ignored.
            new RequestController().getCancerData(LeukaemiaActivity.this, LeukaemiaActivity.this, "CERVICALCANCER", "/OncoproCancer");
        }
        else {

            ToastUtil.showToastLong(getApplicationContext(), getString(R.string.no_internet_connection));
        }
    }

    /**
     * Left empty; data is pushed into the views in handleResponse instead.
     */
    @Override
    public void setDateToView() {

    }

    @Override
    public void onClick(View v) {

        // The switch works on view ids, so each case only fires for a view registered in init with
        // this listener.
        switch (v.getId()) {

            case R.id.btn_back:
                finish();
                break;

            // Each lab-test case follows the same toggle. A VISIBLE section becomes GONE and its
            // header shows a down arrow. Any other state, INVISIBLE or GONE, becomes VISIBLE and
            // shows an up arrow. The arrow is drawn in the right-hand drawable slot, since the
            // four arguments are left, top, right, bottom.
            case R.id.tv_labtesttype1:

                if(ll_labtest_type1.getVisibility()==View.VISIBLE) {

                    ll_labtest_type1.setVisibility(View.GONE);
                    tv_labtesttype1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_downarrow,0);
                }
                else {

                    ll_labtest_type1.setVisibility(View.VISIBLE);


                    tv_labtesttype1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_uparrow,0);
                }

                break;

            case R.id.tv_labtesttype2:

                if(ll_labtest_type2.getVisibility()==View.VISIBLE) {

                    ll_labtest_type2.setVisibility(View.GONE);
                    tv_labtesttype2.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_downarrow,0);
                }
                else {

                    ll_labtest_type2.setVisibility(View.VISIBLE);
                    tv_labtesttype2.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_uparrow,0);
                }

                break;

            case R.id.tv_labtesttype3:

                if(ll_labtest_type3.getVisibility()==View.VISIBLE) {

                    ll_labtest_type3.setVisibility(View.GONE);
                    tv_labtesttype3.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_downarrow,0);
                }
                else {

                    ll_labtest_type3.setVisibility(View.VISIBLE);
                    tv_labtesttype3.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_uparrow,0);
                }

                break;

            case R.id.tv_labtesttype4:

                if(ll_labtest_type4.getVisibility()==View.VISIBLE) {

                    ll_labtest_type4.setVisibility(View.GONE);
                    tv_labtesttype4.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_downarrow,0);
                }
                else {

                    ll_labtest_type4.setVisibility(View.VISIBLE);
                    tv_labtesttype4.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_uparrow,0);
                }

                break;

            case R.id.tv_labtesttype5:

                if(ll_labtest_type5.getVisibility()==View.VISIBLE) {

                    ll_labtest_type5.setVisibility(View.GONE);
                    tv_labtesttype5.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_downarrow,0);
                }
                else {

                    ll_labtest_type5.setVisibility(View.VISIBLE);
                    tv_labtesttype5.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_uparrow,0);
                }

                break;

        }

    }

    /**
     * Parses the whole content payload in one pass. Each section fills fixed views, except the
     * risk factors, which are built into a pager with a row of dots.
     */
    @Override
    public void handleResponse(String response, String currentServiceCall) {

        // Responses for any other service tag fall through this check. In that case nothing is
        // parsed and the progress dialog is not dismissed here.
        if (currentServiceCall.equalsIgnoreCase("/OncoproCancer")) {


            // The dialog is dismissed before parsing, so it goes away even when the parse below
            // throws.
            ProgressHUD.dismissDialog();
            // Any missing section makes optJSONObject or optJSONArray return null, and the next
            // call throws. The catch below shows a message, but views filled before the failure
            // keep their new text and sv_main is not made visible.
            try {
                // A malformed body makes this constructor throw. The catch below then shows its
                // message and leaves all views unchanged.
                JSONObject jsonObjectRes= new JSONObject(response);

                JSONObject introObj=jsonObjectRes.optJSONObject("IntroductionSection");

                tv_intro.setText(introObj.optString("description"));

                JSONObject bannerObj=jsonObjectRes.optJSONObject("BannerSection");

                String banner_path=bannerObj.optString("path");
                JSONArray bannerArray=bannerObj.optJSONArray("BannerText");

                // Only the first three banner entries are used, one per banner text view. Extra
                // entries are skipped, and if there are fewer, the remaining text views keep their
                // layout text.
                for(int j=0;j<bannerArray.length();j++)
                {
                    JSONObject subobj=bannerArray.optJSONObject(j);
                    if(j==0)
                    {
                        tv_bannerText1.setText(subobj.optString("text"));
                    }
                    if(j==1)
                    {
                        tv_bannerText2.setText(subobj.optString("text"));
                    }
                    if(j==2)
                    {
                        tv_bannerText3.setText(subobj.optString("text"));
                    }
                }

                // The image loads asynchronously; the profile drawable shows until the download
                // arrives.
                UrlImageViewHelper.setUrlDrawable(iv_banner,banner_path, R.drawable.profile, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap bitmap, String s, boolean b) {

                        // hide the sibling view stacked over the banner once the image has loaded
                        FrameLayout flrelT = (FrameLayout) imageView.getParent();
                        // This assumes the banner's parent is a FrameLayout with at least two
                        // children. Child 1, the view stacked over the image, is hidden once
                        // loading finishes.
                        View view=flrelT.getChildAt(1);
                        view.setVisibility(View.INVISIBLE);
                    }
                });


                JSONObject sympObj= jsonObjectRes.optJSONObject("SymptomSection");

                JSONArray sympArray=sympObj.optJSONArray("SymptomCervical");

                // Only indices 0 to 4 are filled, so any entries beyond the fifth are skipped.
                for(int j=0;j<sympArray.length();j++)
                {
                    JSONObject subobj=sympArray.optJSONObject(j);

                    // optString returns an empty string when "path" is absent, and that empty
                    // string is what gets passed to the image loader.
                    final String symp_path=subobj.optString("path");

                    if(j==0)
                    {
                        tv_symptom1.setText(subobj.optString("description"));
                        UrlImageViewHelper.setUrlDrawable(iv_symptom1,symp_path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap bitmap, String s, boolean b) {

                            }
                        });
                    }
                    else if(j==1)
                    {
                        tv_symptom2.setText(subobj.optString("description"));
                        UrlImageViewHelper.setUrlDrawable(iv_symptom2,symp_path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap bitmap, String s, boolean b) {

                            }
                        });
                    }
                    else if(j==2)
                    {
                        tv_symptom3.setText(subobj.optString("description"));
                        UrlImageViewHelper.setUrlDrawable(iv_symptom3,symp_path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap bitmap, String s, boolean b) {

                            }
                        });
                    }
                    else if(j==3)
                    {
                        tv_symptom4.setText(subobj.optString("description"));
                        UrlImageViewHelper.setUrlDrawable(iv_symptom4,symp_path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap bitmap, String s, boolean b) {

                            }
                        });
                    }
                    else if(j==4)
                    {
                        tv_symptom5.setText(subobj.optString("description"));
                        UrlImageViewHelper.setUrlDrawable(iv_symptom5,symp_path, R.drawable.profile, new UrlImageViewCallback() {
                            @Override
                            public void onLoaded(ImageView imageView, Bitmap bitmap, String s, boolean b) {

                            }
                        });
                    }
                }

                JSONObject riskObj= jsonObjectRes.optJSONObject("RiskFactorSection");

                JSONArray riskArray=riskObj.optJSONArray("RiskFactor");

                // Each entry adds exactly one model and one dot, which keeps dots_factors and
                // factorArrayList the same length and in the same order.
                for(int j=0;j<riskArray.length();j++)
                {
                    JSONObject subobj = riskArray.optJSONObject(j);

                    String path=subobj.optString("path");
                    String title=subobj.optString("title");
                    String description=subobj.optString("description");

                    factorArrayList.add(new RiskFactorModel(path, title, description));

                    //display dots
                    ImageView dot = new ImageView(this);
                    // The sizes are raw pixels, not density-independent units. Each dot takes 25
                    // px plus 10 px of margin on each side, so three factors give a dot row 3 × 45
                    // = 135 px wide.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25,
                            25);
                    params.setMargins(10, 0, 10, 0);
                    dot.setLayoutParams(params);
                    dot.setScaleType(ImageView.ScaleType.FIT_XY);
                    // make first image as default
                    if (j == 0)
                        dot.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
                    else
                        dot.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                    dots_factors.add(dot);
                    ll_dots_riskfactors.addView(dot);
                }

                //adapter initialize
                viewPagerFactorsAdapter = new ViewPagerFactorsAdapter(this, factorArrayList);
                //set adapter
                pager_riskfactors.setAdapter(viewPagerFactorsAdapter);


                // The main content is revealed only when every section above has parsed without
                // throwing.
                sv_main.setVisibility(View.VISIBLE);


            } catch (Exception e) {
                // Catching Exception also covers the NullPointerException thrown when a section is
                // absent, not just JSON errors.
                e.printStackTrace();
                ToastUtil.showToastLong(getApplicationContext(), "Unable to load content");
            }

        }
    }

    /**
     * A failed request only dismisses the dialog. No message is shown, and sv_main stays as the
     * layout defines it.
     */
    @Override
    public void handleErrorMessage(Object error) {

        ProgressHUD.dismissDialog();
    }

    /**
     * Only the title view gets the custom typeface; all other text views keep their layout fonts.
     */
    public void setCustomFont() {

        Typeface typeface = FontUtil.getFontStyle(LeukaemiaActivity.this);

        tv_title.setTypeface(typeface);
    }
}
