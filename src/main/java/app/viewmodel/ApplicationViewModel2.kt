package app.viewmodel

import android.app.Application

/**
 * Adds nothing to BaseViewModel; the Application is passed straight through.
 */
class ApplicationViewModel2(application: Application) : CartViewModel2(application)
