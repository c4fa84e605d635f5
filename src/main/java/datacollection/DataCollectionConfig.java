/*
 * Reads a per-tag data collection flag at construction. A value saved in the tag's
 * SharedPreferences wins, then the manifest meta-data under the same key; in every other case the
 * flag is true, including a null package manager, no matching meta-data and NameNotFoundException.
 */
package datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.callback.c_2;

public final class DataCollectionConfig {

  private static final String DEFAULT_VALUE_KEY = "firebase_data_collection_default_enabled";

  public boolean dataCollectionEnabled;

  public final c_2 publisher;

  public DataCollectionConfig(
      Context applicationContext,
      String tag,
      c_2 publisher) {

    // The context passed in is replaced by the result of x1.a_2.c_2.a before the prefs and package
    // manager are read.
    applicationContext =
        x1.a_2.c_2.a(applicationContext);

    SharedPreferences prefs =
        applicationContext.getSharedPreferences(
            "com.google.firebase.common.prefs:" + tag, 0);

    this.publisher = publisher;

    boolean enabled;

    if (prefs.contains(DEFAULT_VALUE_KEY)) {
      // The default of true is never used here, because contains was checked first.
      enabled = prefs.getBoolean(DEFAULT_VALUE_KEY, true);
    } else {
      try {
        PackageManager pm =
            applicationContext.getPackageManager();

        if (pm != null) {
          ApplicationInfo ai =
              pm.getApplicationInfo(
                  applicationContext.getPackageName(),
                  PackageManager.GET_META_DATA);

          if (ai != null
              && ai.metaData != null
              && ai.metaData.containsKey(DEFAULT_VALUE_KEY)) {

            enabled = ai.metaData.getBoolean(DEFAULT_VALUE_KEY);

          } else {
            enabled = true;
          }

        } else {
          enabled = true;
        }

      } catch (PackageManager.NameNotFoundException e) {

        enabled = true;
      }
    }

    dataCollectionEnabled = enabled;
  }
}
