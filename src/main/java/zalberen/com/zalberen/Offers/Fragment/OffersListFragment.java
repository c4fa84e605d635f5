/*
 * Shows a list of offers fetched from a remote endpoint and opens a detail screen for the one
 * tapped. On view creation it applies the stored language to the activity's resources, inflates
 * the layout and posts the stored session as JSON. Each entry of the "Offersdata" array in the
 * response becomes an OfferModel and an OfferListRow appended to layout_list, with this fragment
 * passed as the row's click listener. A row's click arrives in click(), which copies the model's
 * fields into a Bundle and hands an OfferDetailsFragment to setFragment. With no connection
 * nothing is requested and the list stays empty.
 */
package zalberen.com.zalberen.Offers.Fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import base.BaseActivity;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.Offers.Listener.OfferClickListener;
import zalberen.com.zalberen.Offers.Model.OfferModel;
import zalberen.com.zalberen.Offers.OfferListRow;
import zalberen.com.zalberen.R;

public class OffersListFragment extends BaseFragment implements OfferClickListener {

    /**
     * Container for the offer rows; initializeView assigns it before fetch_offers starts, so the
     * response handler can append to it.
     */
    LinearLayout layout_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The stored language is applied before inflating so the layout's strings resolve in that
        // locale; Locale.setDefault changes the default for the whole process, not just this
        // screen.
        String lang = PreferenceUtil.getLANGUAGE(getActivity());
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

        View view = inflater.inflate(R.layout.offers_fragment, container,
                false);
        initializeView(view);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return view;
    }

    /**
     * Casts the host to BaseActivity, so this fragment must be attached to one.
     */
    @Override
    public void updateTilte() {
        super.updateTilte();
        ((BaseActivity) getActivity()).setTitle(getResources().getString(R.string.offer_title));
    }

    public void initializeView(View view) {
        // Must run before fetch_offers, because the success callback adds rows to this container.
        layout_list = view.findViewById(R.id.layout_offerlist);

        fetch_offers();
    }


    public void fetch_offers() {
        // Without a connection the method does nothing: no dialog, no message, no rows.
        if (NetworkUtil.checkInternetConnection(getContext())) {
            try {
                // The dialog opened here is dismissed on success, on failure, and in the outer
                // catch if building the request throws.
                ProgressHUD.showDialog(getContext(), "", false);

                JSONObject object = new JSONObject();
                // The request body is a JSON object with the single key "session", read from
                // preferences.
                object.put("session", PreferenceUtil.getString(getContext(), "session"));
                StringEntity entity = null;
                entity = new StringEntity(object.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                AsyncHttpClient client = new AsyncHttpClient();
                // The post is asynchronous, so the callbacks can run after the fragment has left
                // its activity.
                client.post(getContext(), "https://www.offers-api.example/api/publish/OfferList", entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] raw) {
                        // Dismissing before the context check keeps the dialog from staying up
                        // when the fragment is already detached.
                        ProgressHUD.dismissDialog();
                        // getContext returns null once the fragment is detached, and returning
                        // then avoids building rows or toasts with no context.
                        if (getContext() == null) {
                            return;
                        }
                        String response = new String(raw);
                        Log.e("offers_response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Throws if "Offersdata" is absent or not an array; the catch below
                            // turns that into the toast.
                            JSONArray jsonArray = jsonObject.getJSONArray("Offersdata");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // A fresh list for each offer, filled with the "Oterm" string of
                                // every entry in its "OfferTerms" array.
                                ArrayList<String> terms = new ArrayList<>();
                                JSONObject object = jsonArray.getJSONObject(i);
                                JSONArray array = object.getJSONArray("OfferTerms");
                                for (int k = 0; k < array.length(); k++) {
                                    JSONObject obj = array.getJSONObject(k);
                                    terms.add(obj.getString("Oterm"));
                                }
                                String terms_flag;
                                // For example, two terms give "1" and an empty "OfferTerms" array
                                // gives "0".
                                if (terms.size() > 0) {
                                    terms_flag = "1";
                                } else {
                                    terms_flag = "0";
                                }

                                // getString throws when a key is missing, which stops the loop at
                                // that offer; rows already added stay on screen and the toast is
                                // shown.
                                String OfferId = object.getString("OfferId");
                                String OfferName = object.getString("OfferName");
                                String OfferCode = object.getString("OfferCode");
                                String OfferImage = object.getString("OfferImage");
                                String OfferLandingPageURL = object.getString("OfferLandingPageURL");
                                String OfferLandingScreenDeeplink = object.getString("OfferLandingScreenDeeplink");
                                String stateId = object.getString("stateId");
                                String cityId = object.getString("cityId");
                                String locationId = object.getString("locationId");
                                String testId = object.getString("testId");
                                String ButtonText = object.getString("ButtonText");
                                String AppScreenID = object.getString("AppScreenID");
                                OfferModel model = new OfferModel(terms, terms_flag, OfferName, OfferId, OfferCode, OfferImage, OfferLandingPageURL, OfferLandingScreenDeeplink, stateId, cityId, locationId, testId, ButtonText, AppScreenID);
                                // Passing this fragment as the listener is what routes a tap on
                                // the row to click().
                                OfferListRow row = new OfferListRow(getContext());
                                row.setDataToLebReport(model, OffersListFragment.this);
                                layout_list.addView(row);
                            }

                        } catch (Exception e) {
                            // Any parsing error is logged and reported with the same short toast.
                            Log.e("error", e.toString());
                            Toast.makeText(getContext(), "Internal Server Error", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                        // A failed request is only logged; the list stays empty and the user sees
                        // no message.
                        Log.e("error", String.valueOf(error));
                        ProgressHUD.dismissDialog();
                    }
                });

            } catch (Exception e) {
                // Reached when building the JSON body or the entity throws; no request is sent.
                ProgressHUD.dismissDialog();
            }
        }

    }

    /**
     * Copies the model into the arguments read by the detail screen; the "url" key carries the
     * offer image, and the offer id, landing page URL and deeplink are not passed.
     */
    @Override
    public void click(OfferModel model) {

        Bundle bundle = new Bundle();
        bundle.putString("header", model.getOfferName());
        bundle.putString("code", model.getOfferCode());
        bundle.putStringArrayList("terms", model.getOfferTerms());
        bundle.putString("terms_flag", model.getTerms_flag());
        bundle.putString("url", model.getOfferImage());
        bundle.putString("buttontext", model.getButtonText());
        bundle.putString("stateid", model.getStateId());
        bundle.putString("cityid", model.getCityId());
        bundle.putString("locid", model.getLocationId());
        bundle.putString("testid", model.getTestId());
        bundle.putString("appscreenname", model.getAppScreenID());

        // The detail fragment gets its data only through these arguments, and is handed to
        // setFragment under the tag "offer".
        OfferDetailsFragment fragment = new OfferDetailsFragment();
        fragment.setArguments(bundle);
        setFragment(fragment, "offer");

    }
}
