package app.signup

import app.ui.fragments.CorporateSearchFragment
import zalberen.com.zalberen.network.response.corporate.CorporateItem

class CorporateItemLambda(
    private val fragment: BoardingSignupFragment,
    searchFragment: CorporateSearchFragment
) : (CorporateItem) -> Unit {

    override fun invoke(it: CorporateItem) {
        // The corporate handler is read here before it has ever been assigned.
        throw UninitializedPropertyAccessException("lateinit property mCorporateHandler has not been initialized")
    }
}
