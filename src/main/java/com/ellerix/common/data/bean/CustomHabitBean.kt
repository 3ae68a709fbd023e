/*
 * Holds one custom habit as a fastjson-mapped, Parcelable record and converts it to
 * CustomHabitBean2, which carries a computed week label. The Int flag need_to_clock_in has a
 * Boolean mirror, needClock, and the week string of comma-separated day numbers is turned into a
 * label by transformWeekName. Parcel writes and reads use one fixed field order.
 */
package com.ellerix.common.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField

data class CustomHabitBean(

    val id: String,

    var name: String?,

    @JSONField(name = "execution_time")
    var execution_time: String,

    var week: String,

    @JSONField(name = "url")
    var url: String,

    @JSONField(name = "every_integral")
    var every_integral: Int,

    @JSONField(name = "need_to_clock_in")
    var need_to_clock_in: Int,

    @JSONField(serialize = false)
    var isEnabled: Boolean = false,

    ) : Parcelable {

    /**
     * Declared in the body, not the constructor, so data-class equals, hashCode and copy ignore
     * it, and it is neither parcelled nor passed on by new_ or copy(src).
     */
    var isTitle: Boolean = false

    /**
     * Set from need_to_clock_in only at construction, and the setter keeps the Int in sync.
     * Writing need_to_clock_in directly, as copy(src) does, leaves this value unchanged.
     */
    var needClock: Boolean = need_to_clock_in == 1
        set(value) {
            field = value
            need_to_clock_in = if (value) 1 else 0
        }

    // Sorted with Sunday ("0") last; a full week yields an empty name
    private fun transformWeekName(): String {
        // Every entry must parse as an integer. Seven or more entries count as the full week,
        // whatever their values.
        val split = week.split(',')
        if (split.size >= 7) return ""
        var string = ""
        // For "0,3,1" the sort keys are 7, 3, 1, so the order is "1", "3", "0".
        for (i in split.sortedBy {
            val num = it.toInt()
            if (num==0) 7 else num
        }){
            string += when(i){
                "0" -> "日、"
                "1" -> "一、"
                "2" -> "二、"
                "3" -> "三、"
                "4" -> "四、"
                "5" -> "五、"
                "6" -> "六、"
                else -> ""
            }
        }
        // Each label keeps its trailing separator, so a non-empty result ends with one.
        return string
    }

    /**
     * The url is passed as icon, and isEnabled becomes is_open as 1 or 0. The week label is worked
     * out now and does not follow later changes to week.
     */
    fun convertToCustomHabit2():CustomHabitBean2{
        return CustomHabitBean2(
            id,
            title = name?:"",
            url,
            is_open = if (isEnabled) 1 else 0,
            reward_integral = every_integral,
            week,
            execution_time,
            need_to_clock_in,
            getWeekName()
        )
    }

    /**
     * Overwrites every mutable constructor field in place while keeping this id. isTitle is not
     * copied.
     */
    fun copy(src: CustomHabitBean) {
        name = src.name
        url = src.url
        execution_time = src.execution_time
        every_integral = src.every_integral
        week = src.week
        need_to_clock_in = src.need_to_clock_in
        isEnabled = src.isEnabled
    }

    /**
     * isEnabled is not compared, and id is compared only when ignoreId is false.
     */
    fun equal(bean: CustomHabitBean, ignoreId: Boolean = true): Boolean {
        return bean.name == name
                && bean.execution_time == execution_time
                && bean.week == week
                && bean.every_integral == every_integral
                && bean.url == url
                && bean.need_to_clock_in == need_to_clock_in
                && (ignoreId || bean.id == id)
    }

    fun getWeekName(): String {
        return transformWeekName()
    }

    /**
     * Builds a separate instance from the constructor values, so isTitle goes back to false and
     * needClock is taken again from need_to_clock_in.
     */
    fun new_(): CustomHabitBean {
        return CustomHabitBean(
            id,
            name,
            execution_time,
            week,
            url,
            every_integral,
            need_to_clock_in,
            isEnabled
        )
    }

    /**
     * The order here must match the reads in createFromParcel. isEnabled is written as a single
     * byte.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(execution_time)
        parcel.writeString(week)
        parcel.writeString(url)
        parcel.writeInt(every_integral)
        parcel.writeInt(need_to_clock_in)
        parcel.writeByte(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomHabitBean> {
        // A factory, not a second constructor: fastjson builds Kotlin beans through the last
        // constructor that kotlin-reflect lists, which must be the primary one.
        override fun createFromParcel(parcel: Parcel): CustomHabitBean {
            // Null strings become empty, except name, which stays nullable.
            return CustomHabitBean(
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString()?:"",
                parcel.readString()?:"",
                parcel.readString()?:"",
                parcel.readInt(),
                parcel.readInt(),
                parcel.readByte() != 0.toByte()
            )
        }

        override fun newArray(size: Int): Array<CustomHabitBean?> {
            return arrayOfNulls(size)
        }
    }

}
