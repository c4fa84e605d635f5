/*
 * A final CartViewModel2 subclass with no added members, so all behavior is inherited.
 */
package app.viewmodel

import android.app.Application

class SimpleViewModel(application: Application): CartViewModel2(application)
{
}
