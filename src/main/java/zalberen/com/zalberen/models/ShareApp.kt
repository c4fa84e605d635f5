/*
 * Describes one share target app: its name, package, icon and activity, all optional.
 */
package zalberen.com.zalberen.models

import android.graphics.drawable.Drawable

data class ShareApp(

  val appName: String? = null,
  val appPackageName: String? = null,
  val appIcon: Drawable? = null,
  val activityName: String? = null
)
