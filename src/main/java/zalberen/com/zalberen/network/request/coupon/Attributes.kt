/*
 * Carries the coupon request fields (city, order amount, lab and warehouse codes, patient, visit,
 * child and bank-offer flags, and the test list) as a Gson JSON body and as an Android Parcelable.
 * A parcel stores no field names, so writeToParcel and the Parcel constructor must handle the
 * fields in the same order. Nullable numbers and booleans are each preceded by an int presence
 * flag, booleans are sent as 1 or 0, and strings rely on Parcel's own null handling. The test list
 * nests TestListItem parcels, so that class's write and read must match as well.
 */
package zalberen.com.zalberen.network.request.coupon

import android.os.Parcel
import android.os.Parcelable

import zalberen.com.zalberen.network.request.coupon.add.TestListItem

import com.google.gson.annotations.SerializedName

data class Attributes(
    @SerializedName("city_id")
    val cityId: Int? = null,
    @SerializedName("order_amount")
    val orderAmount: Float? = null,
    @SerializedName("lab_code")
    val labCode: String? = null,
    @SerializedName("warehouse_code")
    val wareHouseCode: String? = null,
    @SerializedName("patient_id")
    val patientId: String? = null,
    @SerializedName("is_lab_visit")
    val isLabVisit: Boolean? = null,
    @SerializedName("test_list")
    val testList: List<TestListItem?>? = null,
    @SerializedName("is_child")
    val isChild: Boolean? = null,
    @SerializedName("is_bank_offer")
    var isBankOffer: Boolean? = null,
) : Parcelable {
    // Every nullable value in the parcel is preceded by a presence flag (0 = null, 1 = present).
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { cityIdFlag ->
            if (cityIdFlag == 0) null else parcel.readInt()
        },
        parcel.readInt().let { orderAmountFlag ->
            if (orderAmountFlag == 0) null else parcel.readFloat()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { isLabVisitFlag ->
            if (isLabVisitFlag == 0) null else parcel.readInt() != 0
        },
        parcel.readInt().let { testListFlag ->
            if (testListFlag == 0) {
                null
            } else {
                // The element count comes just before the items; a count of 0 gives an empty list,
                // not null.
                val count = parcel.readInt()
                mutableListOf<TestListItem?>().apply {
                    for (index in 0 until count) {
                        // Each element has its own presence flag, so a list like [item, null]
                        // keeps its null in the same position.
                        add(parcel.readInt().let { isNotNullFlag ->
                            if (isNotNullFlag == 0) null else {
                                // Reads the nested item's fields from the current position, which
                                // only works if TestListItem writes exactly what its CREATOR
                                // reads.
                                TestListItem.CREATOR.createFromParcel(parcel)
                            }
                        })
                    }
                }
            }
        },
        parcel.readInt().let { isChildFlag ->
            if (isChildFlag == 0) null else parcel.readInt() != 0
        },
        parcel.readInt().let { isBankOfferFlag ->
            if (isBankOfferFlag == 0) null else parcel.readInt() != 0
        }) {
    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them. Adding, removing or
     * reordering a field here without the same change there shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Example: a cityId of 12 writes 1 then 12, while null writes only 0, so the reader
            // skips the value.
            cityId.let { safeCityId ->
                if (safeCityId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(safeCityId)
                }
            }
            orderAmount.let { safeOrderAmount ->
                if (safeOrderAmount == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeFloat(safeOrderAmount)
                }
            }
            // writeString handles null itself, so these three strings need no extra flag, which
            // matches the plain readString calls in the constructor.
            writeString(labCode)
            writeString(wareHouseCode)
            writeString(patientId)
            isLabVisit.let { safeIsLabVisit ->
                if (safeIsLabVisit == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (safeIsLabVisit) 1 else 0)
                }
            }
            // Example: the list [a, null] writes 1, 2, 1, then a's fields, then 0.
            testList.let { safeTestList ->
                if (safeTestList == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(safeTestList.size)
                    safeTestList.forEach { safeElement ->
                        safeElement.let { safeItem ->
                            if (safeItem == null) {
                                writeInt(0)
                            } else {
                                writeInt(1)
                                // The same flags are passed on unchanged to the nested item.
                                safeItem.writeToParcel(dest, flags)
                            }
                        }
                    }
                }
            }
            isChild.let { safeIsChild ->
                if (safeIsChild == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (safeIsChild) 1 else 0)
                }
            }

            isBankOffer.let { safeIsBankOffer ->
                if (safeIsBankOffer == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (safeIsBankOffer) 1 else 0)
                }
            }
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR as the Parcelable contract requires; CouponListRequest also reads a nested
     * Attributes through it.
     */
    companion object CREATOR : Parcelable.Creator<Attributes> {
        override fun createFromParcel(parcel: Parcel): Attributes {
            return Attributes(parcel)
        }

        override fun newArray(size: Int): Array<Attributes?> {
            return arrayOfNulls(size)
        }
    }
}
