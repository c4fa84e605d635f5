/*
 * Backs the order review screen on top of the cart view model, turning navigation arguments into a
 * list of review sections. populateFromBundle sets up a new order from the sections passed in its
 * arguments. populateFromOrder sets up a read-only review of a child order and reads its slot,
 * address, lab and order type from orderItem, so orderItem must be assigned before that call. Both
 * methods append to the shared reviewItems list and hand the adapter a copy sorted by each
 * section's order value, so screen position comes from that value and not from the order of the
 * add calls. Companion helpers convert order data into screen models and detect TB-flagged tests.
 */
package app.viewmodel

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.liveData
import app.helpers.DateTimeUtils
import app.ui.ReviewOrderAdapter
import app.upload.UploadDocumentData
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.data.BillInfo
import zalberen.com.zalberen.data.OtherParamsData
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.request.discount.DiscountInfo
import zalberen.com.zalberen.network.response.address.Address
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.order.create.Data
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.network.response.order.summary.OrderTestItem
import zalberen.com.zalberen.network.response.order.update.CouponInfo
import zalberen.com.zalberen.network.response.order.update.SlotInfo
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.request.wallet.WalletEligibilityRequest
import androidx.lifecycle.LiveData
import app.network.Result2
import zalberen.com.zalberen.questions.network.ASCVDData
import zalberen.com.zalberen.questions.network.ASCVDResultItem

class ReviewOrderViewModel(application: Application): CartViewModel2(application) {
    var labCode: String?= null
    var orderId: String ?= null
    var warehouseCode: String ?= null
    var orderSummary: OrderSummaryResponse?= null
    var parentOrderId: String ?= null
    var creditCustomer: Boolean = false

    /**
     * With null args nothing is added, but the adapter still receives reviewItems (possibly
     * empty), because the submit sits outside the let block.
     */
    fun populateFromBundle(args: Bundle?) {
        args?.let {
            orderId = it.getString("order_id")
            patient = it.getParcelable("familyMember")
            val createOrderResponse = it.getParcelable<Data>("createOrderResponse")
            creditCustomer = createOrderResponse?.isCreditCustomer ?: false
            slotType = it.getString("slotType")
            slotPatientType = it.getInt("slotPatientType")
            // isChildOrder is read here, so it must be set before this call; left false,
            // newOrderType is used, and a missing key in either case falls back to homeCol.
            orderType = if (isChildOrder) {
                it.getString("childOrderType") ?: "homeCol"
            } else {
                it.getString("newOrderType") ?: "homeCol"
            }

            val parentOrderItem = it.getParcelable<OrderItem>("parentOrderItem")
            // Prefers the item's own parentOrderId and falls back to its id; for example, a
            // parentOrderId of null and an id of A gives A, and a missing item gives null.
            parentOrderId = parentOrderItem?.parentOrderId ?: parentOrderItem?.id
            isNewOrder = true

            // Coupon, bill and tests sections are always added with fresh empty models, whatever
            // the args contain.
            reviewItems.add(ReviewOrderItem.CouponData(CouponInfo()))
            reviewItems.add(ReviewOrderItem.BillDetails(BillInfo()))
            reviewItems.add(ReviewOrderItem.TestsData())
            // adding slot detail here
            val slotData: SlotParcel? = it.getParcelable("slotData")
            slotData?.let { reviewItems.add(ReviewOrderItem.ScheduleSlot(it)) }
            //adding address if any
            val savedAddress = it.getParcelable<UserSavedAddress>("address")
            savedAddress?.let { reviewItems.add(ReviewOrderItem.HomeCollectionAddress(it)) }
            //adding labItem for labVisit(walkin) type
            val labItem = it.getParcelable<LabItem>("labItemDetails")
            // Lab and warehouse codes are assigned only when a lab item was passed; otherwise they
            // keep their previous values.
            labItem?.let {
                labCode=labItem?.labCodeWalkin
                warehouseCode = labItem?.wareHouseCodeWalkin
                reviewItems.add(ReviewOrderItem.CentreDetails(it))
            }
            // patient may be null here if the familyMember key is missing, and the section is
            // still added.
            reviewItems.add(ReviewOrderItem.PatientDetails(patient))
            reviewItems.add(ReviewOrderItem.OtherParameterDetails(OtherParamsData(currentMode = "newOrder")))
            reviewItems.add(ReviewOrderItem.UploadDocumentDetails(UploadDocumentData(null, null)))
            reviewItems.add(ReviewOrderItem.SpecialInstruction())

        }
        // sortedWith returns a new list, so reviewItems itself keeps insertion order while the
        // adapter shows the sorted copy.
        reviewAdapter.submitList(reviewItems.sortedWith(Comparator { o1, o2 -> compareValues(o1.order, o2.order)}))
    }

