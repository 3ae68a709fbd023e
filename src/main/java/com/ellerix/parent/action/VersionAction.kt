/*
 * Wraps a version check as a startup step: VersionChecker receives markDone as its completion
 * callback, and the step stays visible until that callback marks it done and advances the chain.
 */
package com.ellerix.parent.action

import com.ellerix.common.utils.VersionChecker

class VersionAction : ParentAction {

    private var checker: VersionChecker? = null

    private var done = false

    private fun markDone() {
        done = true
        ActionManager.advance()
    }

    override fun perform(activity: ActionActivity) {
        checker = VersionChecker().apply {
            getVersion(activity, ::markDone)
        }
    }

    override fun isVisible(): Boolean = !done

    override fun onDestroy() {
        checker?.onDestroy()
    }
}
