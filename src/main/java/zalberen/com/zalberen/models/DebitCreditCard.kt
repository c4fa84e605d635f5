/*
 * Carries card payment details between Android components through a hand-written Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator reads them back in that same
 * order, so any field added or reordered must change in both places together.
 */
package zalberen.com.zalberen.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class DebitCreditCard(var opName: String = "cardTxn",
                           var cardNumber: String = "",
                           var cardExpMonth: String = "",
                           var cardExpYear: String = "",
                           var nameOnCard: String = "",
                           var cardSecurityCode: String? = "",
                           var saveToLocker: Boolean = false,
                           var isSavedCard: Boolean = false,
                           var cardsItem: CardsItem? = null) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeString(opName)
      writeString(cardNumber)
      writeString(cardExpMonth)
      writeString(cardExpYear)
      writeString(nameOnCard)
      writeString(cardSecurityCode)
      writeInt(if (saveToLocker) 1 else 0)
      writeInt(if (isSavedCard) 1 else 0)

      // A 0 or 1 int is written before the optional CardsItem so the reader knows whether a
      // CardsItem follows in the parcel.
      if (cardsItem == null) {
        writeInt(0)
      } else {
        writeInt(1)
        cardsItem?.writeToParcel(this, flags)
      }
    }
  }

  class Creator : Parcelable.Creator<DebitCreditCard> {
    /**
     * The first five reads use !! because those fields are non-null Strings, so they were written
     * non-null; only cardSecurityCode may come back as null.
     */
    override fun createFromParcel(parcel: Parcel) = DebitCreditCard(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcelableCreator<CardsItem>().createFromParcel(parcel))

    override fun newArray(size: Int) = arrayOfNulls<DebitCreditCard?>(size)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<DebitCreditCard> = Creator()
  }
}
