/*
 * Pairs a report entry with the index of its header and a downloaded flag, and makes the pair
 * parcelable. The writer and Creator agree on this order: headerIndex, a presence flag, the
 * ReportDataItem if present, then the flag as an int.
 */
package zalberen.com.zalberen.models

import android.os.Parcel
import android.os.Parcelable

import zalberen.com.zalberen.network.response.report.labReport.ReportDataItem

data class LabReportItem(
    var headerIndex: Int,
    var reportItem: ReportDataItem?,
    var isReportDownloaded: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(headerIndex)
        // Presence flag before the optional report
        val item = reportItem
        if (item == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            item.writeToParcel(parcel, flags)
        }
        // Parcel has no boolean here, so true is written as 1 and false as 0. Any nonzero value
        // reads back as true.
        parcel.writeInt(if (isReportDownloaded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LabReportItem> {
        override fun createFromParcel(parcel: Parcel): LabReportItem {
            // Arguments are evaluated left to right, so an item with index 3, no report and
            // downloaded true reads as 3, flag 0 (report null, nothing more read), then 1 giving
            // true.
            return LabReportItem(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else ReportDataItem.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LabReportItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabReportItem> = Creator()
    }
}
