/*
 * Holds one supplementary test entry that Gson fills from the JSON keys in its annotations, and
 * flattens it to and from an Android Parcel. writeToParcel emits the fields in declaration order,
 * writing nested ParametersAnalyteItem and DocumentsItem records through their own writeToParcel.
 * CREATOR.createFromParcel reads them back in that same order and passes them to the constructor.
 * Any added, removed or reordered field must change both methods alike, or every later read is
 * misaligned.
 */
package zalberen.com.zalberen.network.response.tests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SupplementaryTestsItem(

	@SerializedName("parameters_analyte")
	val parametersAnalyte: List<ParametersAnalyteItem?>? = null,

	@SerializedName("documents")
	val documents: MutableList<DocumentsItem?>? = null,

	@SerializedName("suppitem_id")
	val suppitemId: String? = null,

	@SerializedName("supp_name")
	val suppName: String? = null,

	@SerializedName("price")
	val price: String? = null,

	@SerializedName("price_type")
	val priceType: String? = null,

	@SerializedName("item_relation")
	val itemRelation: String? = null,

	@SerializedName("supp_item_free")
	val suppItemFree: Int? = null,

	@SerializedName("x_is_for_hc")
	val xIsForHc: Int? = null,

	@SerializedName("x_is_for_raftaar")
	val xIsRaftaar: Int? = null,

	@SerializedName("_id")
	var id: String? = null,

	@SerializedName("tb_test")
	var tbTest: Int? = null

) : Parcelable{

	/**
	 * The annotation fixes the Java getter name as getIsPaidSupplementary. The result is true only
	 * when suppItemFree is exactly 0 and xIsRaftaar or xIsForHc is exactly 1, and a null
	 * suppItemFree gives false. For example, suppItemFree 0, xIsForHc 1 and xIsRaftaar null gives
	 * true, while suppItemFree 1 with both flags 1 gives false.
	 */
	@get:JvmName("getIsPaidSupplementary")
	val isPaidSupplementary: Boolean
		get(){
		   return  if (suppItemFree == 0 && (xIsRaftaar == 1 || xIsForHc == 1))
			   true
				else
					 false
	  }


	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Nullable values and list items are preceded by a 0/1 presence flag
		val parametersAnalyte = this.parametersAnalyte
		if (parametersAnalyte == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The count precedes the elements so the reader knows how many to read. An empty list
			// writes flag 1 and count 0, so it comes back empty rather than null.
			parcel.writeInt(parametersAnalyte.size)
			for (item in parametersAnalyte) {
				if (item == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					item.writeToParcel(parcel, flags)
				}
			}
		}
		val documents = this.documents
		if (documents == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(documents.size)
			for (item in documents) {
				if (item == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					item.writeToParcel(parcel, flags)
				}
			}
		}
		// writeString accepts null, so string fields need no separate presence flag.
		parcel.writeString(suppitemId)
		parcel.writeString(suppName)
		parcel.writeString(price)
		parcel.writeString(priceType)
		parcel.writeString(itemRelation)
		val suppItemFree = this.suppItemFree
		if (suppItemFree == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(suppItemFree)
		}
		val xIsForHc = this.xIsForHc
		if (xIsForHc == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(xIsForHc)
		}
		val xIsRaftaar = this.xIsRaftaar
		if (xIsRaftaar == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(xIsRaftaar)
		}
		parcel.writeString(id)
		val tbTest = this.tbTest
		if (tbTest == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(tbTest)
		}
	}

	/**
	 * 0 declares that no file descriptors are among the flattened contents.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SupplementaryTestsItem> {
		override fun createFromParcel(parcel: Parcel): SupplementaryTestsItem {
			// Reads in exactly writeToParcel's order, and each optional value is decided by the
			// flag int read just before it.
			val parametersAnalyte: ArrayList<ParametersAnalyteItem?>?
			if (parcel.readInt() == 0) {
				parametersAnalyte = null
			} else {
				val count = parcel.readInt()
				parametersAnalyte = ArrayList(count)
				for (i in 0 until count) {
					parametersAnalyte.add(if (parcel.readInt() == 0) null else ParametersAnalyteItem.CREATOR.createFromParcel(parcel))
				}
			}
			val documents: ArrayList<DocumentsItem?>?
			if (parcel.readInt() == 0) {
				documents = null
			} else {
				val count = parcel.readInt()
				// A plain ArrayList satisfies the MutableList type declared for documents.
				documents = ArrayList(count)
				for (i in 0 until count) {
					documents.add(if (parcel.readInt() == 0) null else DocumentsItem.CREATOR.createFromParcel(parcel))
				}
			}
			val suppitemId = parcel.readString()
			val suppName = parcel.readString()
			val price = parcel.readString()
			val priceType = parcel.readString()
			val itemRelation = parcel.readString()
			val suppItemFree = if (parcel.readInt() == 0) null else parcel.readInt()
			val xIsForHc = if (parcel.readInt() == 0) null else parcel.readInt()
			val xIsRaftaar = if (parcel.readInt() == 0) null else parcel.readInt()
			val id = parcel.readString()
			val tbTest = if (parcel.readInt() == 0) null else parcel.readInt()
			// The arguments are positional, so they must follow the constructor's parameter order.
			return SupplementaryTestsItem(parametersAnalyte, documents, suppitemId, suppName, price, priceType,
				itemRelation, suppItemFree, xIsForHc, xIsRaftaar, id, tbTest)
		}

		/**
		 * Lets the framework create typed arrays when arrays of this class are unparcelled.
		 */
		override fun newArray(size: Int): Array<SupplementaryTestsItem?> {
			return arrayOfNulls(size)
		}
	}
}
