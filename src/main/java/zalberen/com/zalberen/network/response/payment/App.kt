/*
 * Carries an app record that Gson fills from JSON through the SerializedName keys, and flattens it
 * into an Android Parcel and back. writeToParcel and the private Parcel constructor must agree
 * field by field: a presence flag and the nested app first, then appId, then name.
 */
package zalberen.com.zalberen.network.response.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class App(
        @SerializedName("app")
        val app: App? = null,
        @SerializedName("app_id")
        val appId: String? = null,
        @SerializedName("name")
        val name: String? = null
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. A nested app is rebuilt through CREATOR
     * again, so the chain of apps ends only when a 0 flag is read.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else App.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 0 marks a missing nested app, 1 a present one
        if (app == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            app.writeToParcel(dest, flags)
        }
        dest.writeString(appId)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<App> = object : Parcelable.Creator<App> {
            override fun createFromParcel(parcel: Parcel) = App(parcel)

            override fun newArray(size: Int) = arrayOfNulls<App?>(size)
        }
    }
}
