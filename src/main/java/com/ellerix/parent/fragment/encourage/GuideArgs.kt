/*
 * Groups two private string constants, ARG_DEVICE_ID and ARG_STATUS, in a singleton object.
 */
package com.ellerix.parent.fragment.encourage

object GuideArgs {

    private const val DEVICE_ID_ARG = "ARG_DEVICE_ID"

    private const val STATUS_ARG = "ARG_STATUS"
}
