/*
 * Holds the payload for an order update, with JSON keys set by the Gson serialized names, and lets
 * it be passed between Android components as a Parcelable. writeToParcel writes the fields in
 * constructor order. Each nullable nested object, Boolean and item list gets an int flag first: 0
 * for null, 1 for present. Creator.createFromParcel reads the same sequence back and passes the
 * values to the constructor by position. The two methods must change together, because adding,
 * removing or reordering a field on one side shifts every later read.
 */
package zalberen.com.zalberen.network.request.order.update

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelValueWriter
import com.google.gson.annotations.SerializedName
import zalberen.com.zalberen.network.response.address.Address
import zalberen.com.zalberen.network.response.order.update.SlotInfo
import parcel.ParcelListWriter
import kotlinx.parcelize.parcelableCreator

data class Attributes(@SerializedName("slot_info")
                      var slotInfo:SlotInfo?=null,
                      @SerializedName("address")
                      var address:Address?=null,
                      @SerializedName("phlebo_id")
                      var phleboId:String?=null,
                      @SerializedName("discount_info")
                      var discountInfo:DiscountInfo?=null,
                      @SerializedName("actual_amount")
                      var actualAmount:String?=null,
                      @SerializedName("home_collection_charges")
                      var homeCollectionCharges:String?=null,
                      @SerializedName("amount_after_discount")
                      var amountAfterDiscount:String?=null,
                      @SerializedName("remove_test_id")
                      var removeTestId:MutableList<String>?=null,
                      @SerializedName("offline")
                      var offline:Boolean?=null,
                      @SerializedName("total_pay_amount")
                      var totalPayAmount:String?=null,
                      @SerializedName("patient_id")
                      var patientId:String?=null,
                      @SerializedName("test_info")
                      var testInfo:MutableList<TestInfoItem?>?=null,
                      @SerializedName("doctor_info")
                      var doctorInfo:DoctorInfo?=null,
                      @SerializedName("order_id")
                      var orderId:String?=null,
                      @SerializedName("paid_amount")
                      var paidAmount:String?=null,
                      @SerializedName("parent_order_id")
                      var parentOrderId:String?=null,
                      @SerializedName("remarks")
                      var remarks:String?=null,

                      @SerializedName("invoice_account")
                      var invoiceAcount:String?=null,

                      @SerializedName("is_credit_customer")
                      var isCreditCustomer:Boolean?=null,
                      @SerializedName("ascvd_survey_id")
                      var ascvdSurveyId:String?=null
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The presence flag tells the reader whether to call the nested creator, so a null slotInfo
    // writes a single 0 and nothing else.
    if (slotInfo == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      slotInfo!!.writeToParcel(dest, flags)
    }
    if (address == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      address!!.writeToParcel(dest, flags)
    }
    // Strings need no flag, because Parcel.writeString records null itself and readString returns
    // it.
    dest.writeString(phleboId)
    if (discountInfo == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      discountInfo!!.writeToParcel(dest, flags)
    }
    dest.writeString(actualAmount)
    dest.writeString(homeCollectionCharges)
    dest.writeString(amountAfterDiscount)
    // writeStringList also encodes null itself, and createStringArrayList turns that back into
    // null.
    dest.writeStringList(removeTestId)
    // For a non-null Boolean the reader takes a marker other than 0 and then reads the next int as
    // the value, where any nonzero int means true.
    if (offline == null) dest.writeInt(0)
    else ParcelValueWriter.writeMarkedBoolean(dest, 1, offline!!)
    dest.writeString(totalPayAmount)
    dest.writeString(patientId)
    // The reader expects marker 1, then the size, then each element with its own 0/1 flag, so null
    // entries keep their places; for example [item, null] is read as 1, 2, 1, the item's data, 0.
    if (testInfo == null) dest.writeInt(0)
    else for (element in ParcelListWriter.writeListHeader(dest, 1, testInfo!!)) {
      // The cast is needed because the header helper's elements are not typed as TestInfoItem
      // here.
      val item = element as TestInfoItem?
      if (item == null) dest.writeInt(0)
      else {
        dest.writeInt(1)
        item.writeToParcel(dest, flags)
      }
    }
    if (doctorInfo == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      doctorInfo!!.writeToParcel(dest, flags)
    }
    dest.writeString(orderId)
    dest.writeString(paidAmount)
    dest.writeString(parentOrderId)
    dest.writeString(remarks)
    dest.writeString(invoiceAcount)
    // Uses the same marker-then-value layout as offline, so a null isCreditCustomer writes a lone
    // 0.
    if (isCreditCustomer == null) dest.writeInt(0)
    else ParcelValueWriter.writeMarkedBoolean(dest, 1, isCreditCustomer!!)
    dest.writeString(ascvdSurveyId)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Attributes> = Creator()
  }

  class Creator : Parcelable.Creator<Attributes> {

    override fun newArray(size: Int): Array<Attributes?> {return arrayOfNulls(size)}

    /**
     * Kotlin evaluates the arguments left to right, so each read takes exactly what writeToParcel
     * wrote for that position. Address and TestInfoItem are built through parcelableCreator
     * instead of a CREATOR reference. The list's size read sets the ArrayList capacity and the
     * number of loop passes.
     */
    override fun createFromParcel(source: Parcel): Attributes {
      return Attributes(
          if (source.readInt() == 0) null else SlotInfo.CREATOR.createFromParcel(source),
          if (source.readInt() == 0) null else parcelableCreator<Address>().createFromParcel(source),
          source.readString(), if (source.readInt() == 0) null
      else DiscountInfo.CREATOR.createFromParcel(source), source.readString(), source.readString(),
          source.readString(), source.createStringArrayList(),
          if (source.readInt() == 0) null else source.readInt() != 0, source.readString(),
          source.readString(), if (source.readInt() == 0) null else source.readInt().let { size ->
          ArrayList<TestInfoItem?>(size).apply { for (r in 0 until size) add(
          if (source.readInt() == 0) null else parcelableCreator<TestInfoItem>().createFromParcel(source)) } }
          , if (source.readInt() == 0) null else DoctorInfo.CREATOR.createFromParcel(source),
          source.readString(), source.readString(), source.readString(), source.readString(),
          source.readString(), if (source.readInt() == 0) null else source.readInt() != 0,
          source.readString())
    }
  }
}
