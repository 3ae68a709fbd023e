/*
 * Receives a picked item's title, subtitle and index array, returning a Boolean.
 */
package com.ellerix.parent.views

interface ItemPickCallback {

    fun onItemPicked(
        title: String,
        subtitle: String,
        index: IntArray,
    ): Boolean
}
