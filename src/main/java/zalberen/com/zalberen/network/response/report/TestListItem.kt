/*
 * Describes one test by name and test code, with a flag for radiology; Gson fills the fields, any
 * missing key stays null, and the class can be parcelled.
 */
package zalberen.com.zalberen.network.response.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class TestListItem(
    @field:SerializedName("is_radiology")
    val isRadiology: Boolean? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("test_code")
    val testCode: String? = null
) : Parcelable
