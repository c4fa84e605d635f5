/*
 * Adds nothing to CartViewModel2; every member comes from that base.
 */
package app.viewmodel

import android.app.Application

class AppViewModel2 (application: Application) : CartViewModel2(application) {
}
