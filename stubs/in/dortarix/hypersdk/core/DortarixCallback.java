// Stand-in for the payment SDK under in.dortarix (a HyperSDK, served by no public registry): hypersdk.core.DortarixCallback.
package in.dortarix.hypersdk.core;

import android.content.Intent;

public interface DortarixCallback {
    void onResult(int requestCode, int resultCode, Intent data);
}
