/*
 * Receives a picked pair's title, subtitle, indexes and both string values.
 */
package com.ellerix.parent.views

interface PairPickCallback {

    fun onPairPicked(
        title: String,
        subtitle: String,
        indexes: IntArray,
        value1: String,
        value2: String,
    ): Boolean
}
