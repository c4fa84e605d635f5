// Stand-in for the Paytm PG SDK's com.paytm.pgsdk.Log (not served by any public registry): writes to android.util.Log.
package com.paytm.pgsdk;

public final class Log {
    private Log() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
