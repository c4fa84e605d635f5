/*
 * An open CartViewModel2 subclass with no added members, so all behavior is inherited.
 */
package app.viewmodel

import android.app.Application

open class AppViewModel3(application: Application): CartViewModel2(application) {

}
