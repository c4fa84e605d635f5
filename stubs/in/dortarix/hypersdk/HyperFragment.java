// Stand-in for the payment SDK under in.dortarix (a HyperSDK, served by no public registry): hypersdk.HyperFragment, the fragment that runs a payment.
// No payment can be made through it: once started (or shown) it reports RESULT_CANCELED with a failed payload,
// and a back press reports it cancelled by the user.
package in.dortarix.hypersdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.dortarix.hypersdk.core.DortarixCallback;
import in.dortarix.hypersdk.core.DortarixServices;

import org.json.JSONException;
import org.json.JSONObject;

public class HyperFragment extends Fragment {
    private final DortarixServices dortarixServices = new DortarixServices();
    @Nullable
    private DortarixCallback callback;
    @Nullable
    private Activity activity;
    private boolean reported;

    public void setDortarixCallback(DortarixCallback callback) {
        this.callback = callback;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public DortarixServices getDortarixServices() {
        return dortarixServices;
    }

    public void start(Activity activity) {
        this.activity = activity;
        dortarixServices.start();
        report("failure");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        report("failure");
    }

    public void onBackPressed() {
        reported = false;
        report("backpressed");
    }

    private void report(String status) {
        if (reported || callback == null) return;
        reported = true;
        String requestId = getArguments() != null ? getArguments().getString("requestId", "") : "";
        try {
            JSONObject payload = new JSONObject().put("requestId", requestId).put("error", true)
                    .put("payload", new JSONObject().put("status", status));
            callback.onResult(0, Activity.RESULT_CANCELED, new Intent().putExtra("payload", payload.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
