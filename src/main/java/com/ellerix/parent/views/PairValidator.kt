/*
 * Checks whether two string values form an acceptable pair.
 */
package com.ellerix.parent.views

interface PairValidator {

    fun isPairValid(value1: String, value2: String): Boolean
}
