/*
 * Adds nothing to CartViewModel2 and only passes the Application to its constructor.
 */
package app.viewmodel

import android.app.Application

class SimpleAppViewModel(application: Application) : CartViewModel2(application)
