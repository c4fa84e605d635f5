package app.upload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * testName and testId have no SerializedName; every field defaults to null.
 */
@Parcelize
data class Document(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("notes") var notes: String? = null,
    @SerializedName("path") var path: String? = null,
    @SerializedName("url") var url: String? = null,
    var testName: String? = null,
    var testId: String? = null

) : Parcelable
