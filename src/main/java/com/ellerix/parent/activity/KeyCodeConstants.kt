/*
 * Holds a single shared string constant used as a prefix.
 */
package com.ellerix.parent.activity

object KeyCodeConstants {
    const val KEY_CODE_PREFIX = "KEY_CODE_"
}
