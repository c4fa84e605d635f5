/*
 * Bundles the parameter list, test list and a mode string into one Parcelable; all three are
 * mutable and default to empty lists and "newOrder".
 */
package zalberen.com.zalberen.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.tests.ParametersItem

/**
 * Parcelize generates the parcel code, so each property type must be one it can write.
 */
@Parcelize
data class OtherParamsData(
        var parametersList:ArrayList<ParametersItem> = ArrayList(),
        var testList:List<TestInfoItem> = ArrayList(),
        var currentMode:String="newOrder"
) : Parcelable
