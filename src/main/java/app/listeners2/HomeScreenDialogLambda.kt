/*
 * Opens the home confirmation dialog with a reset action whenever a non-null UI state arrives; a
 * null state is ignored.
 */
package app.listeners2

import app.viewmodel.PatientHomeViewModel
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class HomeScreenDialogLambda(
    private val activity: HomeScreenActivity
) : Function1<PatientHomeViewModel.UiState?, Unit> {

    override fun invoke(uiState: PatientHomeViewModel.UiState?) {
        if (uiState != null) {
            HomeScreenActivity.showConfirmDialog(activity, HomeResetLambda(activity), 1)
        }
    }
}
