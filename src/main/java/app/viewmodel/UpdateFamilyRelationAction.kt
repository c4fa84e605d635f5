package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.familyconsent.UpdateFamilyRelationRequest

class UpdateFamilyRelationAction(
    private val relationId: String,
    private val updateFamilyRelationRequest: UpdateFamilyRelationRequest,
    private val requestCode: Int
) {
    /**
     * Loading carries null here rather than requestCode, so observers cannot tie it to this request;
     * the result follows unchanged.
     */
    suspend operator fun invoke(): suspend LiveDataScope<Any?>.() -> Unit = {
        emit(Result2.Loading<Nothing>(null))
        val result = ApiRepository.updateFamilyRelation(relationId, updateFamilyRelationRequest, requestCode)
        emit(result)
    }
}
