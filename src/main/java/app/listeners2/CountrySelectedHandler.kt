/*
 * Reacts to a country choice on the login screen by writing its country code into the first digit
 * field, or an empty string for null, and starting a flag load only when the flag path is
 * non-empty.
 */
package app.listeners2

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import zalberen.com.zalberen.network.response.master.country.CountryItem
import zalberen.com.zalberen.ui.activities.LoginActivity

class CountrySelectedHandler(val activity: LoginActivity) :
    Function1<CountryItem?, Unit> {
    override fun invoke(country: CountryItem?) {
        activity.binding.firstDigitField.setText(country?.countryCode ?: "")
        val hasFlag = country != null && country.flagPath?.isNotEmpty() == true
        if (hasFlag) {
            // The flag is fetched at 75 x 50 in the background; LoginImageLoadListener applies it.
            Glide.with(activity)
                .load(country?.flagPath)
                .apply(RequestOptions().override(75, 50))
                .listener(LoginImageLoadListener(activity))
                .submit()
        }
    }
}
