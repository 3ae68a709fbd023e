/*
 * Holds a result code plus an optional exchange gift bean, printable via toString.
 */
package com.ellerix.parent.viewmodel

import com.ellerix.common.data.bean.ExchangeGiftBean

data class FinishResult(val code: Int,val bean: ExchangeGiftBean?) {
    override fun toString(): String {
        return "finishResult(code=$code, bean=$bean)"
    }
}
