/*
 * Holds a mutable lab list and one adapter, built on first use of itemsLazy.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.ui.LabDetailsAdapter
import zalberen.com.zalberen.models.LabDetails

class LabListViewModel : ViewModel() {
    var labList:ArrayList<LabDetails> = ArrayList()
    val itemsLazy by lazy { LabDetailsAdapter() }
}
