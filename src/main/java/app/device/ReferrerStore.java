/*
 * Reads the install-referrer record kept as a JSON string in the app's private preferences file
 * and pulls timestamp fields out of it. An instance supplies the raw string through
 * getReferrerDetail, and the two static parsers each take that string and extract one long field,
 * so a caller can fetch once and parse as often as needed.
 */
package app.device;

import android.content.Context;

import app.log.LogDispatcher;
import app.model.ErrorLogger;

import app.text.MessageBuilder;

import org.json.JSONObject;

public final class ReferrerStore implements DeviceFlags {
    public Context appContext;


    public ReferrerStore(Context context){
        this.appContext = context;
    }


    /**
     * Returns the stored string only when the key exists and its value is non-empty. A missing
     * key, an empty value, a null context or any exception each yields null and is logged
     * differently.
     */
    public final String getReferrerDetail() {
        String referrerDetail = null;
        if(appContext != null){
            try {
                if(appContext.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE).contains("nv_install_ref_detail")){
                    String tmp = appContext.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE)
                            .getString("nv_install_ref_detail", null);
                    if (tmp != null && !tmp.isEmpty()) {
                        referrerDetail = tmp;
                    } else {
                        LogDispatcher.log(2 , "NV-RU", "Error = Stored Referrer Data is NULL/Empty in Preference.", 2);
                    }
                }else{
                    LogDispatcher.log(2 , "NV-RU", "Error = No Referrer Data available in Preference.", 2);
                }
            }catch (Exception e) {
                LogDispatcher.logWithContext(appContext , 1 , "NV-RU", MessageBuilder.build("Error = ", e) , 0);
            }
        }else{
            LogDispatcher.log(1 , "NV-RU", "Error = Context found NULL." , 0);
        }
        return referrerDetail;
    }

    /**
     * Parses the JSON again on every call and returns 0 for null, empty or unparseable input or a
     * missing field, so 0 means no usable install time. For example, {"nv_app_install_time":12345}
     * gives 12345.
     */
    public static long getInstallTime(String storedRefDetail) {
        long nv_app_install_time = 0;
        try {
            if (storedRefDetail != null && !storedRefDetail.isEmpty()) {
                JSONObject json = new JSONObject(storedRefDetail);
                if (json.has("nv_app_install_time")) {
                    nv_app_install_time = json.getLong("nv_app_install_time");
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error = ", e, 1, "NV-RU", 0);
        }
        return nv_app_install_time;
    }

    public static long getRefClickTime(String storedRefDetail) {
        long nv_ref_click_time = 0;
        try {
            if (storedRefDetail != null && !storedRefDetail.isEmpty()) {
                JSONObject json = new JSONObject(storedRefDetail);
                if (json.has("nv_ref_click_time")) {
                    nv_ref_click_time = json.getLong("nv_ref_click_time");
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error = ", e, 1, "NV-RU", 0);
        }
        return nv_ref_click_time;
    }
}
