/*
 * Describes one lab or collection centre as Gson reads it from the API, and carries it between
 * screens as a Parcelable with extra screen state (selection, expansion, date, loaded slots). The
 * body adds computed properties for display: slots split into morning, afternoon and evening,
 * today's opening hours and whether the centre is still open, a facilities line, and city and
 * state taken from either pair of JSON keys. Two checks decide whether a given patient may book
 * here. Only constructor properties are parcelled, so the body's vars and getters are rebuilt or
 * reset on the receiving side.
 */
package zalberen.com.zalberen.network.response.lab

import android.os.Parcelable

import app.helpers.DateTimeUtils
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.slot.SlotsItem

import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Every field has a default, so a missing JSON key leaves that default in place. The last six
 * constructor properties are set by the app, not by the named JSON keys, and `date` starts as
 * whatever `DateTimeUtils.getCurrentDate()` returns when the object is built.
 */
@Parcelize
data class LabItem(
    @SerializedName("lab_code")
    val labCode: String? = null,

    @SerializedName("centre_email")
    val centreEmail: String? = null,

    @SerializedName("pincode")
    val pincode: String? = null,

    @SerializedName("website")
    val website: String? = null,

    @SerializedName("distance")
    val distance: Double? = null,

    @SerializedName("warehouse_code")
    val warehouseCode: String? = null,

    @SerializedName("centre_name")
    val centreName: String? = null,

    @SerializedName("latitude")
    val latitude: String? = null,

    @SerializedName("radiology_tests")
    val radiologyTests: String? = null,

    @SerializedName("rating")
    val rating: String? = null,

    @SerializedName("centre_city")
    val centreCity: String? = null,

    @SerializedName("centre_state")
    val centreState: String? = null,

    @SerializedName("invoice_code")
    val invoiceCode: String? = null,

    @SerializedName("centre_images")
    val centreImages: String? = null,

    @SerializedName("centre_address")
    val centreAddress: String? = null,

    @SerializedName("timings")
    val timings: List<TimingsItem?>? = null,

    @SerializedName("phone_number")
    val phoneNumber: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("pathology_tests")
    val pathologyTests: String? = null,

    @SerializedName("facilities")
    val facilities: FacilitiesItem? = null,

    @SerializedName("longitude")
    val longitude: String? = null,

    @SerializedName("reviews_count")
    val reviewsCount: Int? = null,

    @SerializedName("near_by_landmark")
    val nearByLandMark: String? = null,

    @SerializedName("district")
    val district: String? = null,

    @SerializedName("centre_slug")
    val centerSlug: String? = null,

    @SerializedName("is_home_collection")
    val isHomeCollection: Int? = null,

    @SerializedName("centre_type_image")
    val centerTypeImage: String? = null,

    @SerializedName("company_owned_image")
    val centerOwnedImage: String? = null,

    @SerializedName("front_image1")
    val frontImage1: String? = null,

    @SerializedName("front_image2")
    val frontImage2: String? = null,

    @SerializedName("reception_image1")
    val receptionImage1: String? = null,

    @SerializedName("reception_image2")
    val receptionImage2: String? = null,

    @SerializedName("washroom_image1")
    val washroomImage1: String? = null,

    @SerializedName("washroom_image2")
    val washroomImage2: String? = null,

    @SerializedName("center_images_base_url")
    val centreBaseImageUrl: String? = null,

    @SerializedName("is_radiology")
    val isRadiology: Int? = null,

    @SerializedName("centre_type")
    val centreType: String? = null,

    @SerializedName("payment_mode")
    val paymentMode: String? = null,

    @SerializedName("is_qms_enabled")
    val isQmsEnabled: Boolean = false,

    @SerializedName("lab_code_walkin")
    val labCodeWalkin: String? = null,

    @SerializedName("warehouse_code_walkin")
    val wareHouseCodeWalkin: String? = null,

    @SerializedName("is_lab_orders_enabled")
    val isLabOrdersEnabled: Boolean? = null,

    @SerializedName("lab_name")
    val labName: String? = null,

    @SerializedName("lab_address")
    val labAddress: String? = null,

    @SerializedName("center_contact")
    val centreContact: String? = null,

    @SerializedName("center_state")
    val state: String? = null,

    @SerializedName("center_city")
    val city: String? = null,

    @SerializedName("allowed_patient_type")
    var allowedPatientType: List<Int>? = null,

    @SerializedName("is_custgroup_10_allowed")
    val isCutGroup10Allowed: Int? = 1, //allowed to book for cutgroup 10 patients

    @SerializedName("is_custgroup_20_allowed")
    val isCutGroup20Allowed: Int? = 1, //allowed to book for cutgroup 20 patients

    /** The lab's orders, one line each; the row's slot button lists them. */
    @SerializedName("orders")
    val orders: List<String>? = null,

    var isSelected: Boolean = false,

    var isExpanded: Boolean = false,

    var getSlots: Boolean = false,

    var date: String = DateTimeUtils.getCurrentDate(),
    //slots data
    var slots: List<SlotsItem>? = null,
    var filteredSlots: List<SlotsItem>? = null
) : Parcelable {

    /** Whether the user has picked which of the lab's orders to take up, and the pick (screen state). */
    @IgnoredOnParcel
    var isLabOrderSelected: Boolean? = null
    // Both order-selection vars sit outside the constructor and are skipped by Parcelize, so after
    // a round trip through a Bundle they come back null.
    @IgnoredOnParcel
    var selectedLabOrder: app.ui.OrderSelectionOption? = null

    // Only the text before the first ':' is read as the hour, so "09:30" gives 9 and lands here
    // (hours 5 up to 11). A null time counts as 0 and falls in no bucket.
    @IgnoredOnParcel
    val morningSlots: List<SlotsItem>?
        get() {
            return slots?.filter {
                (it.time?.split(":")?.firstOrNull()?.toFloat() ?: 0f).let {
                    // The ranges leave out hours 0–4 and 21–23, so slots at those times appear in
                    // none of the three lists.
                    it >= 5 && it < 12
                }
            }?.sortedBy { it.time }
        }

    // Covers hours 12 to 15. For example "15:45" has hour 15 and is kept, while "16:00" goes to
    // the evening list.
    @IgnoredOnParcel
    val afterNoonSlots: List<SlotsItem>?
        get() {
            return slots?.filter {
                (it.time?.split(":")?.firstOrNull()?.toFloat() ?: 0f).let {
                    it >= 12 && it < 16
                }
            }?.sortedBy { it.time }
        }

    // The upper bound is inclusive, so a "20:30" slot (hour 20) counts as evening.
    @IgnoredOnParcel
    val eveningSlots: List<SlotsItem>?
        get() {
            return slots?.filter {
                (it.time?.split(":")?.firstOrNull()?.toFloat() ?: 0f).let {
                    (it >= 16 && it <= 20)
                }
            }?.sortedBy { it.time }
        }

    // Returns the first entry in `timings` whose day matches today's weekday name, formatted as
    // "opening - closing".
    @IgnoredOnParcel
    val currentDayTiming: String
        get() {
            val calendar = Calendar.getInstance()
            // `weekdays` is indexed by the `Calendar.DAY_OF_WEEK` values 1–7 and holds names in
            // the default locale. The `day` field must use those names, ignoring case, for any
            // entry to match.
            val weekDays by lazy { DateFormatSymbols().weekdays }
            val currentDay = weekDays[calendar.get(Calendar.DAY_OF_WEEK)]
            timings.orEmpty().forEach {
                if (it != null && it.day.equals(currentDay, true)) {
                    return "${it.operation?.openingTime} - ${it.operation?.closingTime}"
                }
            }
            // Having no timings, or none for today, gives an empty string.
            return ""
        }

    /*First: whether the current time is before today's closing time.
    * Second: true when there is no timing for today.
    */
    @IgnoredOnParcel
    val isOpen: Pair<Boolean, Boolean>
        get() {
            // Only the closing time is consulted; an opening time later than now still reports
            // open.
            val now = Calendar.getInstance()
            val weekDays by lazy { DateFormatSymbols().weekdays }
            val currentDay = weekDays[now.get(Calendar.DAY_OF_WEEK)]
            timings.orEmpty().forEach {
                if (it != null && it.day.equals(currentDay, true)) {
                    val calendar = Calendar.getInstance()
                    val closingTiming = Calendar.getInstance()
                    var closingHour = 0
                    var closingMin = 0
                    (
                        if (it.operation?.closingTime != null && it.operation?.closingTime!!.contains(
                                ":"
                            )) {
                            // ':' is checked before '.', so "18:30" and "18.30" both split into
                            // hour 18 and minute 30.
                            it.operation?.closingTime!!.split(":")
                        } else if (it.operation?.closingTime != null && it.operation?.closingTime!!.contains(
                                "."
                            )) {
                            it.operation?.closingTime!!.split(".")
                        } else {
                            // A closing time that is null or has neither separator yields hour 0,
                            // minute 0. Midnight today is never after now, so the first value is
                            // false.
                            emptyList<String>()
                        }
                        ).also { times ->
                        closingHour = (times.firstOrNull()?.toIntOrNull() ?: 0)
                        // Only the hour and minute are replaced; the date and seconds stay those
                        // of the current moment, so the comparison is against today's closing
                        // time.
                        closingTiming.set(Calendar.HOUR_OF_DAY, closingHour)
                        // The minute comes from the last piece, so "18" with no separator never
                        // reaches here, while "18:30" sets 30.
                        closingMin = (times.lastOrNull()?.toIntOrNull() ?: 0)
                        closingTiming.set(Calendar.MINUTE, closingMin)
                    }
                    // Example: at 17:10 with a closing time of "18:30", the result is (true,
                    // false).
                    return calendar.before(closingTiming) to false
                }
            }
            // No entry for today gives (false, true), so callers can tell "closed" apart from "no
            // hours listed".
            return false to true
        }

    @IgnoredOnParcel
    val facilitiesString: String
        get() {
            // Each facility appends ", Name". A blank or missing seating capacity therefore leaves
            // a leading comma, which the last line strips.
            val builder = StringBuilder()
            facilities?.seatingCapacity?.let {
                if (it.trim().isNotEmpty()) {
                    builder.append("Seating Capacity: ${it}")
                }
            }
            // `?:` binds tighter than `>`, so a null facilities object or a null field counts as 0
            // and adds nothing.
            if (facilities?.isLiftAvailable ?: 0 > 0) builder.append(", Lift Available")
            if (facilities?.isFemaleTechnician ?: 0 > 0) builder.append(", Female Technician")
            if (facilities?.ambulanceServices ?: 0 > 0) builder.append(", Ambulance")
            if (facilities?.isRampForDiffAble ?: 0 > 0) builder.append(", Ramp")
            if (facilities?.isPowerBackup ?: 0 > 0) builder.append(", Power Backup")
            if (facilities?.isNewBornTechnician ?: 0 > 0) builder.append(", New born Technician")
            if (facilities?.isWashRoomAvailable ?: 0 > 0) builder.append(", Wash Room")
            // Example: no seating capacity, with lift and ramp flagged, builds ", Lift Available,
            // Ramp", and this returns "Lift Available, Ramp".
            return builder.toString().removePrefix(",").trim()
        }

    // Prefers the "centre_city" key and falls back to "center_city". `labState` applies the same
    // order to the two state keys.
    @IgnoredOnParcel
    val labCity: String?
        get() = centreCity ?: city

    @IgnoredOnParcel
    val labState: String?
        get() = centreState ?: state

    @IgnoredOnParcel
    val isRadiologyAllowed: Boolean
        get() {
            // Only exactly 1 allows radiology; null and any other number give false.
            return (isRadiology ?: 0) == 1
        }

    /*For patients of type 2, checks whether the lab allows booking for their customer group*/
    fun isCustGroupAllowedToBook(patientItem: PatientItem?): Boolean {
        // A null patient, a type other than 2, or a customer group other than 10 or 20 all fall
        // through to true.
        if (patientItem != null) {
            if (patientItem.patientType == 2) {
                val custgroup = patientItem.patientTypeInfo?.custGroup
                if (custgroup == 10) {
                    // Only an explicit 0 blocks booking. The default of 1 and a JSON null both
                    // allow it, since null != 0.
                    return isCutGroup10Allowed != 0
                } else if (custgroup == 20) {
                    return isCutGroup20Allowed != 0
                }
            }
        }
        return true
    }

    // A lab with no `allowed_patient_type` list refuses every patient type. Otherwise the given
    // type must appear in the list.
    fun isPatientTypeAllowed(patientType: Int?): Boolean {
        return allowedPatientType?.contains(patientType) ?: false
    }
}
