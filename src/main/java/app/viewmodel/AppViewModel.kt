package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Declares no members; all behaviour comes from the ViewModel base class.
 */
class AppViewModel : ViewModel()
