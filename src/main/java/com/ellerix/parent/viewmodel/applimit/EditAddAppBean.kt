/*
 * Carries the app ids, group id and limit type between pages as a Parcelable, and any of the three
 * may be null. writeToParcel and the Parcel constructor must keep the same order: the id array,
 * then the group, then the type.
 */
package com.ellerix.parent.viewmodel.applimit

import android.os.Parcel
import android.os.Parcelable

/**
 * 添加应用时的一些信息, 比如applimit type
 */
data class EditAddAppBean(
    val appIds: List<Int>?,
    val groupId: Int?,
    val limitType: Int?
): Parcelable {
    /** The same values under the names the pages read. */
    val appIdList get() = appIds
    val groupIdBoxed get() = groupId
    val limitTypeBoxed get() = limitType

    /**
     * A null id list is written as a null array and read back as null. writeValue and readValue
     * keep a null group or type apart from a number.
     */
    constructor(parcel: Parcel) : this(
        parcel.createIntArray()?.toList(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntArray(appIds?.toIntArray())
        parcel.writeValue(groupId)
        parcel.writeValue(limitType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditAddAppBean> {
        override fun createFromParcel(parcel: Parcel): EditAddAppBean {
            return EditAddAppBean(parcel)
        }

        override fun newArray(size: Int): Array<EditAddAppBean?> {
            return arrayOfNulls(size)
        }
    }
}
