/*
 * Shows one lab location's details and lets the user phone it, view its photos, rate it and post a
 * review. onCreateView applies the saved language, inflates the layout, binds views in init, and
 * asks RequestController for the detail. The controller answers through handleResponse or
 * handleErrorMessage with a flag string that picks the branch. A "location_detail" reply is parsed
 * with Gson, its coordinates go to the host activity, and setDataInView fills the text, phone
 * lists, photo strip and rating bar. Reviews go through the controller under the flag "comment",
 * while submitRating posts ratings directly with its own callbacks.
 */
package zalberen.com.zalberen.LabLocations.Ui.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;
import base.util.TouchImageView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.MySSLSocketFactory;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.security.KeyStore;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONObject;

import zalberen.com.zalberen.LabLocations.Ui.Activity.FindLabLocationActivity;
import zalberen.com.zalberen.LabLocations.Ui.Controler.RequestController;
import zalberen.com.zalberen.LabLocations.Ui.Model.LocationDetailModel;
import zalberen.com.zalberen.R;

import retrofit.RetrofitError;

/**
 * Acts as the IScreen callback target for RequestController, so each request passes this fragment
 * and a flag that handleResponse matches case-insensitively.
 */
public class FindLocationDetailFragment extends BaseFragment implements IScreen {

    private LocationDetailModel locationDetailModel;
    private TextView tvName, tvAddress, tvPhone, tvTiming, tvPayment, tvNow;
    /**
     * Location id read from the arguments in onCreateView; the same value is sent with the detail
     * request, reviews and ratings.
     */
    private String locatinoId = "";
    CardView cvPhotos;
    LinearLayout layout, lvCollectionNumber, lvPhoneParent;
    /**
     * Fallback for the rating bar: it stays 0 until a server rating parses, and a failed parse
     * leaves the last parsed value in place.
     */
    private float rating = (float) 0.00;
    HorizontalScrollView lvPhone;
    private TextView tvCollectionNumber, tvCollectionTiming, tvCollectionCharges, tvPhotoTitle;
    private RatingBar ratingBar;
    private EditText editTextComment;
    private Button btnSumitReview;
    private HorizontalScrollView horizontalScroll;
    /**
     * Target size in pixels for Picasso's resize of each photo; centerInside keeps the aspect
     * ratio inside this 400 by 400 box.
     */
    private final int IMAGE_WIDTH = 400;
    private final int IMAGE_HEIGHT = 400;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The saved language becomes the default locale and is pushed into the base context's
        // resources before inflation, so layout strings and later getString calls resolve in that
        // language. Locale.setDefault also affects String.format, so the charges figure uses that
        // locale's decimal separator.
        String language = PreferenceUtil.getLANGUAGE(getActivity());
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

