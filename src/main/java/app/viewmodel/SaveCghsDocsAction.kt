package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.profile.update.SaveCghsVerificationDocs

/**
 * Loading is tagged with profileId so observers can tell which profile a pending save belongs to.
 */
class SaveCghsDocsAction(
    private val profileId: Int,
    private val cghsDocs: SaveCghsVerificationDocs
) {
    /**
     * Builds the block that saves the CGHS documents.
     * Emits loading and result states to update LiveData.
     */
    suspend operator fun invoke(): suspend LiveDataScope<Any>.() -> Unit = {
        emit(Result2.Loading<Nothing>(profileId))

        val result = ApiRepository.saveCorporateVerificationDocs(profileId, cghsDocs)

        emit(result)
    }
}
