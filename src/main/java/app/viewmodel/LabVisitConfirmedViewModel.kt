/*
 * Keeps the chosen id and a TestInfoAdapter2 that is built only on first use.
 */
package app.viewmodel

import android.app.Application
import app.ui.TestInfoAdapter2

class LabVisitConfirmedViewModel(application: Application):AppViewModel3(application)
{

    var selectedId:Int? = null
    val repository:Lazy<TestInfoAdapter2> = lazy{ TestInfoAdapter2() }

}
