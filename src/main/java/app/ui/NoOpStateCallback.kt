/*
 * Default state selection callback that ignores the state it receives.
 */
package app.ui

import zalberen.com.zalberen.database.master.StateEntity

val NoOpStateCallback: (StateEntity) -> Unit = {}
