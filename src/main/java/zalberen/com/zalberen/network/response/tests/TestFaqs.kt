/*
 * Holds three free-text answers about a test, read from about_test, why_test and when_test.
 */
package zalberen.com.zalberen.network.response.tests

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates writeToParcel and CREATOR from these three fields.
 */
@Parcelize
data class TestFaqs(
    @field:SerializedName("about_test")
    val aboutTest: String? = null,
    @field:SerializedName("why_test")
    val whyTest: String? = null,
    @field:SerializedName("when_test")
    val whenTest: String? = null
) : Parcelable
