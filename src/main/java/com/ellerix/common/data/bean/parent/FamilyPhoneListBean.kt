/*
 * Holds two nullable lists of phone entries: system and custom.
 */
package com.ellerix.common.data.bean.parent

class FamilyPhoneListBean {
    var system: List<FamilyPhoneBean>? = null
    var custom: List<FamilyPhoneBean>? = null
}