    /**
     * Unlike populateFromBundle, the submit sits inside the let block, so null args leave the
     * adapter untouched; the adapter is also made read-only.
     */
    fun populateFromOrder(args: Bundle?){
        args?.let {
            orderId = it.getString("order_id")
            // Home collection gives homeCol and copies the phlebo types; lab visit gives labVisit
            // and copies the lab codes; anything else, including a null orderItem, falls back to
            // homeCol.
            orderType = if (orderItem?.isHomeCollection == true) {
                phleboTypes = orderItem?.orderPhleboType
                "homeCol"
            } else {
                if (orderItem?.isLabVisit == true) {
                    labCode = orderItem?.labCode
                    warehouseCode = orderItem?.warehouseCode
                    "labVisit"
                } else {
                    "homeCol"
                }
            }
            // The existing order's own id becomes the parent id, unlike populateFromBundle, which
            // first looks for a parentOrderId.
            parentOrderId = orderItem?.id
            patient= it.getParcelable("familyMember")

            val createOrderResponse = it.getParcelable<Data>("createOrderResponse")
            creditCustomer = createOrderResponse?.isCreditCustomer ?: false

            reviewItems.add(ReviewOrderItem.PatientDetails(patient))
            reviewItems.add(ReviewOrderItem.CouponData(CouponInfo()))
            reviewItems.add(ReviewOrderItem.BillDetails(BillInfo()))
            reviewItems.add(ReviewOrderItem.TestsData())
            reviewItems.add(ReviewOrderItem.OtherParameterDetails(OtherParamsData(currentMode = "childOrder")))
            reviewItems.add(ReviewOrderItem.UploadDocumentDetails(UploadDocumentData(null, null)))
            reviewItems.add(ReviewOrderItem.SpecialInstruction())

            // A slot section is added only when a slot date is present, so slot info with a null
            // or empty date adds no section and is never parsed.
            if (orderItem?.slotInfo != null && orderItem?.slotInfo?.slotDate.isNullOrEmpty().not()){
                reviewItems.add(ReviewOrderItem.ScheduleSlot(toSlotParcel(orderItem?.slotInfo)))
            }

            // adding address detail  for Home Collection Type
            if (orderType == "homeCol"){
                // Because unknown order types fall back to homeCol, a null orderItem still
                // produces an address section whose fields are all null.
                val savedAddress = UserSavedAddress(copyAddress(orderItem?.orderAddress), orderItem?.orderAddress?.addressId)
                reviewItems.add(ReviewOrderItem.HomeCollectionAddress(savedAddress))
            }
            // add lab item detail here for LabVisit(walking) type
            else if (orderType == "labVisit"){
                // Only these five fields are carried from the order; every other LabItem field
                // takes its constructor default.
                val labItem = LabItem(labCodeWalkin = orderItem?.labCode, wareHouseCodeWalkin = orderItem?.warehouseCode,
                                       centreName = orderItem?.labItem?.centreName, labAddress = orderItem?.labItem?.labAddress,
                                       allowedPatientType = orderItem?.labItem?.allowedPatientType)
                reviewItems.add(ReviewOrderItem.CentreDetails(labItem))
            }
            // readOnly is set before the list is submitted.
            reviewAdapter.readOnly = true
            reviewAdapter.submitList(reviewItems.sortedWith(Comparator { o1, o2 -> compareValues(o1.order, o2.order)}))
        }
    }
    // order of elements in review data
    // create order -> slot and address detail
    // labVisit order -> labItem detail

    var discountAmount: Float?= null
    var walletAmount: Float ?= null
    var hasDiscount=false
    var totalAmount: Float ?= null
    var discountInfo: DiscountInfo?= null

