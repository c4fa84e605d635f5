package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.network.ApiManager
import app.network.Result2

/** The labs of the centre named by [centreSlug] (a LabListResponse), tagged with [requestCode]; absent filters go out empty. */
class ConfigCountBlock(
    private val centreSlug: String,
    private val requestCode: Int,
    private val dataAreaId: String?
) : suspend (LiveDataScope<Result2<Any?>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any?>>) = scope.call(requestCode) {
        ApiManager.getMasterServiceDefault().getLabList(
            "", "", "", "", centreSlug, "", null, null, null, null, 1, 20, "", "", "", dataAreaId.orEmpty()
        )
    }
}
