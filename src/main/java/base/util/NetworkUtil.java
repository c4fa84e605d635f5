/*
 * Asks the connectivity service for the active network and returns true only when one exists and
 * is both available and connected; no active network gives false.
 */
package base.util;

import android.content.Context;
import android.net.ConnectivityManager;

/*checks whether an active internet connection is available*/
public class NetworkUtil {

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager cm = null;
        try {
            cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }
}
