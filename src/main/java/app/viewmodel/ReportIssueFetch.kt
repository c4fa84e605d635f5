/*
 * Submits an issue report through the ApiRepository2 singleton, emitting Loading tagged with
 * reportIssueCode and then the repository's result.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2
import zalberen.com.zalberen.network.request.reportIssue.ReportAnIssueRequest

class ReportIssueFetch(private val reportIssueCode: Int, private val request: ReportAnIssueRequest) {


    suspend fun fetch(dataScope: LiveDataScope<Result2<Any?>>) {
        dataScope.emit(Result2.Loading(reportIssueCode))
        // The same code tags both the Loading state and this call.
        val output = ApiRepository2.instance.reportAnIssue(reportIssueCode, request)
        dataScope.emit(output)
    }
}
