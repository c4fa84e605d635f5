package app.listeners2

import zalberen.com.zalberen.network.response.tests.TestListResponse
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import app.network.Result2

class HomeTestListHandler(
    val activity: HomeScreenActivity
) : Function1<Result2<*>, Unit> {
    /**
     * Only a success holding a TestListResponse with a non-empty test list reaches the screen;
     * failures and empty lists leave the list empty, so another city's tests do not stay.
     */
    override fun invoke(result: Result2<*>) {
        activity.testAdapter.clear()
        if (result is Result2.Success<*>) {
            val response = result.responseData
            if (response is TestListResponse && !response.data?.test.isNullOrEmpty()) {
                activity.apply {
                    homeViewModel.ready = true
                    // The !! cannot throw because the check above proved both values non-null.
                    testAdapter.addAll(
                        response.data!!.test!!.toList()
                    )
                }
            }
        }
    }
}
