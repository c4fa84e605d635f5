/*
 * Posts a Loading state, then the repository's page of family members, to membersResult.
 */
package app.actions

import app.api.ApiRepository
import app.network.Result2

class MembersLoadCoroutine(private val viewModel: FamilyConsentViewModel, private val page: Int) {
     suspend fun load() {
        viewModel.membersResult.postValue(Result2.Loading<Nothing>(null))
        viewModel.membersResult.postValue(ApiRepository.getFamilyMembers(page))
    }
}
