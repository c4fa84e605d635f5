package base.service;

import android.content.Context;
import android.util.Log;

import base.util.PreferenceUtil;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FCMInstanceIdservice extends FirebaseInstanceIdService {
    private static final String TAG = "FCMIIDService";
    Context context;
    private String deviceToken;

    public FCMInstanceIdservice() {
    }

    /**
     * context is set only by this constructor, and sendRegistrationToServer stores the token
     * through it.
     */
    public FCMInstanceIdservice(Context context) {
        this.context = context;
    }

    @Override
    public void onTokenRefresh() {

        // Any failure while fetching or storing the token is logged and then ignored. The token
        // arrives asynchronously and is stored once it does.
        try {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
                deviceToken = token;
                Log.e(TAG, "Refreshed token: " + deviceToken);
                sendRegistrationToServer(deviceToken);
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /* Stores the registration token in the preferences. */
    private void sendRegistrationToServer(String token) {
        PreferenceUtil.setGcmRegId(context, token);
    }
}
