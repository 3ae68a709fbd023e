package com.ellerix.common.data.bean.parent

/**
 * A family phone number of a child device.
 */
class FamilyPhoneBean() {
    var id: String? = null
    var name: String? = null
    var number: String? = null
    var isSelect: Boolean = false
    var isEnable: Boolean = true

    constructor(id: String?, name: String?, number: String?) : this() {
        this.id = id
        this.name = name
        this.number = number
    }
}
