package app.upload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * testName and testId have no JsonName; every field defaults to null.
 */
@Parcelize
data class Document(
    @JsonName("id") var id: String? = null,
    @JsonName("name") var name: String? = null,
    @JsonName("notes") var notes: String? = null,
    @JsonName("path") var path: String? = null,
    @JsonName("url") var url: String? = null,
    var testName: String? = null,
    var testId: String? = null

) : Parcelable
