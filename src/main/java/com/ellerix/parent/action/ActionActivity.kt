/*
 * Base activity that lets subclasses block queued actions; it allows them by default.
 */
package com.ellerix.parent.action

import com.ellerix.common.base.BaseMVVMActivity

abstract class ActionActivity : BaseMVVMActivity() {
    open fun canShowActions(): Boolean {
        return true
    }
}
