/*
 * On any string result, resets paging, empties and notifies the repository, then reloads reports
 * from page one.
 */
package app.booktest

private class OnResultRefresh(private val fragment: LabReportTrendsFragment): (String) -> Unit {
    override fun invoke(value: String) {
        fragment.isLastPage = false
        fragment.viewModel.repository.clear()
        fragment.viewModel.repository.notifyDataSetChanged()
        fragment.loadReports(1)
    }
}
