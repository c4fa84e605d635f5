/*
 * Reads the stored corporate_profile_relation_limit config rows from PatientDatabase and sets them
 * as the home view model's configs value.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.configLoadBlock(homeViewModel: PatientHomeViewModel) {
    homeViewModel.configs.value =
        zalberen.com.zalberen.database.PatientDatabase.getInstance(homeViewModel.getApplication())
            .configDAO().getConfigListForType("corporate_profile_relation_limit")

}
