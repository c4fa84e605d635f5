/*
 * Describes one feature entry parsed from JSON, holding an id, a name, a style string, and
 * nullable enabled and beta flags, and copies it to and from a Parcel. Strings are written
 * directly, because Parcel.writeString can store null. Each nullable Boolean is written as a
 * presence int, followed by a 1 or 0 value int when it is present. createFromParcel reads the
 * fields in the same order: featureId, isEnabled, isBeta, featureName, betaDisabledStyle.
 */
package zalberen.com.zalberen.network.response.features

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeaturesItem(
    @SerializedName("feature_id")
    val featureId: String? = null,
    @SerializedName("is_enabled")
    val isEnabled: Boolean? = null,
    @SerializedName("is_beta")
    val isBeta: Boolean? = null,
    @SerializedName("feature_name")
    val featureName: String? = null,
    @SerializedName("beta_disabled_style")
    val betaDisabledStyle: String? = null) : Parcelable
  {
    override fun toString(): String {
        return """FeaturesItem(featureId=$featureId, isEnabled=$isEnabled, isBeta=$isBeta, featureName=$featureName, betaDisabledStyle=$betaDisabledStyle)"""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(featureId)
        // Three states need up to two ints: null writes 0; false writes 1 and then 0; true writes
        // 1 and then 1.
        when {
            isEnabled == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (isEnabled) 1 else 0)
            }
        }
        when {
            isBeta == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (isBeta) 1 else 0)
            }
        }
        // These two strings follow the Boolean blocks, so a change to the Boolean encoding moves
        // where they are read from.
        dest.writeString(featureName)
        dest.writeString(betaDisabledStyle)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FeaturesItem> {
        override fun createFromParcel(source: Parcel): FeaturesItem {
            val _featureId: String? = source.readString()
            val _isEnabled: Boolean? = when {
                // The value int is read only after a non-zero flag, and any non-zero value becomes
                // true; for example, the ints 1 and 0 give false, and a single 0 gives null.
                source.readInt() == 0 -> null
                else -> source.readInt() != 0
            }
            val _isBeta: Boolean? = when {
                source.readInt() == 0 -> null
                else -> source.readInt() != 0
            }
            val _featureName: String? = source.readString()
            val _betaDisabledStyle: String? = source.readString()
            return FeaturesItem(_featureId, _isEnabled, _isBeta, _featureName, _betaDisabledStyle)
        }

        override fun newArray(size: Int): Array<FeaturesItem?> = arrayOfNulls(size)
    }

    // CREATOR is the instance that FeaturesData calls for each non-null list element.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturesItem> = Creator()
    }
}