        View resultLayout = inflater.inflate(R.layout.location_detail,
                container, false);
        resultLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Requires arguments carrying "location_id"; without them getArguments() is null and this
        // throws.
        locatinoId = getArguments().getString("location_id");
        init(resultLayout);
        // Offline, only a toast appears and the screen keeps its empty layout; no retry is
        // scheduled here.
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            ProgressHUD.showDialog(getActivity(), "", false);
            RequestController controller = new RequestController();
            // The "location_detail" flag comes back in handleResponse, which fills the views.
            controller.getLocationDetail1(locatinoId, this, "location_detail");

        } else {
            ToastUtil.showToastShort(getActivity(), getResources().getString(R.string.no_netwok_msg));
        }
        return resultLayout;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The host may be another activity, so the menu item is hidden only when it is a
        // FindLabLocationActivity.
        if (getActivity() instanceof FindLabLocationActivity)
            ((FindLabLocationActivity) getActivity()).hideMenuItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Lab Detail");
    }

    /**
     * Expects a parsed model with non-null location details and a non-null image array. Each
     * optional home-collection field that is an empty string hides its view instead of showing a
     * bare label.
     */
    private void setDataInView(LocationDetailModel locatinoDetailModel) {
        tvName.setText(locatinoDetailModel.getLocationDetails().getCenterName());
        tvAddress.setText(locatinoDetailModel.getLocationDetails().getCenterAddress());
        tvTiming.setText(locatinoDetailModel.getLocationDetails().getCenterTimings());
        tvPayment.setText(locatinoDetailModel.getLocationDetails().getPaymentMode());
        tvNow.setVisibility(View.GONE);
        // Contact strings are comma separated; each piece becomes its own tappable TextView in
        // lvPhoneParent through the LinearLayout overload.
        String[] phonenumber = parseContects(locatinoDetailModel.getLocationDetails().getCenterContact());
        for (int i = 0; i < phonenumber.length; i++) {
            addContectView(phonenumber[i], lvPhoneParent);
        }
        if (!locatinoDetailModel.getLocationDetails().getHCC().equalsIgnoreCase("")) {
            try {
                // For example "150" becomes the label followed by "150.00/-"; any text that does
                // not parse as a float hides the charges line instead.
                float f = Float.parseFloat(locatinoDetailModel.getLocationDetails().getHCC());

                tvCollectionCharges.setText(getString(R.string.homecollectioncharges) + (String.format("%.2f", f) + "/-"));

            } catch (Exception e) {
                tvCollectionCharges.setVisibility(View.GONE);
            }
        } else {
            tvCollectionCharges.setVisibility(View.GONE);
        }
        if (!locatinoDetailModel.getLocationDetails().getHomeCollectionNumber().equalsIgnoreCase("")) {
            tvCollectionNumber.setText(R.string.homecollectionnumber);
            String[] phone = parseContects(locatinoDetailModel.getLocationDetails().getHomeCollectionNumber());
            for (int i = 0; i < phone.length; i++) {
                // Vertical orientation stacks each home-collection number on its own row.
                lvCollectionNumber.setOrientation(LinearLayout.VERTICAL);
                addContectView(phone[i], lvCollectionNumber);
            }
        } else {
            tvCollectionNumber.setVisibility(View.GONE);
        }
        if (!locatinoDetailModel.getLocationDetails().getHomeCollectionTiming().equalsIgnoreCase("")) {
            tvCollectionTiming.setText(getString(R.string.homecollectiontiming) + locatinoDetailModel.getLocationDetails().getHomeCollectionTiming());
        } else {
            tvCollectionTiming.setVisibility(View.GONE);
        }

        // One zoomable view is built per image URL, with its index as its id; Picasso loads
        // asynchronously, so the views appear before their bitmaps arrive.
        for (int counter = 0; counter < locatinoDetailModel.getImages().length; counter++) {


            TouchImageView img = new TouchImageView(getActivity());
            img.setId(counter);
            img.setMaxZoom(4f);
            img.setPadding(5, 5, 5, 5);

            String img_url = locatinoDetailModel.getImages()[counter].getImage();
            Picasso.with(getActivity()).load(img_url)
                    .resize(IMAGE_WIDTH, IMAGE_HEIGHT).centerInside()
                    .into(img);
            img.setScaleType(ImageView.ScaleType.FIT_XY);


            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tapped view's own drawable is passed, so the enlarged dialog shows the
                    // 400-pixel resized bitmap rather than a fresh download.
                    handleClickOnImage((TouchImageView) v);

                }
            });
            layout.addView(img);


        }
        // With no images both the title and the card are hidden rather than showing an empty
        // strip.
        if (locatinoDetailModel.getImages().length == 0) {
            tvPhotoTitle.setVisibility(View.GONE);
            cvPhotos.setVisibility(View.GONE);
        }

        try {
            // A missing or non-numeric rating is logged and the field's current value is shown
            // instead.
            rating = Float.parseFloat(locatinoDetailModel.getLocationDetails().getRating());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ratingBar.setRating(rating);
        // Step size 1 limits user input to whole stars, which the listener truncates to an int,
        // e.g. 4.0 is sent as "4".
        ratingBar.setStepSize(1);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                // The fromUser check filters out the programmatic setRating above, so loading the
                // screen does not post a rating.
                if (fromUser) {
                    int rateValue = (int) rating;
                    if (NetworkUtil.checkInternetConnection(getActivity())) {
                        submitRating(getActivity(), locatinoId, rateValue + "");
                    } else {
                        ToastUtil.showToastShort(getActivity(), getResources().getString(R.string.no_netwok_msg));
                    }
                }
            }
        });

    }

    /**
     * Binds view references from the inflated layout and wires the review button; it must run
     * before setDataInView, which writes into these fields.
     */
    private void init(View view) {
        locationDetailModel = new LocationDetailModel();
        tvName = (TextView) view.findViewById(R.id.tv_Name);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvTiming = (TextView) view.findViewById(R.id.tv_timing);
        tvPayment = (TextView) view.findViewById(R.id.tv_payment);
        tvNow = (TextView) view.findViewById(R.id.tv_now);
        cvPhotos = (CardView) view.findViewById(R.id.cv_photos);
        lvPhone = (HorizontalScrollView) view.findViewById(R.id.lv_phone);
        lvPhoneParent = (LinearLayout) view.findViewById(R.id.lv_phoneParent);
        tvCollectionCharges = (TextView) view.findViewById(R.id.tv_collectionCharges);
        tvCollectionNumber = (TextView) view.findViewById(R.id.tv_collectionNumber);
        tvCollectionTiming = (TextView) view.findViewById(R.id.tv_collectionTiming);
        lvCollectionNumber = (LinearLayout) view.findViewById(R.id.lv_collectionNumber);
        layout = (LinearLayout) view.findViewById(R.id.linear);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        tvPhotoTitle = (TextView) view.findViewById(R.id.tv_photoTitle);
        editTextComment = (EditText) view.findViewById(R.id.edit_txt_Comment);

        btnSumitReview = (Button) view.findViewById(R.id.btn_submit);
        btnSumitReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length comment is rejected; text made of spaces alone is still sent.
                if (editTextComment.getText().toString().isEmpty()) {
                    ToastUtil.showToastShort(getActivity(), getResources().getString(R.string.no_comment_msg));
                } else if (NetworkUtil.checkInternetConnection(getActivity())) {
                    ProgressHUD.showDialog(getActivity(), "", false);
                    RequestController controller = new RequestController();
                    // The reply arrives in handleResponse under the "comment" flag and shows the
                    // success toast.
                    controller.submitReview(locatinoId, editTextComment.getText().toString(), FindLocationDetailFragment.this, "comment");
                } else {
                    ToastUtil.showToastShort(getActivity(), getResources().getString(R.string.no_netwok_msg));
                }
            }
        });


    }

    @Override
    public void updateTilte() {
        ((BaseActivity) getActivity()).setTitle(getString(R.string.findalab));

    }

    @Override
    public void handleResponse(String rsp, String flag) {
        // The HUD is dismissed before the detached check so it closes even when the fragment no
        // longer has an activity.
        ProgressHUD.dismissDialog();
        // Replies can arrive after the fragment is detached; returning here avoids touching views
        // and resources without an activity.
        if (getActivity() == null) return;
        if (flag.equalsIgnoreCase("location_detail")) {
            LocationDetailModel data = new Gson().fromJson(rsp,
                    LocationDetailModel.class);
            // Each coordinate falls back to 0.0 on its own when missing or unparsable, so a bad
            // latitude does not discard a good longitude.
            double lat = 0.0, lng = 0.0;
            try {
                lat = Double.parseDouble(data.getCoordinates().getLatitued());
            } catch (Exception e) {
                lat = 0.0;
                e.printStackTrace();
            }
            try {
                lng = Double.parseDouble(data.getCoordinates().getLongitude());
            } catch (Exception e) {
                lng = 0.0;
                e.printStackTrace();
            }
            ((FindLabLocationActivity) getActivity()).setLocation(lat, lng);
            setDataInView(data);
        } else if (flag.equalsIgnoreCase("comment")) {
            ToastUtil.showToastShort(getActivity(), getResources().getString(R.string.comment_success_msg));
        } else if (flag.equalsIgnoreCase("rateus")) {
            ToastUtil.showToastShort(getActivity(), getResources().getString(R.string.rating_success_msg));
        }

    }

    @Override
    public void handleErrorMessage(Object message) {
        // The controller's error object must be a RetrofitError; its string form is shown to the
        // user unchanged.
        RetrofitError error = (RetrofitError) message;
        ToastUtil.showToastLong(getActivity(), error.toString());
        ProgressHUD.dismissDialog();
    }

    /**
     * Posts a whole-star rating as a JSON body with the keys locid, Rating and IP, without going
     * through RequestController. The HUD shown first is dismissed in the success callback, in the
     * failure callback, or in the catch block when building the request throws, such as a
     * JSONException or an encoding error.
     */
    public void submitRating(final Context mContext, final String location_id, final String rating) {
        try {
            ProgressHUD.showDialog(getActivity(), "", false);
            AsyncHttpClient client = new AsyncHttpClient();
            KeyStore trustStore;
            trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            MySSLSocketFactory sf = new MySSLSocketFactory(trustStore);
            sf.setHostnameVerifier(MySSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
            JSONObject params = new JSONObject();
            params.put("locid", location_id);
            params.put("Rating", rating);
            params.put("IP", "192.168.0.1");

            // StringEntity carries the JSON text; the content type is set both on the entity and
            // in the post call.
            StringEntity se = new StringEntity(params.toString());
            se.setContentType(new BasicHeader("Content-Type", "application/json"));
            client.post(mContext, "https://www.diagnostics.example/api/publish/rateus", se, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    ProgressHUD.dismissDialog();
                    // The body bytes are decoded with the platform default charset and used only
                    // for logging.
                    String response = new String(responseBody);
                    Log.e("Rating Response success", response);
                    ToastUtil.showToastShort(getActivity(), getResources().getString(R.string.rating_success_msg));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    ProgressHUD.dismissDialog();
                    // getMessage may return null, so String.valueOf gives Log.e a non-null
                    // message.
                    String response = error.getMessage();
                    Log.e("Rating Response failed", String.valueOf(response));
                    ToastUtil.showToastLong(getActivity(), error.toString());
                }
            });
        } catch (Exception e) {
            ProgressHUD.dismissDialog();
        }
    }

    /**
     * Builds the same contact view as the LinearLayout overload but without the left margin,
     * adding it straight to a scroll view; a HorizontalScrollView accepts only one direct child,
     * so this suits a single number.
     */
    private void addContectView(String contactNo, HorizontalScrollView view) {

        TextView tvContact = new TextView(getActivity());
        // Converts 95 dp to pixels with rounding, e.g. density 1.5 gives 142.5 + 0.5, which
        // truncates to 143 px wide.
        int pix = (int) ((getActivity().getResources().getDisplayMetrics().density * 95.0f) + 0.5f);

        tvContact.setLayoutParams(new LinearLayout.LayoutParams(pix, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvContact.setText(contactNo + " ");
        // MyPhoneClickListener checks for the shared tv_phone id before dialing, so each number
        // view must carry it.
        tvContact.setId(R.id.tv_phone);
        // Only on exactly API 23 is the theme-aware getColor overload used; every other level
        // takes the single-argument form.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            tvContact.setTextColor(getActivity().getResources().getColor(R.color.dark_blue, null));
        } else {
            tvContact.setTextColor(getActivity().getResources().getColor(R.color.dark_blue));
        }
        tvContact.setOnClickListener(new MyPhoneClickListener(contactNo));
        tvContact.setEms(5);
        view.addView(tvContact);
    }

    /**
     * Adds one tappable number 95 dp wide with a 30 px left margin to the given layout; it serves
     * both the main contacts and the home-collection numbers.
     */
    private void addContectView(String contactNo, LinearLayout view) {

        TextView tvContact = new TextView(getActivity());
        int pix = (int) ((getActivity().getResources().getDisplayMetrics().density * 95.0f) + 0.5f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pix, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 30;
        tvContact.setLayoutParams(params);
        // The trailing space only pads the display; the listener keeps the untrimmed token and
        // trims it before dialing.
        tvContact.setText(contactNo + " ");
        tvContact.setId(R.id.tv_phone);
        tvContact.setTextColor(getActivity().getResources().getColor(R.color.dark_blue));
        tvContact.setOnClickListener(new MyPhoneClickListener(contactNo));
        tvContact.setEms(5);
        view.addView(tvContact);
    }

    /**
     * Splits on commas with StringTokenizer, which drops empty pieces and does not trim: "111,
     * 222,,333" yields "111", " 222" and "333". An empty string yields a zero-length array, so the
     * callers' loops add nothing.
     */
    private String[] parseContects(String string) {
        StringTokenizer st = new StringTokenizer(string, ",");
        String[] result = new String[st.countTokens()];
        int counter = 0;
        while (st.hasMoreTokens()) {
            result[counter] = st.nextToken();
            counter++;
        }
        return result;
    }

    /**
     * Wraps one trimmed number in its own vertical row with 10 px top and bottom padding and
     * appends that row to the given layout.
     */
    void addPhoneNos(String nos, LinearLayout lvCollectionNumber) {

        LinearLayout view = new LinearLayout(getActivity());
        view.setPadding(0, 10, 0, 10);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOrientation(LinearLayout.VERTICAL);

        TextView tvPhoneNos = new TextView(getActivity());

        tvPhoneNos.setText(nos.trim());
        tvPhoneNos.setId(R.id.tv_phone);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvPhoneNos
                .getLayoutParams();
        tvPhoneNos.setLayoutParams(params);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            tvPhoneNos.setTextColor(getActivity().getResources().getColor(R.color.dark_blue, null));
        } else {
            tvPhoneNos.setTextColor(getActivity().getResources().getColor(R.color.dark_blue));
        }
        tvPhoneNos.setOnClickListener(new MyPhoneClickListener(nos));
        tvPhoneNos.setEms(5);


        view.addView(tvPhoneNos);

        lvCollectionNumber.addView(view);


    }

    /**
     * Keeps the raw number given at construction. On a click from a view whose id is tv_phone, it
     * opens the dialer with that number filled in via ACTION_DIAL, which leaves placing the call
     * to the user.
     */
    public class MyPhoneClickListener implements View.OnClickListener {
        String phoneNo = "";

        public MyPhoneClickListener(String phoneNo) {
            this.phoneNo = phoneNo;
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_phone:
                    // Trimming removes the spaces parseContects leaves around tokens, e.g. " 222"
                    // becomes "tel:222".
                    String strPhoneNo = "tel:" + (phoneNo.trim()).toString();
                    Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse(strPhoneNo));
                    getActivity().startActivity(intentPhone);
                    break;
            }
        }
    }

    /**
     * Shows the tapped photo enlarged in a dialog built from single_photo, reusing the thumbnail's
     * drawable; the close mark dismisses it.
     */
    void handleClickOnImage(final TouchImageView img) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialog = inflater.inflate(R.layout.single_photo, null, true);

        final Dialog dialogimg = new Dialog(getActivity());


        dialogimg.setContentView(R.layout.single_photo);


        // setContentView inflates the dialog's own copy of the layout, so its views are looked up
        // on the dialog.
        TouchImageView imgbig = (TouchImageView) dialogimg.findViewById(R.id.imgbigss);
        imgbig.setImageDrawable(img.getDrawable());
        //Getting the reference of the close (x) mark
        ImageView close = (ImageView) dialogimg.findViewById(R.id.iv_close);


        dialogimg.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                dialogimg.dismiss();
            }
        });

    }
}
