package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.profile.update.SaveCghsVerificationDocs

/**
 * Loading is tagged with requestCode so observers can tell which request a pending save belongs to.
 */
class SaveCghsDocsAction(
    private val requestCode: Int,
    private val cghsDocs: SaveCghsVerificationDocs
) {
    /**
     * Builds the block that saves the CGHS documents.
     * Emits loading and result states to update LiveData.
     */
    suspend operator fun invoke(): suspend LiveDataScope<Any>.() -> Unit = {
        emit(Result2.Loading<Nothing>(requestCode))

        val result = ApiRepository.saveCorporateVerificationDocs(requestCode, cghsDocs)

        emit(result)
    }
}
