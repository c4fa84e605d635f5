/*
 * Parcelable, mutable row holding an icon id, label and value, each nullable and null by default.
 */
package zalberen.com.zalberen.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TestInfo(
    var testInfoIcon: Int? =null,
    var testInfoLabel: String? =null,
    var testInfoValue: String? =null
):Parcelable
