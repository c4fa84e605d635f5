package zalberen.com.zalberen.network.response.tests

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.meta.JsonName

/**
 * Each FAQ text may be absent on its own, so callers must handle every field being null.
 */
@Parcelize
data class TestFaqs(
    @field:JsonName("about_test")
    val aboutTest: String? = null,
    @field:JsonName("why_test")
    val whyTest: String? = null,
    @field:JsonName("when_test")
    val whenTest: String? = null
) : Parcelable
