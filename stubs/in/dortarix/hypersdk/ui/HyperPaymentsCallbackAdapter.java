// Stand-in for the payment SDK under in.dortarix (a HyperSDK, served by no public registry): hypersdk.ui.HyperPaymentsCallbackAdapter.
package in.dortarix.hypersdk.ui;

import androidx.annotation.Nullable;

import in.dortarix.hypersdk.data.DortarixResponseHandler;

import org.json.JSONObject;

public abstract class HyperPaymentsCallbackAdapter {
    public abstract void onEvent(JSONObject data, @Nullable DortarixResponseHandler handler);
}
