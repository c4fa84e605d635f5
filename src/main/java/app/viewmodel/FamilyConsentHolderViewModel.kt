package app.viewmodel

import androidx.lifecycle.ViewModel
import app.ui.LabAdapter

class FamilyConsentHolderViewModel : ViewModel() {
    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var repository: LabAdapter
}
