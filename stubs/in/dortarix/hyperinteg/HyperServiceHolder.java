// Stand-in for the payment SDK under in.dortarix (a HyperSDK, served by no public registry): hyperinteg.HyperServiceHolder.
// No payment can be made through it: every process call is answered, on the main thread, with a failed
// "process_result" (the payment was not made), unless a test has set the result with setProcessResultForTest.
package in.dortarix.hyperinteg;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class HyperServiceHolder {
    @Nullable
    private static JSONObject testProcessResult;

    private final FragmentActivity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private HyperPaymentsCallbackAdapter callback;
    /** Initiation is the app's, once a process: a holder made later (the order review's) uses the service another screen initiated. */
    private static boolean initialised;

    public HyperServiceHolder(FragmentActivity activity) {
        this.activity = activity;
    }

    /** For tests only: the event the next process calls answer with (null: the payment fails). */
    public static synchronized void setProcessResultForTest(@Nullable JSONObject event) {
        testProcessResult = event;
    }

    public void setCallback(HyperPaymentsCallbackAdapter callback) {
        this.callback = callback;
    }

    public boolean isInitialised() {
        synchronized (HyperServiceHolder.class) {
            return initialised;
        }
    }

    public void initiate(JSONObject request) {
        synchronized (HyperServiceHolder.class) {
            initialised = true;
        }
    }

    public void process(JSONObject payload) {
        final JSONObject event;
        try {
            synchronized (HyperServiceHolder.class) {
                event = testProcessResult != null ? new JSONObject(testProcessResult.toString()) : unpaid(payload);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final HyperPaymentsCallbackAdapter target = callback;
        if (target != null) mainHandler.post(() -> target.onEvent(event, null));
    }

    private JSONObject unpaid(JSONObject payload) throws JSONException {
        JSONObject inner = new JSONObject()
                .put("status", isInitialised() ? "authorization_failed" : "not_initiated")
                .put("orderId", payload.optString("orderId", payload.optString("order_id")));
        return new JSONObject()
                .put("event", "process_result")
                .put("error", true)
                .put("errorMessage", "The payment could not be made: no payment service is available.")
                .put("payload", inner);
    }

    /** No payment screen is ever shown, so the back press is the host's. */
    public boolean onBackPressed() {
        return false;
    }
}