    var slotType: String ?= null
    var slotPatientType: Int ?= null
    var isEditable: Boolean = false
    var isCreditOrder: Boolean = false
    var isNewOrder: Boolean = false
    var isChildOrder: Boolean = false
    var isSlotAvailable: Boolean?=null
    var orderItem:  OrderItem ?= null
    var selectedTests2: ArrayList<TestInfoItem> ?= null

    var subtotal = 0f
    var extraCharge = 0f
    var tax = 0f
    var itemCount: Int = 0
    var grandTotal = 0f
    var isLoading: Boolean = false
    var phone: String ?= null
    var ascvdResults: List<ASCVDResultItem>? = null
    var selectedCodes: Set<String> = emptySet()

    /**
     * Shared by both populate methods, which only append to it; nothing in this class clears it.
     */
    val reviewItems = ArrayList<ReviewOrderItem>()
    val reviewAdapter: ReviewOrderAdapter = ReviewOrderAdapter()
    /**
     * The default matches the fallback used by both populate methods when no type can be
     * determined.
     */
    var orderType: String = "homeCol"

    var minPrice: Float = 0f
    var maxPrice: Float = 0f
    /** One page of 20 of the reviewed patient's cart. */
    fun liveDataForPage(index: Int) =
        liveData(Dispatchers.IO, block = PatientOrdersLambda(this, index, 20))
    /** Wallet points the order earns, answered under requestCode (no Loading first). */
    fun fetchWalletEligibility(request: WalletEligibilityRequest, requestCode: Int) =
        liveData<Result2<*>>(Dispatchers.IO) { WalletEligibilityLambda(request, requestCode)(this) }

    /** ASCVD questions for the comma-separated item ids; null when the lookup fails. */
    fun fetchAscvdData(itemIds: String): LiveData<ASCVDData?> =
        liveData(Dispatchers.IO) { FetchAscvdSuspend(itemIds) }

    /** Updates the status of the order's ASCVD survey (phone holds the survey id). */
    fun fetchByPhone(surveyId: String) = liveData<Any?>(Dispatchers.IO) { ApiCallWithInput(surveyId)(this) }

    var currentPage:  Int =1
    var selectedIndex: Float = -1f

    companion object {
        // builds a fresh Address holding only the fields shown on the review screen
        fun copyAddress(address: Address?): Address {
            // Every field is read with a safe call, so a null address yields an Address with all
            // these fields null; fields not listed, such as addressId, take constructor defaults.
            return Address(
                tagging = address?.tagging,
                hNo = address?.hNo,
                address = address?.address,
                pincode = address?.pincode,
                city = address?.city,
                street = address?.street,
                state = address?.state,
                locality = address?.locality,
                latitude = address?.latitude,
                longitude = address?.longitude,
                landmark = address?.landmark
            )
        }

        fun toSlotParcel(info: SlotInfo?): SlotParcel {
            // The raw slotDate is kept alongside a display string built by parsing it with the
            // yyyy-MM-dd pattern and formatting it with its day.
            val displayDate = DateTimeUtils.formatDateWithDay(DateTimeUtils.parseDate(info?.slotDate ?: "", "yyyy-MM-dd"))
            return SlotParcel(info?.slotDate, info?.fromTime, info?.toTime, displayDate, info?.slotCharge,
                slotName = info?.slotName)
        }

        /**
         * TestItem counts if it or any of its supplementary tests has tbTest exactly 1;
         * OrderTestItem checks only itself; null or any other type gives false. For example, a
         * TestItem with tbTest 0 and supplementary flags 0 and 1 returns true.
         */
        fun containsTbTest(parcelable: Parcelable?): Boolean {
            return when (parcelable) {
                is TestItem -> {
                    //Check the item itself
                    if (parcelable.tbTest == 1) return true
                    //Check supplementaryTests
                    val supplementaryTests = parcelable.supplementaryTests
                    // The loop returns at the first flagged supplementary test, and a null or
                    // empty list skips straight to false.
                    if (!supplementaryTests.isNullOrEmpty()) {
                        for (suppItem in supplementaryTests) {
                            if (suppItem.tbTest == 1) {
                                return true
                            }
                        }
                    }
                    false
                }
                is OrderTestItem -> {
                    parcelable.tbTest == 1
                }
                else -> false
            }
        }
    }
}
