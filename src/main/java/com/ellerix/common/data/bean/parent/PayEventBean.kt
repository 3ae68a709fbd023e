/*
 * Holds a subscription flag where only 1 means auto-pay is on.
 */
package com.ellerix.common.data.bean.parent

class PayEventBean(
    /**
     * 订阅状态，1为开启，其他为关闭
     */
    var isUserContract: Int
) {

    fun isStartAutoPay(): Boolean = isUserContract == 1
    fun isStopAutoPay(): Boolean = isUserContract != 1

}
