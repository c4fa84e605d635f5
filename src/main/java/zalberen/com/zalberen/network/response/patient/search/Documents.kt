/*
 * Groups document lists by patient category, and any list or entry may be null; writeToParcel puts
 * them into an Android Parcel in declaration order. Each list is written as a presence flag, then
 * its size, then a presence flag per entry followed by that entry's own fields. Creator reads the
 * same sequence back. Entries are handled by DocumentItem's writer and CREATOR, so DocumentItem's
 * layout is part of this one too.
 */
package zalberen.com.zalberen.network.response.patient.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Documents(
  @SerializedName("doctor")
  val doctor: List<DocumentItem?>? = null,
  @SerializedName("corporate")
  val corporate: List<DocumentItem?>? = null,
  @SerializedName("lpl_employee")
  val lplEmployee: List<DocumentItem?>? = null,
  @SerializedName("senior_citizen")
  val seniorCitizen: List<DocumentItem?>? = null,
  @SerializedName("ctl")
  val ctl: List<DocumentItem?>? = null,
  @SerializedName("others")
  val others: List<DocumentItem?>? = null,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Worked layout: doctor = [item, null] writes 1, 2, 1, the item's six strings, then 0. A null
   * corporate then writes a single 0. An empty list writes 1 and 0 with no entries after them.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    if (doctor == null) {
        out.writeInt(0)
    } else {
        out.writeInt(1)
        // The iterator walks in list order, which is the order in which Creator rebuilds entries
        // by index.
        val it = doctor.listIterator()
        out.writeInt(doctor.size)
        while (it.hasNext()) {
            val item = it.next()
            if (item == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                item.writeToParcel(out, flags)
            }
        }
    }

    // The five blocks below repeat the doctor pattern, and their order must match the named
    // arguments in Creator.
    if (corporate == null) {
        out.writeInt(0)
    } else {
        out.writeInt(1)
        val it = corporate.listIterator()
        out.writeInt(corporate.size)
        while (it.hasNext()) {
            val item = it.next()
            if (item == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                item.writeToParcel(out, flags)
            }
        }
    }

    if (lplEmployee == null) {
        out.writeInt(0)
    } else {
        out.writeInt(1)
        val it = lplEmployee.listIterator()
        out.writeInt(lplEmployee.size)
        while (it.hasNext()) {
            val item = it.next()
            if (item == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                item.writeToParcel(out, flags)
            }
        }
    }

    if (seniorCitizen == null) {
        out.writeInt(0)
    } else {
        out.writeInt(1)
        val it = seniorCitizen.listIterator()
        out.writeInt(seniorCitizen.size)
        while (it.hasNext()) {
            val item = it.next()
            if (item == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                item.writeToParcel(out, flags)
            }
        }
    }

    if (ctl == null) {
        out.writeInt(0)
    } else {
        out.writeInt(1)
        val it = ctl.listIterator()
        out.writeInt(ctl.size)
        while (it.hasNext()) {
            val item = it.next()
            if (item == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                item.writeToParcel(out, flags)
            }
        }
    }

    if (others == null) {
        out.writeInt(0)
    } else {
        out.writeInt(1)
        val it = others.listIterator()
        out.writeInt(others.size)
        while (it.hasNext()) {
            val item = it.next()
            if (item == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                item.writeToParcel(out, flags)
            }
        }
    }

  }

  /**
   * Reads must mirror writeToParcel exactly, because one miscounted int shifts every later field.
   */
  class Creator : Parcelable.Creator<Documents> {
    override fun createFromParcel(parcel: Parcel): Documents {
      return Documents(
        doctor = if (parcel.readInt() == 0) {
        null
      } else {
        // MutableList calls the lambda once per index from 0 upward. Each call reads one entry's
        // flag and, when the flag is not 0, that entry's fields, which keeps the parcel cursor
        // aligned.
        MutableList(parcel.readInt()) {
          if (parcel.readInt() == 0) {
        null
      } else {
        // Goes through DocumentItem's CREATOR so that the six strings are read in the order its
        // writeToParcel wrote them.
        DocumentItem.CREATOR.createFromParcel(parcel)
      }
        }
      },
        corporate = if (parcel.readInt() == 0) {
        null
      } else {
        MutableList(parcel.readInt()) {
          if (parcel.readInt() == 0) {
        null
      } else {
        DocumentItem.CREATOR.createFromParcel(parcel)
      }
        }
      },
        lplEmployee = if (parcel.readInt() == 0) {
        null
      } else {
        MutableList(parcel.readInt()) {
          if (parcel.readInt() == 0) {
        null
      } else {
        DocumentItem.CREATOR.createFromParcel(parcel)
      }
        }
      },
        seniorCitizen = if (parcel.readInt() == 0) {
        null
      } else {
        MutableList(parcel.readInt()) {
          if (parcel.readInt() == 0) {
        null
      } else {
        DocumentItem.CREATOR.createFromParcel(parcel)
      }
        }
      },
        ctl = if (parcel.readInt() == 0) {
        null
      } else {
        MutableList(parcel.readInt()) {
          if (parcel.readInt() == 0) {
        null
      } else {
        DocumentItem.CREATOR.createFromParcel(parcel)
      }
        }
      },
        others = if (parcel.readInt() == 0) {
        null
      } else {
        MutableList(parcel.readInt()) {
          if (parcel.readInt() == 0) {
        null
      } else {
        DocumentItem.CREATOR.createFromParcel(parcel)
      }
        }
      },
      )
    }

    /**
     * Returns an array of the requested size with every slot null, as the Parcelable.Creator
     * contract expects.
     */
    override fun newArray(size: Int): Array<Documents?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Documents> = Creator()
  }
}
