/*
 * Adds no members of its own to CartViewModel2 and only passes the application to its constructor.
 */
package app.viewmodel

import android.app.Application

class ApplicationViewModel(application: Application) : CartViewModel2(application)
