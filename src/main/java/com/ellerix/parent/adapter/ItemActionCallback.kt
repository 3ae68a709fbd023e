/*
 * Notifies a listener that a RemoteCapture item was removed or added.
 */
package com.ellerix.parent.adapter

interface ItemActionCallback {

    fun onItemRemoved(bean: RemoteCapture)

    fun onItemAdded(bean: RemoteCapture)
}
