/*
 * Number entry with two screen flags; it travels between screens as a parcel of its three text
 * fields.
 */
package com.ellerix.common.data.bean.parent

import android.os.Parcel
import android.os.Parcelable

/**
 * A family phone number of a child device. Parcelable, so EditFamilyPhoneActivity can take it as
 * an intent extra.
 */
class FamilyPhoneBean() : Parcelable {
    var id: String? = null
    var name: String? = null
    var number: String? = null
    /**
     * writeToParcel writes only id, name and number, and createFromParcel reads them back in that
     * order; isSelect and isEnable are not parcelled, so a copy taken from an intent has isSelect
     * false and isEnable true.
     */
    var isSelect: Boolean = false
    var isEnable: Boolean = true

    constructor(id: String?, name: String?, number: String?) : this() {
        this.id = id
        this.name = name
        this.number = number
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(number)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FamilyPhoneBean> {
        override fun createFromParcel(source: Parcel) =
            FamilyPhoneBean(source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<FamilyPhoneBean>(size)
    }
}
