/*
 * Default locality selection callback that ignores its argument and does nothing.
 */
package app.ui

import zalberen.com.zalberen.network.response.master.locality.LocalityItem

val NoOpLocalityCallback: (LocalityItem) -> Unit = {}
