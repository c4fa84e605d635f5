package zalberen.com.zalberen.network.response.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * isRadiology is a nullable Boolean, so absent means neither true nor false.
 */
@Parcelize
data class TestListItem(
    @field:JsonName("is_radiology")
    val isRadiology: Boolean? = null,

    @field:JsonName("name")
    val name: String? = null,

    @field:JsonName("test_code")
    val testCode: String? = null
) : Parcelable
