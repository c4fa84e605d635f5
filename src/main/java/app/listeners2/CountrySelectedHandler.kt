package app.listeners2

import android.graphics.drawable.Drawable
import kotlin.Unit
import zalberen.com.zalberen.network.response.master.country.CountryItem
import zalberen.com.zalberen.ui.activities.LoginActivity

class CountrySelectedHandler(val activity: LoginActivity) :
    Function1<CountryItem?, Unit> {
    override fun invoke(country: CountryItem?) {
        // The code field is always rewritten. It is cleared when no country is given.
        activity.binding.firstDigitField.setText(country?.countryCode ?: "")
        val hasFlag = country != null && country.flagPath?.isNotEmpty() == true
        // A flag is only requested for a non-null country with a non-empty path. Load results go
        // to LoginImageLoadListener.
        if (hasFlag) {
            val requestManager = com.bumptech.glide.b_2.c(activity).g(activity)
            val request = com.bumptech.glide.k_2<Drawable>(
                requestManager.a,
                requestManager,
                Drawable::class.java,
                requestManager.b
            )
                .B(country?.flagPath)
                .v(
                    n6.i_2().g(
                        75, 50
                    )
                )
                .A(LoginImageLoadListener(activity))
            val futureTarget = n6.g_2<Drawable>()
            request.z(futureTarget, futureTarget, request, r6.e_2.b)
        }
    }
}
