/*
 * Contract for queued popups, which ActionManager performs, checks for visibility and destroys on
 * reset.
 */
package com.ellerix.parent.action

interface ParentAction {

    fun perform(activity: ActionActivity)

    fun isVisible(): Boolean

    fun onDestroy()
}
