/*
 * Process-wide cache of family offers and wellness items for one city, filled by loadOffers on an
 * IO coroutine and read by the lookup and dialog helpers. Loading progress and outcome are
 * published through offerState, and the first load, with no city, starts when the object is first
 * accessed.
 */
package app.download.callback

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.api.TestRepository
import app.network.Result2
import app.ui.fragments.FamilyPopupFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zalberen.com.zalberen.network.response.offer.FamilyOfferAndWellnessListResponse
import zalberen.com.zalberen.network.response.offer.FamilyOfferItem
import zalberen.com.zalberen.network.response.offer.TestCityWellnessItem

object OfferCache {
    var familyOffers: List<FamilyOfferItem?>? = null
    var testCityWellness: List<TestCityWellnessItem?>? = null
    /**
     * -1 means no city is cached; loads with a null city leave it at -1.
     */
    var cachedId: Int = -1
    private var latestRequest = 0
    val offerState: MutableLiveData<Result2<Any?>> = MutableLiveData()

    init {
        loadOffers(null)
    }

    /**
     * Returns -1 when the list is missing or no item matches.
     */
    fun findDiscountAllowed(wellnessItemId: String?): Int {
        return testCityWellness?.firstOrNull { (it?.wellnessItemId == wellnessItemId) }?.isDiscountAllowed
            ?: -1
    }

    fun findFamilyOffer(reportId: String?): Pair<Boolean, FamilyOfferItem?> {
        if (reportId == null) return false to null
        val item = familyOffers?.firstOrNull { (it?.itemId == reportId) }
        return if (item != null) true to item else false to null
    }

    fun loadOffers(cityId: Int?) {
        // Fetches unless the requested city is already cached: with cachedId 5, cityId 5 is
        // skipped, while 7 or null always fetches.
        if (cachedId == -1 || cityId == null || cachedId != cityId) {
            val request = synchronized(this) { ++latestRequest }
            CoroutineScope(Dispatchers.IO).launch {
                offerState.postValue(Result2.Loading(null))
                val result = TestRepository.fetchFamilyOffers(cityId, 2017)
                when (result) {
                    is Result2.Success<*> -> {
                        val response = result.responseData as FamilyOfferAndWellnessListResponse?
                        synchronized(this@OfferCache) {
                            // Only the newest request may store data: if requests 3 and 4 overlap
                            // and 3 finishes last, its data is dropped. The lock is
                            // this@OfferCache because inside launch plain this is the coroutine
                            // scope.
                            if (request == latestRequest && response != null && response.status == 200) {
                                familyOffers = response.data?.familyOffer
                                testCityWellness = response.data?.testCityWellness
                                // mark cache
                                cachedId = cityId ?: -1
                            }
                        }
                        // Posted for every successful fetch, even when the data was not stored.
                        offerState.postValue(Result2.Success(0))
                    }
                    is Result2.Error -> offerState.postValue(Result2.Error<Any?>(result.msg, result.requestCode, null))
                    else -> {}
                }
            }
        }
    }

    fun showCouponDialog(fm: FragmentManager?, reportId: String?) {
        val item = findFamilyOffer(reportId)
        // Nothing is shown when no offer matches or no FragmentManager is given.
        if (item.first && fm != null) {
            val f = FamilyPopupFragment()
            f.familyName = item.second?.couponCode
            f.discountPercent = item.second?.couponPercentage
            f.show(fm, FamilyPopupFragment::class.java.simpleName)
        }
    }
}
