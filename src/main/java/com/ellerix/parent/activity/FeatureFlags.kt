/*
 * Holds a single compile-time boolean constant, DEBUG_ENABLED, fixed at false.
 */
package com.ellerix.parent.activity

object FeatureFlags {
    const val DEBUG_ENABLED = false
}
