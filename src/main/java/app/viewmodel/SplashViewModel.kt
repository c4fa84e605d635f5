/*
 * Adds no members, so all its behaviour comes from CartViewModel2.
 */
package app.viewmodel

import android.app.Application

class SplashViewModel(application: Application) : CartViewModel2(application)
