/*
 * A Parcelable app record that writes its four fields to a Parcel and rebuilds itself from one.
 */
package com.ellerix.common.data.bean

import android.os.Parcel
import android.os.Parcelable

data class ApplicationData(
    val id: Int,
    val app_name: String,
    val package_name: String,
    val m_icon: String
) : Parcelable {

    /**
     * The write order is id, app_name, package_name, m_icon, and createFromParcel must read back
     * in exactly that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(app_name)
        parcel.writeString(package_name)
        parcel.writeString(m_icon)
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplicationData> {
        /**
         * Any string that reads back as null becomes an empty string, because the properties are
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): ApplicationData {
            // fastjson builds the bean through its only constructor, so the parcel is read here
            return ApplicationData(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        /**
         * The array starts with every slot null.
         */
        override fun newArray(size: Int): Array<ApplicationData?> {
            return arrayOfNulls(size)
        }
    }
}
