package com.ellerix.common.data.bean

import android.os.Parcel
import android.os.Parcelable

data class RuleInfo(
    val week: String,
    val start_period: String,
    val end_period: String,
    val status: Int
) : Parcelable {


    /**
     * This order must match createFromParcel, or values are read into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(week)
        parcel.writeString(start_period)
        parcel.writeString(end_period)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RuleInfo> {
        override fun createFromParcel(parcel: Parcel): RuleInfo {
            // fastjson builds the bean through its only constructor, so the parcel is read here
            return RuleInfo(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RuleInfo?> {
            return arrayOfNulls(size)
        }
    }
}
